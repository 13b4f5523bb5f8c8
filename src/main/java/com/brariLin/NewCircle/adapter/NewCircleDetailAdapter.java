/*
 * Feeds a ListView that shows one question followed by its answers. Row 0 is inflated from
 * list_item_top and filled from the NewQuestion. Every later row is inflated from
 * listitem_new_circle_comment and filled from answerList at position minus one. getView reuses
 * rows through the Head and Bottom holders stored as view tags, and getItemViewType with
 * getViewTypeCount keeps the two layouts in separate recycling pools. Taps on the focus label go
 * to FocusQuestion, praise taps go to PraiseComment, and reply taps go to either LoginActivity or
 * NewCircleDetailActivity.instance. A photo dialog is built once in the constructor, and tapping
 * its image dismisses it through the adapter's own onClick.
 */
package com.brariLin.NewCircle.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Spannable;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TextView.BufferType;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.NewCircle.model.Answer;
import com.brariLin.NewCircle.model.Comment;
import com.brariLin.NewCircle.model.NewQuestion;
import com.brariLin.application.MyApplication;
import com.brariLin.common.myview.CustomTextView;
import com.brariLin.common.photoview.PhotoViewAttacher;
import com.brariLin.common.utils.SmileUtils;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.loginAndRegister.LoginActivity;
import com.brariLin.netUtil.FocusQuestion;
import com.brariLin.netUtil.PraiseComment;

import java.util.LinkedList;

/**
 * The adapter is itself a click listener so that the photo dialog's image can be wired to this
 * instance's onClick.
 */
public class NewCircleDetailAdapter extends BaseAdapter implements OnClickListener

{

	/**
	 * Question id handed to FocusQuestion each time the focus label is clicked.
	 */
	private String qId;

	/**
	 * Kept as an Activity rather than a plain Context because the reply handler calls
	 * startActivity and overridePendingTransition on it.
	 */
	private Activity context;
	/**
	 * Backs rows 1 to n; getView reads it on every bind, so edits show once the list is asked to
	 * refresh.
	 */
	private LinkedList<Answer> answerList;
	private NewQuestion question;
	private Dialog showPhotoDialog;
	/**
	 * Static, so every adapter instance shares it. Row 0 sets it while binding a focus value of
	 * "1" or "0", and the focus click handler reads it at click time, so FocusQuestion gets
	 * whatever the latest header bind left here.
	 */
	public static boolean focusFlag;
	/**
	 * Loads the URL held in the clicked view's tag into the dialog's image, attaches
	 * PhotoViewAttacher to it, then shows the dialog; the tag must be a String or the cast fails.
	 */
	private OnClickListener listener;

	public NewCircleDetailAdapter(Activity context,
			LinkedList<Answer> answerList, NewQuestion question, String qId)
	{
		this.context = context;
		this.qId = qId;
		this.answerList = answerList;
		this.question = question;
		
		// Built once per adapter and reused for every photo; its image view routes clicks to this
		// adapter's onClick, which dismisses it.
		showPhotoDialog = new Dialog(context, R.style.diaryDialog);
		showPhotoDialog.setContentView(R.layout.dialog_show_photo);
		showPhotoDialog.findViewById(R.id.image).setOnClickListener(this);
		
		Window dialogWindow = showPhotoDialog.getWindow();
		WindowManager.LayoutParams lp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		// Zero offsets combined with CENTER gravity keep the dialog in the middle of the window.
		lp.x = 0; // 新位置X坐标
		lp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(lp);
		
		listener = new OnClickListener()
		{
			@Override
			public void onClick(View v)
			{
				ImageView mImageView = (ImageView) showPhotoDialog.findViewById(R.id.image);
				ImageLoader.getInstance().displayImage((String) v.getTag(),mImageView);
				// A new attacher is created each time a photo is shown, and update() makes it pick
				// up the image just set.
				PhotoViewAttacher mAttacher = new PhotoViewAttacher(mImageView);
				mAttacher.update();
				showPhotoDialog.show();
			}
		};
	}

	@Override
	public int getCount()
	{
		// One extra row for the question header, so an empty answer list still yields a count of 1
		// and the header shows alone.
		return answerList.size() + 1;
	}

	@Override
	public Object getItem(int position)
	{
		// Returns the boxed position, not a model object; callers needing the answer must read
		// answerList at position - 1.
		return position;
	}

	@Override
	public long getItemId(int position)
	{
		return position;
	}

	/**
	 * Holder for an answer row, cached in the row's tag so recycled rows skip findViewById.
	 * message1 to message5 carry up to five reply previews. view k is made visible exactly when
	 * message k+1 is.
	 */
	static class Bottom
	{
		private ImageView icon; // 头像
		private TextView floor; // 楼
		private TextView userName; // 昵称
		private TextView userInfo; // 地址
		private TextView time; // 时间
		private TextView agreeCount; // 赞的个数
		private TextView topicComment, message1, message2, message3, message4,
				message5, more; // 回复内容
		private LinearLayout praise, commentBtn, replyLinear; // 赞，回复
		private CustomTextView customTextView;// 自定义文字
		private View view1, view2, view3, view4;
	}

	/**
	 * Holder for the single question row at position 0.
	 */
	static class Head
	{
		private ImageView icon;
		private TextView userName;
		private TextView userInfo;
		private TextView time;
		private TextView focus;
		private TextView topicArticle;
		private TextView viewCount, collectCount, contentCount;
		private CustomTextView customTextView;
	}

	static class TopBottom
	{
	}

	static class MyView
	{
		ImageView img;
		TextView txt;
	}

	static class MyImage
	{
		ImageView img;
	}

	@Override
	public int getItemViewType(int position)
	{
		// Position 0 is the question header, type 0; every other position, e.g. 3, is an answer,
		// type 1.
		return position == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount()
	{
		// Must equal the number of distinct values getItemViewType returns; the list keeps one
		// recycle pool per type, so a convertView handed back always carries the tag class its
		// type expects.
		return 2;
	}
	@Override
	public void onClick(View v)
	{
		// The dialog's image is the only view the shown code registers with this listener, so a
		// tap on it closes the photo dialog.
		switch(v.getId())
		{
		case R.id.image:
			showPhotoDialog.dismiss();
		}
		
	}
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(final int position, View convertView, ViewGroup parent)
	{
		// Type decides both which layout and holder to create and which of the two binding
		// branches runs below.
		int type = getItemViewType(position);
		Head head = null;
		Bottom comment = null;
		// A null convertView means a fresh row: inflate, look up every child once and store the
		// holder as the tag. Otherwise the tag from an earlier inflate of the same type is reused.
		if (convertView == null)
		{
			switch (type)
			{
			case 0:
				head = new Head();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.list_item_top, null);
				head.icon = (ImageView) convertView.findViewById(R.id.icon);
				head.userName = (TextView) convertView
						.findViewById(R.id.user_name);
				head.userInfo = (TextView) convertView
						.findViewById(R.id.user_info);
				head.focus = (TextView) convertView.findViewById(R.id.focus);
				head.topicArticle = (TextView) convertView
						.findViewById(R.id.topic_article);
				head.customTextView = (CustomTextView) convertView
						.findViewById(R.id.custom_text);
				head.time = (TextView) convertView.findViewById(R.id.time);
				head.viewCount = (TextView) convertView
						.findViewById(R.id.view_count);
				head.collectCount = (TextView) convertView
						.findViewById(R.id.collect_count);
				head.contentCount = (TextView) convertView
						.findViewById(R.id.content_count);
				convertView.setTag(head);
				// Logs the position each time a header row is inflated rather than recycled.
				System.out.println("问题的调用次数" + position);
				break;
			case 1:
				comment = new Bottom();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_new_circle_comment, null);
				comment.icon = (ImageView) convertView.findViewById(R.id.icon);
				comment.userName = (TextView) convertView
						.findViewById(R.id.user_name);
				comment.userInfo = (TextView) convertView
						.findViewById(R.id.user_info);
				comment.floor = (TextView) convertView
						.findViewById(R.id.floor);
				comment.topicComment = (TextView) convertView
						.findViewById(R.id.topic_comment);
				comment.time = (TextView) convertView.findViewById(R.id.time);
				comment.praise = (LinearLayout) convertView
						.findViewById(R.id.praise);
				comment.agreeCount = (TextView) convertView
						.findViewById(R.id.agree_count);
				comment.commentBtn = (LinearLayout) convertView
						.findViewById(R.id.commentBtn);
				comment.replyLinear = (LinearLayout) convertView
						.findViewById(R.id.reply);
				comment.message1 = (TextView) convertView
						.findViewById(R.id.message1);
				comment.message2 = (TextView) convertView
						.findViewById(R.id.message2);
				comment.message3 = (TextView) convertView
						.findViewById(R.id.message3);
				comment.message4 = (TextView) convertView
						.findViewById(R.id.message4);
				comment.message5 = (TextView) convertView
						.findViewById(R.id.message5);
				comment.view1 = (View) convertView.findViewById(R.id.view1);
				comment.view2 = (View) convertView.findViewById(R.id.view2);
				comment.view3 = (View) convertView.findViewById(R.id.view3);
				comment.view4 = (View) convertView.findViewById(R.id.view4);
				comment.more = (TextView) convertView.findViewById(R.id.more);
				comment.customTextView = (CustomTextView) convertView
						.findViewById(R.id.custom_text);

				convertView.setTag(comment);
				System.out.println("答案的调用次数" + position);
				break;
			}
		} else
		{
			// These casts hold only because the type pools never hand a row of one layout to the
			// other type.
			switch (type)
			{
			case 0:
				head = (Head) convertView.getTag();
				break;
			case 1:
				comment = (Bottom) convertView.getTag();
				break;
			}
		}
		switch (type)
		{
		case 0:
			// 加载问题的内容
			OnClickListener userListener = new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
				}
			};
		
			// ImageLoader loads the avatar asynchronously into the icon.
			ImageLoader.getInstance().displayImage(
					question.user.avatarFile, head.icon);
			head.icon.setOnClickListener(userListener);
			head.userName.setText(question.user.userName);
			head.userName.setOnClickListener(userListener);
			// The user line is built from the sex flag plus location. A province or city counts as
			// absent when it is null, empty or the literal "null". Both present gives label plus
			// province plus city. One present gives label plus that one. Neither gives label plus
			// a no-address placeholder. Example: sex "1", province "A", city "null" shows "男  A".
			if (question.user.province != null
					&& !question.user.province.equals("")
					&& !question.user.province.equals("null"))
			{
				if (question.user.city != null
						&& !(question.user.city.equals(""))
						&& !(question.user.city.equals("null")))
				{
					// Only the exact value "1" gets the male label; any other string gets the
					// female label.
					if ((question.user.sex.equals("1")))
					{
						head.userInfo.setText("男  " + question.user.province
								+ question.user.city);
					} else
					{
						head.userInfo.setText("女  " + question.user.province
								+ question.user.city);
					}
				} else
				{
					if ((question.user.sex.equals("1")))
					{
						head.userInfo.setText("男  " + question.user.province);
					} else
					{
						head.userInfo.setText("女  " + question.user.province);
					}
				}

			} else
			{
				if (question.user.city != null
						&& !(question.user.city.equals(""))
						&& !(question.user.city.equals("null")))
				{
					if ((question.user.sex.equals("1")))
					{
						head.userInfo.setText("男  " + question.user.city);
					} else
					{
						head.userInfo.setText("女  " + question.user.city);
					}
				} else
				{
					if ((question.user.sex.equals("1")))
					{
						head.userInfo.setText("男  " + "暂无地址信息");
					} else
					{
						head.userInfo.setText("女  " + "暂无地址信息");
					}
				}
			}
			head.userInfo.setOnClickListener(userListener);
			head.topicArticle.setText(question.questionContent);

			// "1" shows the cancel text and sets focusFlag true, and "0" shows the add text and
			// sets it false. Any other value leaves both the label and the flag as a previous bind
			// left them.
			if (question.focus.equals("1"))
			{
				head.focus.setTextColor(context.getResources().getColor(
						R.color.topic_gray));
				head.focus.setText("取消关注");
				focusFlag = true;
			} else if (question.focus.equals("0"))
			{
				head.focus.setTextColor(context.getResources().getColor(
						R.color.topic_gray));
				head.focus.setText("+  关注");
				focusFlag = false;
			}

			head.focus.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// Reads focusFlag at click time and passes the clicked label so FocusQuestion
					// can update it.
					FocusQuestion focusQuestion = new FocusQuestion(context,
							qId, focusFlag);
					focusQuestion.doFocus((TextView) v);
				}
			});

			// 头想扩展的属性
			head.customTextView.setText(question.questionDetailList, 14,
					context.getResources().getColor(R.color.topic_gray));
			// Header counters are set directly from the question's fields on every bind.
			head.time.setText(TimeUtil.getStrTime(question.updateTime));
			head.viewCount.setText(question.viewCount);
			head.collectCount.setText(question.thanksCount);
			head.contentCount.setText(question.answerCount);
			break;
		case 1:
			// Answers are offset by the header, so position 1 reads answerList index 0 and
			// position n reads index n - 1.
			final Answer answer = answerList.get(position - 1);
			OnClickListener userListener2 = new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
				}
			};
			ImageLoader.getInstance().displayImage(
					answer.user.avatarFile, comment.icon);
			comment.icon.setOnClickListener(userListener2);
			comment.userName.setText(answer.user.userName);
			comment.userName.setOnClickListener(userListener2);
			// Floor number is position + 1, so the first answer at position 1 shows "2楼", leaving
			// floor 1 for the question.
			comment.floor.setText(position+1+"楼");
			comment.customTextView.setText(answer.answerContent, 16, context
					.getResources().getColor(R.color.topic_black));
			comment.time.setText(TimeUtil.getStrTime(answer.addTime));
			// Captured at bind time; the praise handler passes this count even if the answer's
			// field later changes.
			final int num = answer.agreeCount;
			comment.agreeCount.setText(num + "");

			// Answer id as a string, captured by both the praise and the reply handlers below.
			String aid = answer.answerId + "";
			if (answer.user.province != null
					&& !answer.user.province.equals("")
					&& !answer.user.province.equals("null"))
			{
				if (answer.user.city != null
						&& !(answer.user.city.equals(""))
						&& !(answer.user.city.equals("null")))
				{
					if ((answer.user.sex.equals("1")))
					{
						comment.userInfo.setText("男  " + answer.user.province
								+ answer.user.city);
					} else
					{
						comment.userInfo.setText("女  " + answer.user.province
								+ answer.user.city);
					}
				} else
				{
					if ((answer.user.sex.equals("1")))
					{
						comment.userInfo.setText("男  " + answer.user.province);
					} else
					{
						comment.userInfo.setText("女  " + answer.user.province);
					}
				}

			} else
			{
				if (answer.user.city != null
						&& !(answer.user.city.equals(""))
						&& !(answer.user.city.equals("null")))
				{
					if ((answer.user.sex.equals("1")))
					{
						comment.userInfo.setText("男  " + answer.user.city);
					} else
					{
						comment.userInfo.setText("女  " + answer.user.city);
					}
				} else
				{
					if ((answer.user.sex.equals("1")))
					{
						comment.userInfo.setText("男  " + "暂无地址信息");
					} else
					{
						comment.userInfo.setText("女  " + "暂无地址信息");
					}
				}

			}
			comment.userInfo.setOnClickListener(userListener2);

			// 对赞的监听
			comment.praise.setOnClickListener(new OnClickListener()
			{

				@Override
				public void onClick(View v)
				{
					// v is the praise layout, so agree_count is found inside it and handed to
					// PraiseComment with the bind-time count.
					PraiseComment praiseComment = new PraiseComment(
							context, aid);
					praiseComment.praise((TextView) v
							.findViewById(R.id.agree_count), num);

				}
			});

			comment.commentBtn.setOnClickListener(new OnClickListener()
			{
				@Override
				public void onClick(View v)
				{
					// A stored COUNT of 0, or no value at all, sends the user to LoginActivity
					// with a slide transition instead of opening the reply dialog.
					if (MyApplication.sp.getInt("COUNT", 0) == 0)
					{
						context.startActivity(new Intent(context,
								LoginActivity.class));
						context.overridePendingTransition(
								R.anim.push_left_in, R.anim.push_left_out);
					} else
					{
						// Otherwise the detail activity's static instance opens its dialog for
						// this answer id with mode 1.
						NewCircleDetailActivity.instance.showDialog(aid, 1);
					}
				}

			});

			// 评论联想回复
			if (answer.comments.size() > 0)
			{
				// Reply previews take one branch per count from 1 to 4, plus a final branch for
				// five or more. Each branch fills exactly that many message slots, empties the
				// rest and sets visibility, because a recycled row may still hold another answer's
				// replies.
				if (answer.comments.size() == 1)
				{
					Comment comment1 = answer.comments.get(0);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span = SmileUtils.getSmiledText(context,
							comment1.user.userName+" : "+comment1.message);
					// Colours only the author name. For a user "Ann", the span covers characters 0
					// to 3 of "Ann : text", and the separator and message keep the default colour.
					span.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment1.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message1
							.setText(span, BufferType.SPANNABLE);
					// Clearing unused slots stops a row recycled from an answer with more replies
					// from showing stale text.
					comment.message2.setText("");
					comment.message3.setText("");
					comment.message4.setText("");
					comment.message5.setText("");
					comment.view1.setVisibility(View.GONE);
					comment.view2.setVisibility(View.GONE);
					comment.view3.setVisibility(View.GONE);
					comment.view4.setVisibility(View.GONE);
					comment.message1.setVisibility(View.VISIBLE);
					comment.message2.setVisibility(View.GONE);
					comment.message3.setVisibility(View.GONE);
					comment.message4.setVisibility(View.GONE);
					comment.message5.setVisibility(View.GONE);
					comment.more.setVisibility(View.GONE);
				} else if (answer.comments.size() == 2)
				{
					Comment comment1 = answer.comments.get(0);
					Comment comment2 = answer.comments.get(1);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span = SmileUtils.getSmiledText(context,
							comment1.user.userName+" : "+
										comment1.message);
					span.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment1.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message1
							.setText(span, BufferType.SPANNABLE);

					Spannable span2 = SmileUtils.getSmiledText(context,
							comment2.user.userName+" : "+
										comment2.message);
					span2.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment2.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message2.setText(span2,BufferType.SPANNABLE);
					comment.message3.setText("");
					comment.message4.setText("");
					comment.message5.setText("");
					// With two replies only view1 shows; the general rule is that views 1 to k-1
					// show for k replies.
					comment.view1.setVisibility(View.VISIBLE);
					comment.view2.setVisibility(View.GONE);
					comment.view3.setVisibility(View.GONE);
					comment.view4.setVisibility(View.GONE);
					comment.message1.setVisibility(View.VISIBLE);
					comment.message2.setVisibility(View.VISIBLE);
					comment.message3.setVisibility(View.GONE);
					comment.message4.setVisibility(View.GONE);
					comment.message5.setVisibility(View.GONE);
					comment.more.setVisibility(View.GONE);
				} else if (answer.comments.size() == 3)
				{
					Comment comment1 = answer.comments.get(0);
					Comment comment2 = answer.comments.get(1);
					Comment comment3 = answer.comments.get(2);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span = SmileUtils.getSmiledText(context,
							comment1.user.userName+" : "+
										comment1.message);
					span.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment1.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message1
							.setText(span, BufferType.SPANNABLE);

					Spannable span2 = SmileUtils.getSmiledText(context,
							comment2.user.userName+" : "+
										comment2.message);
					span2.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment2.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message2.setText(span2, BufferType.SPANNABLE);

					Spannable span3 = SmileUtils.getSmiledText(context,
							comment3.user.userName+" : "+
										comment3.message);
					span3.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment3.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message3.setText(span3, BufferType.SPANNABLE);
					comment.message4.setText("");
					comment.message5.setText("");
					comment.view1.setVisibility(View.VISIBLE);
					comment.view2.setVisibility(View.VISIBLE);
					comment.view3.setVisibility(View.GONE);
					comment.view4.setVisibility(View.GONE);
					comment.message1.setVisibility(View.VISIBLE);
					comment.message2.setVisibility(View.VISIBLE);
					comment.message3.setVisibility(View.VISIBLE);
					comment.message4.setVisibility(View.GONE);
					comment.message5.setVisibility(View.GONE);
					comment.more.setVisibility(View.GONE);
				} else if (answer.comments.size() == 4)
				{
					Comment comment1 = answer.comments.get(0);
					Comment comment2 = answer.comments.get(1);
					Comment comment3 = answer.comments.get(2);
					Comment comment4 = answer.comments.get(3);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span = SmileUtils.getSmiledText(context,
							comment1.user.userName+" : "+
										comment1.message);
					span.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment1.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message1
							.setText(span, BufferType.SPANNABLE);

					Spannable span2 = SmileUtils.getSmiledText(context,
							comment2.user.userName+" : "+
										comment2.message);
					span2.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment2.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message2.setText(span2, BufferType.SPANNABLE);

					Spannable span3 = SmileUtils.getSmiledText(context,
							comment3.user.userName+" : "+
										comment3.message);
					span3.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment3.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message3.setText(span3, BufferType.SPANNABLE);

					Spannable span4 = SmileUtils.getSmiledText(context,
							comment4.user.userName+" : "+
										comment4.message);
					span4.setSpan(new ForegroundColorSpan(context.getResources()
							.getColor(R.color.pink)), 0,
							comment4.user.userName.length(),
							Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message4.setText(span4, BufferType.SPANNABLE);

					comment.message5.setText("");
					comment.view1.setVisibility(View.VISIBLE);
					comment.view2.setVisibility(View.VISIBLE);
					comment.view3.setVisibility(View.VISIBLE);
					comment.view4.setVisibility(View.GONE);
					comment.message1.setVisibility(View.VISIBLE);
					comment.message2.setVisibility(View.VISIBLE);
					comment.message3.setVisibility(View.VISIBLE);
					comment.message4.setVisibility(View.VISIBLE);
					comment.message5.setVisibility(View.GONE);
					comment.more.setVisibility(View.GONE);
				} else
				{
					// Five or more replies show only the first five and reveal the "more" view;
					// for example, eight replies display indexes 0 to 4.
					Comment comment1 = answer.comments.get(0);
					Comment comment2 = answer.comments.get(1);
					Comment comment3 = answer.comments.get(2);
					Comment comment4 = answer.comments.get(3);
					Comment comment5 = answer.comments.get(4);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span = SmileUtils.getSmiledText(context,comment1.user.userName+" : "
							+ comment1.message);
					span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)), 
							0, comment1.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message1.setText(span, BufferType.SPANNABLE);
					Spannable span2 = SmileUtils.getSmiledText(context,comment2.user.userName+" : "
							+ comment2.message);
					span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)), 
							0, comment2.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					
					comment.message2.setText(span2, BufferType.SPANNABLE);
					Spannable span3 = SmileUtils.getSmiledText(context,comment3.user.userName+" : "
							+ comment3.message);
					span3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)), 
							0, comment3.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message3.setText(span3, BufferType.SPANNABLE);
					Spannable span4 = SmileUtils.getSmiledText(context,comment4.user.userName+" : "
							+ comment4.message);
					span4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)), 
							0, comment4.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message4.setText(span4, BufferType.SPANNABLE);
					Spannable span5 = SmileUtils.getSmiledText(context,comment5.user.userName+" : "
							+ comment5.message);
					span5.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)), 
							0, comment5.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					comment.message5.setText(span5, BufferType.SPANNABLE);
					comment.view1.setVisibility(View.VISIBLE);
					comment.view2.setVisibility(View.VISIBLE);
					comment.view3.setVisibility(View.VISIBLE);
					comment.view4.setVisibility(View.VISIBLE);
					comment.message1.setVisibility(View.VISIBLE);
					comment.message2.setVisibility(View.VISIBLE);
					comment.message3.setVisibility(View.VISIBLE);
					comment.message4.setVisibility(View.VISIBLE);
					comment.message5.setVisibility(View.VISIBLE);
					comment.more.setVisibility(View.VISIBLE);
				}
			} else
			{
				// With no replies the whole reply block is hidden and its texts are emptied, so a
				// later reuse starts clean.
				comment.replyLinear.setVisibility(View.GONE);
				comment.message1.setText("");
				comment.message2.setText("");
				comment.message3.setText("");
				comment.message4.setText("");
				comment.message5.setText("");
				comment.more.setVisibility(View.GONE);
			}
			break;
		}
		// The same view is returned whether it was freshly inflated or recycled, now bound to this
		// position.
		return convertView;
	}
}
