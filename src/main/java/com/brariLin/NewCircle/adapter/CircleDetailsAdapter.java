/*
 * Shows one question and its answers as a single scrolling list: row 0 is the question, and every
 * later row is one Answer with a preview of up to five of its comments. getCount adds one row for
 * the question, getItemViewType gives the two row kinds, and getView inflates a layout or reuses
 * one along with its holder (Head or Bottom), stored in the view's tag. Tapping an attached
 * picture loads the URL kept in that picture's tag into one shared dialog, and tapping the dialog
 * picture closes it. Follow, praise and reply taps go to FocusQuestion, PraiseComment,
 * CircleDetailsActivity.instance or LoginActivity. The follow state moves through the static
 * focusFlag, which every instance shares.
 */
package com.brariLin.NewCircle.adapter;

import android.annotation.TargetApi;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Build;
import android.text.Html;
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
import com.brariLin.NewCircle.CircleDetailsActivity;
import com.brariLin.NewCircle.model.Answer;
import com.brariLin.NewCircle.model.CircleQuestion;
import com.brariLin.NewCircle.model.Comment;
import com.brariLin.application.MyApplication;
import com.brariLin.common.photoview.PhotoViewAttacher;
import com.brariLin.common.utils.SmileUtils;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.loginAndRegister.LoginActivity;
import com.brariLin.netUtil.FocusQuestion;
import com.brariLin.netUtil.PraiseComment;

import java.util.LinkedList;

/**
 * Backs a ListView whose first row is built from question and whose later rows come from
 * answerList. The adapter is also the click listener for the attached pictures and for the dialog
 * picture, and onClick tells them apart by view id.
 */
public class CircleDetailsAdapter extends BaseAdapter implements OnClickListener {
	/**
	 * Answers in display order. Row p (p >= 1) shows answerList.get(p - 1), so the list must not
	 * change without notifyDataSetChanged or rows will be out of step.
	 */
	private LinkedList<Answer> answerList;
	/**
	 * Kept as an Activity rather than a plain Context because the reply button calls
	 * overridePendingTransition on it after startActivity.
	 */
	private Activity context;
	/**
	 * Source for every field of row 0, including the user, the attachments and the focus state.
	 * Its user, attaches and focus must be non-null because getView reads them directly.
	 */
	private CircleQuestion question;
	/**
	 * Written each time row 0 is bound and read inside the follow button's listener at click time,
	 * not at bind time. Because it is static, all instances of this adapter and any other class
	 * read and write the same value.
	 */
	public static boolean focusFlag;
	/**
	 * Question id handed to FocusQuestion when the follow button is tapped; it is passed in apart
	 * from question.
	 */
	private String qId;
	/**
	 * One dialog built in the constructor and reused for every picture tap, so only one enlarged
	 * picture is ever on screen.
	 */
	private Dialog showPhotoDialog;
	
	/**
	 * Keeps the list, question and id as given, then builds the picture dialog once so getView and
	 * onClick never create a new one.
	 */
	public CircleDetailsAdapter(Activity context,
			LinkedList<Answer> answerList,CircleQuestion q,String qId) {
		this.context = context;
		this.qId = qId;
		this.answerList = answerList;
		this.question = q;
        // The dialog uses the diaryDialog style and the dialog_show_photo layout, which must
        // contain a view with id image because onClick and the next line look it up.
        showPhotoDialog = new Dialog(context,R.style.diaryDialog);
        showPhotoDialog.setContentView(R.layout.dialog_show_photo);
        // Listening on the dialog's own picture sends taps to the R.id.image case of onClick,
        // which dismisses the dialog.
        showPhotoDialog.findViewById(R.id.image).setOnClickListener(this);
        // Centers the dialog window and clears its x and y offsets, so it opens in the middle of
        // the screen whatever the style sets.
        Window dialogWindow = showPhotoDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
	}

	@Override
	public int getCount() {
		// One extra row for the question header. For example, 3 answers give 4 rows: row 0 is the
		// question and rows 1 to 3 are answers 0 to 2. An empty list still gives 1 row, so the
		// question always shows.
		return answerList.size() + 1;
	}

	@Override
	public Object getItem(int position) {
		// Returns the boxed position, not the Answer. Callers that want the data must index
		// answerList with position - 1 themselves.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public int getItemViewType(int position) {
		int p = position;
		// Type 0 is the question header and type 1 is an answer row. The values must stay below
		// getViewTypeCount, which is 2, or the ListView recycler will fail.
		return p == 0 ? 0 : 1;
	}

	@Override
	public int getViewTypeCount() {
		// Two kinds, so the ListView only hands getView a convertView that was built for the same
		// type. The tag casts in getView depend on this.
		return 2;
	}
	
	@Override
	public void onClick(View v) {
		// Dispatches on the tapped view's id. The dialog picture closes the dialog, and every
		// other view that has this adapter as its listener (in this file, only the question's
		// image1 to image9) opens it.
		switch (v.getId()) {
		case R.id.image:
			showPhotoDialog.dismiss();
			break;

		default:
			// The attached picture's tag holds the URL set in getView, so the cast to String fails
			// for any view whose tag is not a String.
			ImageView mImageView = (ImageView) showPhotoDialog.findViewById(R.id.image);
			ImageLoader.getInstance().displayImage((String) v.getTag(), mImageView);
			// A new PhotoViewAttacher is made on each tap for the same dialog ImageView, and
			// update() is called after displayImage has been requested, so the attacher works from
			// the picture as it is at that moment.
			PhotoViewAttacher mAttacher = new PhotoViewAttacher(mImageView);
			mAttacher.update();
			showPhotoDialog.show();
			break;
		}
	}


	/**
	 * Builds or reuses the row layout for position, then fills it from question (type 0) or from
	 * answerList.get(position - 1) (type 1). The same holder is reused across different answers,
	 * so every branch below has to set or reset each field it might have changed earlier.
	 */
	@TargetApi(Build.VERSION_CODES.JELLY_BEAN)
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row type chooses both the layout and the holder class. Inflating, tag casting and
		// binding all switch on this same value, so they must stay in step.
		int type = getItemViewType(position);
		Head head = null;
		Bottom comment = null;

		// With no view to reuse, inflate the layout for this type and look up its children once.
		// The holder is stored with setTag so later reuse skips findViewById.
		if (convertView == null) {
			switch (type) {
			case 0:
				head = new Head();
				// Inflated with a null parent, so the ListView applies its own layout parameters
				// instead of the root's layout_ attributes.
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_new_circle_topic, null);
				head.icon = (ImageView) convertView
						.findViewById(R.id.icon);
				head.userName = (TextView) convertView
						.findViewById(R.id.user_name);
				head.userInfo = (TextView) convertView
						.findViewById(R.id.user_info);
				head.floor = (TextView) convertView.findViewById(R.id.floor);
				head.focus = (TextView) convertView.findViewById(R.id.focus);
				head.time = (TextView) convertView.findViewById(R.id.time);
				head.topicArticle = (TextView) convertView
						.findViewById(R.id.topic_article);
				head.image1 = (ImageView) convertView.findViewById(R.id.image1);
				head.image2 = (ImageView) convertView.findViewById(R.id.image2);
				head.image3 = (ImageView) convertView.findViewById(R.id.image3);
				head.image4 = (ImageView) convertView.findViewById(R.id.image4);
				head.image5 = (ImageView) convertView.findViewById(R.id.image5);
				head.image6 = (ImageView) convertView.findViewById(R.id.image6);
				head.image7 = (ImageView) convertView.findViewById(R.id.image7);
				head.image8 = (ImageView) convertView.findViewById(R.id.image8);
				head.image9 = (ImageView) convertView.findViewById(R.id.image9);
				head.questionContent = (TextView) convertView
						.findViewById(R.id.question_content);
				head.viewCount = (TextView) convertView
						.findViewById(R.id.view_count);
				head.collectCount = (TextView) convertView
						.findViewById(R.id.collect_count);
				head.contentCount = (TextView) convertView
						.findViewById(R.id.content_count);
				// The holder rides on the view, and the else branch below casts it back to Head
				// for type 0.
				convertView.setTag(head);
				break;

			case 1:
				// Answer row holder. It also keeps the praise and reply containers and the five
				// comment lines with four extra views, which the comment preview switches on and
				// off.
				comment = new Bottom();
				convertView = LayoutInflater.from(context).inflate(
						R.layout.listitem_new_circle_comment, null);
				comment.icon = (ImageView) convertView
						.findViewById(R.id.icon);
				comment.userName = (TextView) convertView
						.findViewById(R.id.user_name);
				comment.userInfo = (TextView) convertView
						.findViewById(R.id.user_info);
				comment.floor = (TextView) convertView.findViewById(R.id.floor);
				comment.topicComment = (TextView) convertView
						.findViewById(R.id.topic_comment);
				comment.time = (TextView) convertView.findViewById(R.id.time);
				comment.praise = (LinearLayout) convertView.findViewById(R.id.praise);
				comment.agreeCount = (TextView) convertView.findViewById(R.id.agree_count);
				comment.commentBtn = (LinearLayout) convertView.findViewById(R.id.commentBtn);
				comment.replyLinear = (LinearLayout) convertView.findViewById(R.id.reply);
				comment.message1 = (TextView) convertView.findViewById(R.id.message1);
				comment.message2 = (TextView) convertView.findViewById(R.id.message2);
				comment.message3 = (TextView) convertView.findViewById(R.id.message3);
				comment.message4 = (TextView) convertView.findViewById(R.id.message4);
				comment.message5 = (TextView) convertView.findViewById(R.id.message5);
				comment.view1 = convertView.findViewById(R.id.view1);
				comment.view2 = convertView.findViewById(R.id.view2);
				comment.view3 = convertView.findViewById(R.id.view3);
				comment.view4 = convertView.findViewById(R.id.view4);
				comment.more = (TextView) convertView.findViewById(R.id.more);
				// Stored so a recycled answer row can be cast back to Bottom.
				convertView.setTag(comment);
				break;
			}
		} else {
			// Reuses the holder. The cast matches the type because the recycler only gives back
			// views of the same type, as getViewTypeCount promises.
			switch (type) {
			case 0:
				head = (Head) convertView.getTag();
				break;

			case 1:
				comment = (Bottom) convertView.getTag();
				break;
			}
		}

		// Binds the data. The question header and answer rows take separate branches, and both end
		// by returning the same convertView.
		switch (type) {
		case 0:

			ImageLoader.getInstance().displayImage(question.user.avatarFile, head.icon);
			head.userName.setText(question.user.userName);
			// The question is always floor 1. Answer rows continue the numbering from 2 upward.
			head.floor.setText("1楼");
			head.time.setText(TimeUtil.getStrTime(question.updateTime));
			head.viewCount.setText(question.viewCount);
			head.collectCount.setText(question.thanksCount);
			head.contentCount.setText(question.answerCount);
			
	    	// Fills as many of the nine picture slots as there are attachments, gives each filled
	    	// slot its URL as the tag and this adapter as its listener, and hides the rest. For
	    	// example, 3 attachments load image1 to image3 and set image4 to image9 to GONE. With
	    	// 0 attachments, all nine are hidden.
	    	switch (question.attaches.size()) {
			case 0:
				head.image1.setVisibility(View.GONE);
				head.image2.setVisibility(View.GONE);
				head.image3.setVisibility(View.GONE);
				head.image4.setVisibility(View.GONE);
				head.image5.setVisibility(View.GONE);
				head.image6.setVisibility(View.GONE);
				head.image7.setVisibility(View.GONE);
				head.image8.setVisibility(View.GONE);
				head.image9.setVisibility(View.GONE);
				break;
			case 1:
				// The tag is the URL that onClick's default branch reads back to show the picture
				// in the dialog.
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				head.image2.setVisibility(View.GONE);
				head.image3.setVisibility(View.GONE);
				head.image4.setVisibility(View.GONE);
				head.image5.setVisibility(View.GONE);
				head.image6.setVisibility(View.GONE);
				head.image7.setVisibility(View.GONE);
				head.image8.setVisibility(View.GONE);
				head.image9.setVisibility(View.GONE);
				break;
			case 2:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				head.image3.setVisibility(View.GONE);
				head.image4.setVisibility(View.GONE);
				head.image5.setVisibility(View.GONE);
				head.image6.setVisibility(View.GONE);
				head.image7.setVisibility(View.GONE);
				head.image8.setVisibility(View.GONE);
				head.image9.setVisibility(View.GONE);
				break;
			case 3:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				head.image3.setTag(question.attaches.get(2).url);
				head.image3.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				ImageLoader.getInstance().displayImage(question.attaches.get(2).url, head.image3);
				head.image4.setVisibility(View.GONE);
				head.image5.setVisibility(View.GONE);
				head.image6.setVisibility(View.GONE);
				head.image7.setVisibility(View.GONE);
				head.image8.setVisibility(View.GONE);
				head.image9.setVisibility(View.GONE);
				break;
			// Four attachments: slots 1 to 4 are bound the same way as above, and 5 to 9 are
			// hidden.
			case 4:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				head.image3.setTag(question.attaches.get(2).url);
				head.image3.setOnClickListener(this);
				head.image4.setTag(question.attaches.get(3).url);
				head.image4.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				ImageLoader.getInstance().displayImage(question.attaches.get(2).url, head.image3);
				ImageLoader.getInstance().displayImage(question.attaches.get(3).url, head.image4);
				head.image5.setVisibility(View.GONE);
				head.image6.setVisibility(View.GONE);
				head.image7.setVisibility(View.GONE);
				head.image8.setVisibility(View.GONE);
				head.image9.setVisibility(View.GONE);
				break;
			case 5:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				head.image3.setTag(question.attaches.get(2).url);
				head.image3.setOnClickListener(this);
				head.image4.setTag(question.attaches.get(3).url);
				head.image4.setOnClickListener(this);
				head.image5.setTag(question.attaches.get(4).url);
				head.image5.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				ImageLoader.getInstance().displayImage(question.attaches.get(2).url, head.image3);
				ImageLoader.getInstance().displayImage(question.attaches.get(3).url, head.image4);
				ImageLoader.getInstance().displayImage(question.attaches.get(4).url, head.image5);
				head.image6.setVisibility(View.GONE);
				head.image7.setVisibility(View.GONE);
				head.image8.setVisibility(View.GONE);
				head.image9.setVisibility(View.GONE);
				break;
			case 6:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				head.image3.setTag(question.attaches.get(2).url);
				head.image3.setOnClickListener(this);
				head.image4.setTag(question.attaches.get(3).url);
				head.image4.setOnClickListener(this);
				head.image5.setTag(question.attaches.get(4).url);
				head.image5.setOnClickListener(this);
				head.image6.setTag(question.attaches.get(5).url);
				head.image6.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				ImageLoader.getInstance().displayImage(question.attaches.get(2).url, head.image3);
				ImageLoader.getInstance().displayImage(question.attaches.get(3).url, head.image4);
				ImageLoader.getInstance().displayImage(question.attaches.get(4).url, head.image5);
				ImageLoader.getInstance().displayImage(question.attaches.get(5).url, head.image6);
				head.image7.setVisibility(View.GONE);
				head.image8.setVisibility(View.GONE);
				head.image9.setVisibility(View.GONE);
				break;
			case 7:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				head.image3.setTag(question.attaches.get(2).url);
				head.image3.setOnClickListener(this);
				head.image4.setTag(question.attaches.get(3).url);
				head.image4.setOnClickListener(this);
				head.image5.setTag(question.attaches.get(4).url);
				head.image5.setOnClickListener(this);
				head.image6.setTag(question.attaches.get(5).url);
				head.image6.setOnClickListener(this);
				head.image7.setTag(question.attaches.get(6).url);
				head.image7.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				ImageLoader.getInstance().displayImage(question.attaches.get(2).url, head.image3);
				ImageLoader.getInstance().displayImage(question.attaches.get(3).url, head.image4);
				ImageLoader.getInstance().displayImage(question.attaches.get(4).url, head.image5);
				ImageLoader.getInstance().displayImage(question.attaches.get(5).url, head.image6);
				ImageLoader.getInstance().displayImage(question.attaches.get(6).url, head.image7);
				head.image8.setVisibility(View.GONE);
				head.image9.setVisibility(View.GONE);
				break;
			case 8:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				head.image3.setTag(question.attaches.get(2).url);
				head.image3.setOnClickListener(this);
				head.image4.setTag(question.attaches.get(3).url);
				head.image4.setOnClickListener(this);
				head.image5.setTag(question.attaches.get(4).url);
				head.image5.setOnClickListener(this);
				head.image6.setTag(question.attaches.get(5).url);
				head.image6.setOnClickListener(this);
				head.image7.setTag(question.attaches.get(6).url);
				head.image7.setOnClickListener(this);
				head.image8.setTag(question.attaches.get(7).url);
				head.image8.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				ImageLoader.getInstance().displayImage(question.attaches.get(2).url, head.image3);
				ImageLoader.getInstance().displayImage(question.attaches.get(3).url, head.image4);
				ImageLoader.getInstance().displayImage(question.attaches.get(4).url, head.image5);
				ImageLoader.getInstance().displayImage(question.attaches.get(5).url, head.image6);
				ImageLoader.getInstance().displayImage(question.attaches.get(6).url, head.image7);
				ImageLoader.getInstance().displayImage(question.attaches.get(7).url, head.image8);
				head.image9.setVisibility(View.GONE);
				break;
			// Exactly nine attachments fill every slot, so nothing is hidden.
			case 9:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				head.image3.setTag(question.attaches.get(2).url);
				head.image3.setOnClickListener(this);
				head.image4.setTag(question.attaches.get(3).url);
				head.image4.setOnClickListener(this);
				head.image5.setTag(question.attaches.get(4).url);
				head.image5.setOnClickListener(this);
				head.image6.setTag(question.attaches.get(5).url);
				head.image6.setOnClickListener(this);
				head.image7.setTag(question.attaches.get(6).url);
				head.image7.setOnClickListener(this);
				head.image8.setTag(question.attaches.get(7).url);
				head.image8.setOnClickListener(this);
				head.image9.setTag(question.attaches.get(8).url);
				head.image9.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				ImageLoader.getInstance().displayImage(question.attaches.get(2).url, head.image3);
				ImageLoader.getInstance().displayImage(question.attaches.get(3).url, head.image4);
				ImageLoader.getInstance().displayImage(question.attaches.get(4).url, head.image5);
				ImageLoader.getInstance().displayImage(question.attaches.get(5).url, head.image6);
				ImageLoader.getInstance().displayImage(question.attaches.get(6).url, head.image7);
				ImageLoader.getInstance().displayImage(question.attaches.get(7).url, head.image8);
				ImageLoader.getInstance().displayImage(question.attaches.get(8).url, head.image9);
				break;
			// More than nine attachments: only the first nine are bound, and attachments from
			// index 9 on are not shown anywhere in this row.
			default:
				head.image1.setTag(question.attaches.get(0).url);
				head.image1.setOnClickListener(this);
				head.image2.setTag(question.attaches.get(1).url);
				head.image2.setOnClickListener(this);
				head.image3.setTag(question.attaches.get(2).url);
				head.image3.setOnClickListener(this);
				head.image4.setTag(question.attaches.get(3).url);
				head.image4.setOnClickListener(this);
				head.image5.setTag(question.attaches.get(4).url);
				head.image5.setOnClickListener(this);
				head.image6.setTag(question.attaches.get(5).url);
				head.image6.setOnClickListener(this);
				head.image7.setTag(question.attaches.get(6).url);
				head.image7.setOnClickListener(this);
				head.image8.setTag(question.attaches.get(7).url);
				head.image8.setOnClickListener(this);
				head.image9.setTag(question.attaches.get(8).url);
				head.image9.setOnClickListener(this);
				ImageLoader.getInstance().displayImage(question.attaches.get(0).url, head.image1);
				ImageLoader.getInstance().displayImage(question.attaches.get(1).url, head.image2);
				ImageLoader.getInstance().displayImage(question.attaches.get(2).url, head.image3);
				ImageLoader.getInstance().displayImage(question.attaches.get(3).url, head.image4);
				ImageLoader.getInstance().displayImage(question.attaches.get(4).url, head.image5);
				ImageLoader.getInstance().displayImage(question.attaches.get(5).url, head.image6);
				ImageLoader.getInstance().displayImage(question.attaches.get(6).url, head.image7);
				ImageLoader.getInstance().displayImage(question.attaches.get(7).url, head.image8);
				ImageLoader.getInstance().displayImage(question.attaches.get(8).url, head.image9);
				break;
			}

			// Builds the user line as a sex label, two spaces and a location. A province or city
			// counts only when it is non-null, non-empty and not the literal text "null", which
			// gives four cases. With both, they are joined with no separator (province "A", city
			// "B" gives label + "  AB"). With one, it appears alone. With neither, fixed
			// placeholder text is used.
			if (question.user.province != null
					&& !question.user.province.equals("")
					&& !question.user.province.equals("null")) {
				if (question.user.city != null
						&& !question.user.city.equals("")
						&& !question.user.city.equals("null")) {
					// Sex "1" picks the first label, and any other value, including "0" or an
					// empty string, picks the second. sex itself must be non-null because equals
					// is called on it.
					if (question.user.sex.equals("1"))
						head.userInfo.setText("男  "
								+ question.user.province
								+ question.user.city);
					else
						head.userInfo.setText("女  "
								+ question.user.province
								+ question.user.city);
				} else {
					if (question.user.sex.equals("1"))
						head.userInfo.setText("男  "
								+ question.user.province);
					else
						head.userInfo.setText("女  "
								+ question.user.province);
				}
			} else {
				// No usable province, so the location falls back to the city alone or to the
				// placeholder text.
				if (question.user.city != null
						&& !question.user.city.equals("")
						&& !question.user.city.equals("null")) {
					if (question.user.sex.equals("1"))
						head.userInfo.setText("男  "
								+ question.user.city);
					else
						head.userInfo.setText("女  "
								+ question.user.city);
				} else {
					if (question.user.sex.equals("1"))
						head.userInfo.setText("男  暂无地址信息");
					else
						head.userInfo.setText("女  暂无地址信息");
				}
			}
			// questionDetail is parsed as HTML into the questionContent view, while the plain
			// questionContent string goes into topicArticle.
			head.questionContent.setText(Html.fromHtml(question.questionDetail));
			head.topicArticle.setText(question.questionContent);
			// Focus "1" shows the unfollow label and sets focusFlag true, and "0" shows the follow
			// label and sets it false. Any other value, including null (which throws here), leaves
			// both the text and the flag as an earlier binding set them. Both labels use the same
			// gray color.
			if (question.focus.equals("1")) {
				// 已关注
				head.focus.setTextColor(context.getResources().getColor(
						R.color.topic_gray));
				head.focus.setText("取消关注");
				focusFlag = true;
			} else if (question.focus.equals("0")) {
				// 未关注
				head.focus.setTextColor(context.getResources().getColor(
						R.color.topic_gray));
				head.focus.setText("+  关注");
				focusFlag = false;
			}
			// A new listener is set on every bind. It builds a FocusQuestion from the current
			// static focusFlag when tapped and passes it the tapped TextView, so the request and
			// the label can follow whatever focusFlag holds at that moment.
			head.focus.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					FocusQuestion focusQuestion = new FocusQuestion(context, qId, focusFlag);
					focusQuestion.doFocus((TextView)v);
				}
			});
			break;

		case 1:
			// Row p shows answer p - 1 because row 0 is the question. For example, position 1
			// reads answerList.get(0).
			final Answer answer = answerList.get(position-1);
			ImageLoader.getInstance().displayImage(answer.user.avatarFile, comment.icon);
			comment.userName.setText(answer.user.userName);
			// Floor numbers start at 2 for answers because the question is floor 1. For example,
			// position 1 shows floor 2 and position 4 shows floor 5.
			comment.floor.setText((position + 1) + "楼");
			// The answer text first goes through CircleDetailsActivity.text and is then parsed as
			// HTML, so whatever that method returns must be valid input for Html.fromHtml.
			comment.topicComment.setText(Html.fromHtml(CircleDetailsActivity.text(answer.answerContent)));
			comment.time.setText(TimeUtil.getStrTime(answer.addTime));
			// Copied into a final local so the praise listener can use it. The listener therefore
			// gets the count from bind time, not whatever the label shows when tapped.
			final int num = answer.agreeCount;
			comment.agreeCount.setText(num + "");
			// The answer id as a string, shared by the praise request and the reply dialog for
			// this row.
			final String aid = answer.answerId + "";
		
			// Same four-way location rule and sex label as the question header, applied to the
			// answer's user.
			if (answer.user.province != null
					&& !answer.user.province.equals("")
					&& !answer.user.province.equals("null")) {
				if (answer.user.city != null
						&& !answer.user.city.equals("")
						&& !answer.user.city.equals("null")) {
					if (answer.user.sex.equals("1"))
						comment.userInfo.setText("男  "
								+ answer.user.province
								+ answer.user.city);
					else
						comment.userInfo.setText("女  "
								+ answer.user.province
								+ answer.user.city);
				} else {
					if (answer.user.sex.equals("1"))
						comment.userInfo.setText("男  "
								+ answer.user.province);
					else
						comment.userInfo.setText("女  "
								+ answer.user.province);
				}
			} else {
				if (answer.user.city != null
						&& !answer.user.city.equals("")
						&& !answer.user.city.equals("null")) {
					if (answer.user.sex.equals("1"))
						comment.userInfo.setText("男  "
								+ answer.user.city);
					else
						comment.userInfo.setText("女  "
								+ answer.user.city);
				} else {
					if (answer.user.sex.equals("1"))
						comment.userInfo.setText("男  暂无地址信息");
					else
						comment.userInfo.setText("女  暂无地址信息");
				}
			}
			// The tapped view is the praise container. findViewById looks for agree_count inside
			// it, so that count view must sit within the praise layout for PraiseComment to get a
			// non-null TextView.
			comment.praise.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					PraiseComment praise = new PraiseComment(context, aid);
					praise.praise((TextView)v.findViewById(R.id.agree_count),num);
				}
			});
			
			// Replying requires login. A stored "COUNT" of 0, which is also the default when the
			// key is missing, opens LoginActivity with a slide-in animation. Any other value opens
			// the reply dialog on the static CircleDetailsActivity.instance for this answer id, so
			// that instance must be set while this list is shown.
			comment.commentBtn.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if(MyApplication.sp.getInt("COUNT", 0)==0){
						context.startActivity(new Intent(context, LoginActivity.class));
						context.overridePendingTransition(R.anim.push_left_in,
								R.anim.push_left_out);
					}else{
						CircleDetailsActivity.instance.showDialog(aid,1);
					}
				}
			});
			
			// Previews up to five of the answer's comments. For k comments, with k from 1 to 4,
			// message1 to messagek are filled and shown, the rest are cleared and hidden, and
			// view1 to view(k-1) are shown. With five or more, the first five are shown along with
			// more. For example, 7 comments show five lines, all four views and more.
			if(answer.comments.size()>0){
				if(answer.comments.size() == 1){
					Comment c1 = answer.comments.get(0);
					comment.replyLinear.setVisibility(View.VISIBLE);
					// Each line reads "name : message". SmileUtils builds the Spannable, then the
					// span from 0 to the name's length colors only the leading user name pink.
					// SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge outside that
					// color.
					Spannable span = SmileUtils.getSmiledText(context, c1.user.userName+" : " + c1.message);
		            span.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c1.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            // Passing BufferType.SPANNABLE keeps the color span attached to the shown
		            // text.
		            comment.message1.setText(span,BufferType.SPANNABLE);
					// Unused lines are cleared and hidden because this holder may come from an
					// answer that had more comments, and its old text would still be there.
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
				}else if(answer.comments.size() == 2){
					// Two comments: two lines and view1 are shown, and everything past them is
					// cleared or hidden.
					Comment c1 = answer.comments.get(0);
					Comment c2 = answer.comments.get(1);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span1 = SmileUtils.getSmiledText(context, c1.user.userName+" : " + c1.message);
		            span1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c1.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message1.setText(span1,BufferType.SPANNABLE);
		            Spannable span2 = SmileUtils.getSmiledText(context, c2.user.userName+" : " + c2.message);
		            span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c2.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message2.setText(span2,BufferType.SPANNABLE);
					comment.message3.setText("");
					comment.message4.setText("");
					comment.message5.setText("");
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
				}else if(answer.comments.size() == 3){
					Comment c1 = answer.comments.get(0);
					Comment c2 = answer.comments.get(1);
					Comment c3 = answer.comments.get(2);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span1 = SmileUtils.getSmiledText(context, c1.user.userName+" : " + c1.message);
		            span1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c1.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message1.setText(span1,BufferType.SPANNABLE);
		            Spannable span2 = SmileUtils.getSmiledText(context, c2.user.userName+" : " + c2.message);
		            span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c2.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message2.setText(span2,BufferType.SPANNABLE);
		            Spannable span3 = SmileUtils.getSmiledText(context, c3.user.userName+" : " + c3.message);
		            span3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c3.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message3.setText(span3,BufferType.SPANNABLE);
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
				}else if(answer.comments.size() == 4){
					Comment c1 = answer.comments.get(0);
					Comment c2 = answer.comments.get(1);
					Comment c3 = answer.comments.get(2);
					Comment c4 = answer.comments.get(3);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span1 = SmileUtils.getSmiledText(context, c1.user.userName+" : " + c1.message);
		            span1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c1.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message1.setText(span1,BufferType.SPANNABLE);
		            Spannable span2 = SmileUtils.getSmiledText(context, c2.user.userName+" : " + c2.message);
		            span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c2.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message2.setText(span2,BufferType.SPANNABLE);
		            Spannable span3 = SmileUtils.getSmiledText(context, c3.user.userName+" : " + c3.message);
		            span3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c3.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message3.setText(span3,BufferType.SPANNABLE);
		            Spannable span4 = SmileUtils.getSmiledText(context, c4.user.userName+" : " + c4.message);
		            span4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c4.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message4.setText(span4,BufferType.SPANNABLE);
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
				}else{
					// Five or more comments: only indexes 0 to 4 are read, so the list must hold
					// at least five here, which the earlier size checks ensure. The more view is
					// the only sign that further comments exist.
					Comment c1 = answer.comments.get(0);
					Comment c2 = answer.comments.get(1);
					Comment c3 = answer.comments.get(2);
					Comment c4 = answer.comments.get(3);
					Comment c5 = answer.comments.get(4);
					comment.replyLinear.setVisibility(View.VISIBLE);
					Spannable span1 = SmileUtils.getSmiledText(context, c1.user.userName+" : " + c1.message);
		            span1.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c1.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message1.setText(span1,BufferType.SPANNABLE);
		            Spannable span2 = SmileUtils.getSmiledText(context, c2.user.userName+" : " + c2.message);
		            span2.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c2.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message2.setText(span2,BufferType.SPANNABLE);
		            Spannable span3 = SmileUtils.getSmiledText(context, c3.user.userName+" : " + c3.message);
		            span3.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c3.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message3.setText(span3,BufferType.SPANNABLE);
		            Spannable span4 = SmileUtils.getSmiledText(context, c4.user.userName+" : " + c4.message);
		            span4.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c4.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message4.setText(span4,BufferType.SPANNABLE);
		            Spannable span5 = SmileUtils.getSmiledText(context, c5.user.userName+" : " + c5.message);
		            span5.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.pink)),0, c5.user.userName.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		            comment.message5.setText(span5,BufferType.SPANNABLE);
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
			}else{
				// No comments: the reply area is hidden and all five lines are cleared, so a
				// recycled row shows nothing from its earlier answer.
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

		// Returns the bound row. It is either the newly inflated view or the recycled convertView,
		// now filled for this position.
		return convertView;
	}

	/**
	 * Holder for the question row, kept in the row's tag so that binding skips findViewById. Being
	 * a static nested class, it keeps no reference to the adapter, and the outer class can still
	 * reach its private fields.
	 */
	static class Head {
		private ImageView icon;
		private TextView userName;
		private TextView userInfo;
		private TextView floor;
		private TextView focus;
		private TextView time;
		private TextView topicArticle;
		private ImageView image1;
		private ImageView image2;
		private ImageView image3;
		private ImageView image4;
		private ImageView image5;
		private ImageView image6;
		private ImageView image7;
		private ImageView image8;
		private ImageView image9;
		private TextView questionContent;
		private TextView viewCount;
		private TextView collectCount;
		private TextView contentCount;
	}

	/**
	 * Holder for an answer row. It keeps the user, text and count views, the praise and reply
	 * buttons, and the comment preview: five message lines, four views that are toggled along with
	 * them, and the more view that appears when there are five or more comments.
	 */
	static class Bottom {
		private ImageView icon;
		private TextView userName;
		private TextView userInfo;
		private TextView floor;
		private TextView topicComment;
		private TextView time;
		private LinearLayout praise;
		private TextView agreeCount;
		private LinearLayout commentBtn;
		private LinearLayout replyLinear;
		private TextView more;
		private TextView message1;
		private TextView message2;
		private TextView message3;
		private TextView message4;
		private TextView message5;
		private View view1;
		private View view2;
		private View view3;
		private View view4;
		
	}

}
