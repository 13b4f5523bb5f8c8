/*
 * Feeds a ListView for a topic circle. Row 0 shows the topic header from a TopicDetail, row 1
 * shows a two-tab switcher, and each later row shows one CircleQuestion taken from questionList at
 * position minus 2. getCount, getItemViewType and getViewTypeCount keep that layout consistent, so
 * the list only recycles a view into a row of the same kind. getView inflates a layout, caches its
 * child views in a holder stored as the view's tag, then rebinds text, images and click listeners
 * on every call. Clicks lead to a follow request through FocusTopic, the circle activity's list
 * switch, login, or NewCircleDetailActivity with the question id.
 */
package com.brariLin.NewCircle.adapter;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.CircleActivity;
import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.NewCircle.model.CircleQuestion;
import com.brariLin.NewCircle.model.TopicDetail;
import com.brariLin.application.ImageLoaderListner;
import com.brariLin.application.MyApplication;
import com.brariLin.common.myview.MyGridView;
import com.brariLin.common.myview.ScreenTools;
import com.brariLin.common.utils.MyData;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.loginAndRegister.LoginActivity;
import com.brariLin.netUtil.FocusTopic;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.LinkedList;

public class CircleAdapter extends BaseAdapter implements MyData {

	/**
	 * Questions shown from row 2 on; the adapter holds the caller's list reference, so changes to
	 * that list appear after notifyDataSetChanged.
	 */
	private LinkedList<CircleQuestion> questionList;
	private LayoutInflater layoutInflater;
	private Activity context;
	/**
	 * Source of the header row; its fields are read again on each bind of row 0, so updating them
	 * and re-notifying refreshes the header.
	 */
	private TopicDetail topicDetail;
	SharedPreferences sp;
	SharedPreferences.Editor editor;
	/**
	 * Topic id passed to FocusTopic when the header's join label is clicked.
	 */
	private String tId;
	/**
	 * Written whenever the header is bound or its join label is clicked; nothing in this class
	 * reads it back.
	 */
	public static boolean focusFlag;
	
	public CircleAdapter(Activity context, LinkedList<CircleQuestion> questionList, TopicDetail topicDetail,
			String tId) {
		this.context = context;
		this.sp = context.getSharedPreferences("userInfo", 0);
		this.editor = sp.edit();
		this.questionList = questionList;
		this.layoutInflater = LayoutInflater.from(context);
		this.tId = tId;
		this.topicDetail = topicDetail;
	}

	@Override
	public int getCount() {
		// Two fixed rows come before the questions, so an empty list still yields the header and
		// tab rows, and position p maps to questionList index p - 2.
		return this.questionList.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		
		// Returns the boxed position, not the CircleQuestion; a caller that needs the question
		// must index questionList at position - 2 itself.
		return position;
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}
	
	@Override
	public int getItemViewType(int position) {
		// row 0 is the topic header, row 1 the tab switcher, the rest are questions
		switch (position) {
		// Returning position for 0 and 1 keeps every type inside 0..2, the range getViewTypeCount
		// declares; a type outside that range would break ListView's view recycling.
		case 0:
			return position;
		case 1:
			return position;
		default:
			return 2;
		}
	}

	@Override
	public int getViewTypeCount() {
		// Must match the three distinct values getItemViewType returns.
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		
		int type = getItemViewType(position);
		ViewHolder viewHolder = null;
		TopItem item = null;
		Question question = null;

		// A new view is inflated and its child lookups are cached in a holder tag. A recycled view
		// comes back only for the type it was built for, so the tag casts in the else branch find
		// the holder stored here.
		if (convertView == null) {
			switch (type) {
			case 0:
				item = new TopItem();
				convertView = this.layoutInflater.inflate(R.layout.circle_list_head, null);
				item.topicPic = (CircleImageView) convertView.findViewById(R.id.topic_pic);
				item.title = (TextView) convertView.findViewById(R.id.topic_title);
				item.topicNum = (TextView) convertView.findViewById(R.id.topic_num);
				item.CirclePeopleNum = (TextView) convertView.findViewById(R.id.topic_people_num);
				item.todayRefresh = (TextView) convertView.findViewById(R.id.today_refresh);
				item.join = (TextView) convertView.findViewById(R.id.join);
				convertView.setTag(item);
				break;
			case 1:
				viewHolder = new ViewHolder();
				convertView = this.layoutInflater.inflate(R.layout.circle_center_layout, null);
				viewHolder.topic = (TextView) convertView.findViewById(R.id.topic);
				viewHolder.user = (TextView) convertView.findViewById(R.id.user);
				convertView.setTag(viewHolder);
				break;
			case 2:
				question = new Question();
				convertView = LayoutInflater.from(context).inflate(R.layout.listitem_circle_tab, null);
				question.share = convertView.findViewById(R.id.share);
				question.comment = convertView.findViewById(R.id.comment);
				question.praise = convertView.findViewById(R.id.praise);
				question.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
				question.praiseCount = (TextView) convertView.findViewById(R.id.praise_count);
				question.shareCount = (TextView) convertView.findViewById(R.id.share_count);
				question.content = (TextView) convertView.findViewById(R.id.user_name);
				question.gridView = (MyGridView) convertView.findViewById(R.id.grid_view);
				question.ivOne = (ImageView) convertView.findViewById(R.id.image);
				question.user = (TextView) convertView.findViewById(R.id.user);
				question.time = (TextView) convertView.findViewById(R.id.time);
				question.answer_count = (TextView) convertView.findViewById(R.id.answer_count);
				convertView.setTag(question);
				break;
			}
		} else {
			switch (type) {
			case 0:
				item = (TopItem) convertView.getTag();
				break;
			case 1:
				viewHolder = (ViewHolder) convertView.getTag();
				break;
			case 2:
				question = (Question) convertView.getTag();
				break;
			}
		}
		// Binding runs for new and recycled views alike, so every field and listener is set again
		// here; anything left unset would keep the previous row's content.
		switch (type) {
		case 0:
			item.title.setText(this.topicDetail.topicTitle);
			ImageLoader.getInstance().displayImage(this.topicDetail.topicPic, item.topicPic);
			if(this.topicDetail.isFocus) {
				item.join.setText("已关注");
				item.join.setTextColor(this.context.getResources().getColor(R.color.white));
				// focusFlag is static, so it is shared by every CircleAdapter. The click listener
				// below reads the state from this header's label at click time instead.
				focusFlag = this.topicDetail.isFocus;
			} else {
				item.join.setText("+  关注");
				item.join.setTextColor(this.context.getResources().getColor(R.color.white));
				focusFlag = this.topicDetail.isFocus;
			}
			item.join.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// Only the exact followed text counts as followed; any other label text sends
					// false to FocusTopic.
					boolean isFocus = "已关注".equals(((TextView) v).getText().toString());
					focusFlag = isFocus;
					FocusTopic focusTopic = new FocusTopic(context, tId, isFocus);
					focusTopic.doFocus((TextView) v);
				}
			});
			item.topicNum.setText("话题:" + this.topicDetail.allUpdate);
			item.CirclePeopleNum.setText("圈友:" + this.topicDetail.focusCount);
			item.todayRefresh.setText("今日更新:" + this.topicDetail.todayUpdate);
			break;
		case 1:
			// The user tab acts only when CircleActivity's flag is 0, setting it to 1 and loading
			// list content 1; a click while the flag is already 1 does nothing.
			viewHolder.user.setOnClickListener(new OnClickListener() {
				
				@Override
				public void onClick(View v) {
					switch (CircleActivity.instance.flag) {
					case 1:
						break;
					case 0:
						CircleActivity.instance.flag = 1;
						CircleActivity.instance.setListContent(1);
						break;
					}
				}
			});
			break;
		case 2:
			// id is final so the listeners created below capture this row's question id; each
			// rebind replaces them, so a recycled row opens the question it now shows.
			final String id = questionList.get(position-2).questionId;			
			// The attachment count picks the layout: 0 hides both image views, 1 uses the single
			// ImageView, 4 uses a 2-column grid, and any other count uses a 3-column grid.
			if(questionList.get(position-2).attaches.size() == 0) {
				question.ivOne.setVisibility(View.GONE);
				question.gridView.setVisibility(View.GONE);	
			} else if(questionList.get(position-2).attaches.size() == 1) {
				question.ivOne.setVisibility(View.VISIBLE);
				ImageLoader.getInstance().displayImage(questionList.get(position - 2).attaches.get(0).url, question.ivOne,
						new ImageLoaderListner(context, question.ivOne));
				final String url = questionList.get(position - 2).attaches.get(0).url;
				// Tapping the lone image opens the same detail screen as tapping the row.
				question.ivOne.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						Intent intent = new Intent();
						Bundle b = new Bundle();
						b.putString("qid", id);
						intent.putExtras(b);
						intent.setClass(context, NewCircleDetailActivity.class);
						context.startActivity(intent);
					}
				});
				question.gridView.setVisibility(View.GONE);
			} else if(questionList.get(position-2).attaches.size() == 4 ) {
				ScreenTools screentools = ScreenTools.instance(context);
				// Grid width is the screen width less 65dp, and each column is a third of that.
				int totalWidth = screentools.getScreenWidth() - screentools.dip2px(65);
				question.ivOne.setVisibility(View.GONE);
				question.gridView.setVisibility(View.VISIBLE);
				question.gridView.setNumColumns(2);
				LayoutParams params = question.gridView.getLayoutParams();
				// Example: with totalWidth 885px, each cell is 885/3 = 295px and the square grid
				// is 590px plus dip2px(2). The two columns keep the cell size they would have in
				// the three-column grid.
				params.width = (totalWidth/3) * 2 + screentools.dip2px(2);
				params.height = (totalWidth/3) * 2 + screentools.dip2px(2);
				question.gridView.setLayoutParams(params);
				question.gridView.setColumnWidth(totalWidth/3);
				if (question.gridView != null) {
					GridViewAdapter gridViewAdapter = new GridViewAdapter(context,
							questionList.get(position - 2).attaches, id);
					question.gridView.setAdapter(gridViewAdapter);
				}
			} else {
				ScreenTools screentools = ScreenTools.instance(context);
				int totalWidth = screentools.getScreenWidth() - screentools.dip2px(65);
				question.ivOne.setVisibility(View.GONE);
				question.gridView.setVisibility(View.VISIBLE);
				question.gridView.setNumColumns(3);
				LayoutParams params = question.gridView.getLayoutParams();
				params.width = totalWidth;
				// lineNum is the ceiling of size / 3: with 5 attachments, 5 % 3 = 2, so 5 / 3 + 1
				// gives 2 rows.
				int  lineNum = questionList.get(position - 2).attaches.size() % 3 == 0 ?
						questionList.get(position - 2).attaches.size() / 3 : questionList.get(position - 2).attaches.size() / 3 + 1; 
				// pixel counts the 2dp gaps between rows, lineNum - 1 for 1 to 3 rows; grids with
				// more rows get no gap allowance.
				int  pixel = lineNum == 1 || lineNum == 2 || lineNum == 3 ? lineNum-1 : 0;
				// Example: 5 attachments and totalWidth 885px give a height of 295 * 2 + dip2px(2)
				// * 1.
				params.height = (totalWidth/3) * lineNum + screentools.dip2px(2)*pixel;
				question.gridView.setColumnWidth(totalWidth/3);
				if (question.gridView != null) {
					GridViewAdapter gridViewAdapter = new GridViewAdapter(context,
							questionList.get(position - 2).attaches, id);
					question.gridView.setAdapter(gridViewAdapter);
				}
				question.gridView.setLayoutParams(params);
			}
			question.content.setText(questionList.get(position - 2).questionContent);
			question.user.setText(questionList.get(position - 2).user.userName);
			question.time.setText(TimeUtil.HandleTime(questionList.get(position - 2).updateTime));
			// A count that is null, "0" or the literal text "null" shows a placeholder label
			// instead of a number; praise and share counts below follow the same rule.
			if (questionList.get(position - 2).answerCount == null || questionList.get(position - 2).answerCount.equals("0") || questionList.get(position - 2).answerCount.equals("null"))
				question.answer_count.setText("评论");
			else
				question.answer_count.setText(questionList.get(position - 2).answerCount);
			if (questionList.get(position - 2).thanksCount == null || questionList.get(position - 2).thanksCount.equals("0") 
					|| questionList.get(position - 2).thanksCount.equals("null"))
				question.praiseCount.setText("点赞");
			else
				question.praiseCount.setText(questionList.get(position - 2).thanksCount);
			if (questionList.get(position - 2).shareCount == null || questionList.get(position - 2).shareCount.equals("0") 
					|| questionList.get(position - 2).shareCount.equals("null"))
				question.shareCount.setText("分享");
			else
				question.shareCount.setText(questionList.get(position - 2).shareCount);
			ImageLoader.getInstance().displayImage(questionList.get(position-2).user.avatarFile, question.userIcon);

			question.comment.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					// A stored COUNT of 0, or no entry at all, routes to LoginActivity. Otherwise
					// the detail screen opens with flag 1 in addition to qid.
					if (MyApplication.sp.getInt("COUNT", 0) == 0) {
						context.startActivity(new Intent(context, LoginActivity.class));
					} else {
						Intent intent = new Intent();
						Bundle b = new Bundle();
						b.putString("qid", id);
						b.putInt("flag", 1);		
						intent.putExtras(b);
						intent.setClass(context, NewCircleDetailActivity.class);
						context.startActivity(intent);
					}
				}
			});
			// The praise count is captured at bind time, so each click shows that value plus one,
			// or 1 when it is empty. The label is looked up under the clicked praise view, so
			// praise_count must be inside it, and only the displayed text changes.
			final String praiseNum = questionList.get(position-2).thanksCount;
			question.praise.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					if (praiseNum == null || praiseNum.equals("0") || praiseNum.equals("null"))
						((TextView) v.findViewById(R.id.praise_count)).setText("1");
					else {
						int i = Integer.parseInt(praiseNum);
						i++;
						((TextView) v.findViewById(R.id.praise_count)).setText("" + i);
					}
				}
			});

			// Tapping elsewhere on the row opens NewCircleDetailActivity with only qid, without
			// the flag that the comment button adds.
			convertView.setOnClickListener(new OnClickListener() {

				@Override
				public void onClick(View v) {
					Intent intent = new Intent();
					Bundle b = new Bundle();
					b.putString("qid", id);
					intent.putExtras(b);
					intent.setClass(context, NewCircleDetailActivity.class);
					context.startActivity(intent);
				}
			});
			break;
		}
		return convertView;
	}

	/**
	 * Caches the header row's child views; it is stored as the tag of a type-0 view.
	 */
	static class TopItem {
		private TextView title;
		private TextView topicNum;
		private TextView CirclePeopleNum;
		private TextView todayRefresh;
		private TextView join;
		private CircleImageView topicPic;
	}
	
	/**
	 * Caches the two tab labels of row 1; topic is looked up but not bound by this adapter.
	 */
	static class ViewHolder {
		private TextView topic;
		private TextView user;
	}

	/**
	 * Caches a question row's child views so recycled rows skip findViewById; share is looked up
	 * but given no listener here.
	 */
	static class Question {
		private MyGridView gridView;
		public ImageView ivOne;
		private ImageView userIcon;
		private TextView content;
		private View share;
		private View praise;
		private View comment;
		private TextView praiseCount;
		private TextView shareCount;
		private TextView user;
		private TextView time;
		private TextView answer_count;
	}

}
