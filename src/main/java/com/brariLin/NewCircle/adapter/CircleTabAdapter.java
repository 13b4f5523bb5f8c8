/*
 * Feeds a ListView with three row layouts: row 0 is a banner whose ViewPager pages through grids
 * of topics, row 1 is a title row, and each later row shows one CircleQuestion, offset by two. The
 * constructor builds the topic pages once into viewList, which the inner mPagerAdapter then
 * serves. Question rows open NewCircleDetailActivity with the question id, send a praise request,
 * or open a shared "more" dialog. That dialog either favorites the question or opens a
 * confirmation dialog whose confirm button reports the id stored in selectedQId. The three
 * requests read the login count from shared preferences, send a GET, and toast according to the
 * "result" field of the JSON reply.
 */
package com.brariLin.NewCircle.adapter;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.NewCircleDetailActivity;
import com.brariLin.NewCircle.model.CircleQuestion;
import com.brariLin.NewCircle.model.TopicTemp;
import com.brariLin.application.ImageLoaderListner;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.myview.MyGridView;
import com.brariLin.common.myview.MyViewPager;
import com.brariLin.common.myview.ScreenTools;
import com.brariLin.common.utils.TimeUtil;
import com.brariLin.loginAndRegister.LoginActivity;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class CircleTabAdapter extends BaseAdapter implements OnClickListener{

	/**
	 * Source for the banner pages. It is read once, by setGrid in the constructor.
	 */
	private List<TopicTemp> topicList;
	/**
	 * Question rows; question i is drawn at list position i + 2.
	 */
	private List<CircleQuestion> data;
	private Activity mContext;
	private AsyncHttpClient client;
	private RequestParams params;
	/**
	 * The single "more" menu dialog shared by all rows; its option listeners are rebound on every
	 * tap of a row's more button.
	 */
	Dialog dialog;
	/**
	 * Written when the report option is chosen and read by onClick when the confirmation dialog's
	 * confirm button is pressed.
	 */
	private String selectedQId;

	/**
	 * Report confirmation dialog; the three request callbacks also dismiss it.
	 */
	Dialog cancelDialog;

	mPagerAdapter mPageAdapter;
	/**
	 * One inflated grid page per group of up to four topics, filled by setGrid and indexed by
	 * mPagerAdapter.
	 */
	private List<View> viewList;
	private ViewPager mViewPager;
	private View mTopView, topView;
	private int viewSize;

	/**
	 * Only creates viewList. getCount and setGrid read data and topicList, so the list should be
	 * given the three-argument form.
	 */
	public CircleTabAdapter(Activity context) {
		this.mContext = context;
		viewList = new ArrayList<>();
	}

	/**
	 * Order matters: this(context) must create viewList and topicList must be assigned before
	 * setGrid fills them, and the pager adapter is made only after every page exists.
	 */
	public CircleTabAdapter(Activity context, List<CircleQuestion> problemList, List<TopicTemp> topicList) {
		this(context);
		this.data = problemList;
		this.topicList = topicList;
		System.out.println("得到的所有东西是："+this.topicList);
		setGrid();
		mPageAdapter = new mPagerAdapter();
		mPageAdapter.notifyDataSetChanged();
		setView();
	}

	/**
	 * Builds both dialogs once. cancelDialog's cancel and sure buttons route to this adapter's
	 * onClick, and both windows are centred with zero offset.
	 */
	private void setView() {
		cancelDialog = new Dialog(mContext, R.style.diaryDialog);
		cancelDialog.setContentView(R.layout.dialog_report);
		cancelDialog.findViewById(R.id.cancel).setOnClickListener(this);
		cancelDialog.findViewById(R.id.sure).setOnClickListener(this);

		Window cancelWindow = cancelDialog.getWindow();
		WindowManager.LayoutParams cancelLp = cancelWindow.getAttributes();
		cancelWindow.setGravity(Gravity.CENTER);
		cancelLp.x = 0; // 新位置X坐标
		cancelLp.y = 0; // 新位置Y坐标
		cancelWindow.setAttributes(cancelLp);

		dialog = new Dialog(mContext, R.style.WhiteDialog);
		dialog.setContentView(R.layout.dialog_circle_item);
		Window dialogWindow = dialog.getWindow();
		WindowManager.LayoutParams dialogLp = dialogWindow.getAttributes();
		dialogWindow.setGravity(Gravity.CENTER);
		dialogLp.x = 0; // 新位置X坐标
		dialogLp.y = 0; // 新位置Y坐标
		dialogWindow.setAttributes(dialogLp);
	}

	/**
	 * Splits topicList into pager pages of up to 4 topics. viewSize = ceil(size / 4), so 5 topics
	 * give 2 pages, holding indices 0–3 and 4. With 0 topics there is 1 page with no items.
	 */
	private void setGrid() {
		int totalSize = 4;
		viewSize = topicList.size() == 0 ? 1 : (topicList.size() + totalSize - 1) / totalSize;
		for (int j = 0; j < viewSize; j++) {
			View view = LayoutInflater.from(mContext).inflate(R.layout.viewpager_circle_grid, null);
			MyGridView gridView = (MyGridView) view.findViewById(R.id.circle_grid);
			List<TopicTemp> itemList = new ArrayList<>();
			//如果topicList的大小大于 4 * j + 4
			int maxSize;
			// Ends the page at its fourth slot while more topics follow; otherwise the list end
			// closes it. With 9 topics, viewSize is 3 and page 2 covers only index 8.
			if (topicList.size() > (totalSize * j + 4)){
				maxSize = totalSize * j + totalSize;
			}else {
				maxSize = topicList.size();
			}
			for (int i = totalSize * j; i < maxSize; i++) {
				itemList.add(topicList.get(i));
			}
			// Each page gets its own adapter over a new sublist of the topic references.
			CircleGridAdapter adapter = new CircleGridAdapter(mContext, itemList);
			gridView.setAdapter(adapter);
			viewList.add(view);
		}
	}

	@Override
	public int getCount() {
		// Two fixed rows, the banner and the title, precede the questions, so 3 questions give 5
		// rows.
		return data.size() + 2;
	}

	@Override
	public Object getItem(int position) {
		// Returns the position itself, not the question at that position.
		return position;
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	/**
	 * 重写getViewTypeCount()和getItemViewType()，使列表适配器具有多个布局
	 */
	@Override
	public int getItemViewType(int position) {
		// Positions 0 and 1 get their own types and all later positions share type 2, so values
		// stay within 0..2 as getViewTypeCount requires.
		int i = -1;
		if (position == 0 || position == 1) {
			i = position;
		} else {
			i = 2;
		}
		return i;
	}

	@Override
	public int getViewTypeCount() {
		// 表示当前Adapter中有多少种布局
		return 3;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// ListView recycles a convertView only into a row of the same view type, so the tag cast
		// below matches the holder that was created for it.
		final int type = getItemViewType(position);
		Question item = null;
		ViewHolder banner = null;
		CircleTitle title = null;
		if (convertView == null) {
			switch (type) {
				case 0:
					banner = new ViewHolder();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_first_item, null);
					banner.viewPager = (MyViewPager) convertView.findViewById(R.id.viewPager);
					convertView.setTag(banner);
					break;
				case 1:
					title = new CircleTitle();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.circle_title, null);
					title.title = (TextView) convertView.findViewById(R.id.title);
					convertView.setTag(title);
					break;
				case 2:
					item = new Question();
					convertView = LayoutInflater.from(mContext).inflate(R.layout.listitem_circle_tab, null);
					item.userIcon = (ImageView) convertView.findViewById(R.id.user_icon);
					item.praiseCount = (TextView) convertView.findViewById(R.id.praise_count);
					item.shareCount = (TextView) convertView.findViewById(R.id.share_count);
					item.share = convertView.findViewById(R.id.share);
					item.comment = convertView.findViewById(R.id.comment);
					item.praise = convertView.findViewById(R.id.praise);
					item.moreBtn = (ImageView) convertView.findViewById(R.id.more_btn);
					item.moreBtn.setVisibility(View.VISIBLE);
					item.content = (TextView) convertView.findViewById(R.id.user_name);
					item.gridView = (MyGridView) convertView.findViewById(R.id.grid_view);
					item.ivOne = (ImageView) convertView.findViewById(R.id.image);
					item.user = (TextView) convertView.findViewById(R.id.user);
					item.time = (TextView) convertView.findViewById(R.id.time);
					item.answer_count = (TextView) convertView.findViewById(R.id.answer_count);

					convertView.setTag(item);
					break;
			}
		} else {
			switch (type) {
				case 0:
					banner = (ViewHolder) convertView.getTag();
					break;
				case 1:
					title = (CircleTitle) convertView.getTag();
					break;
				case 2:
					item = (Question) convertView.getTag();
					break;
			}
		}

		// Type 1 rows keep their inflated layout unchanged; only the banner and question rows are
		// bound here.
		switch (type) {
			case 0:
				// The same pager adapter is reattached each time row 0 is drawn, which resets the
				// banner to its first page.
				banner.viewPager.setAdapter(mPageAdapter);
				mPageAdapter.notifyDataSetChanged();
				banner.viewPager.setCurrentItem(0);
				break;
			case 2:
				// Final so that the click listeners below can capture this row's question id.
				final String id = data.get(position - 2).questionId;
				// The attachment count picks the layout: 0 hides both image views, 1 uses the
				// single image, 4 uses a 2×2 grid, and any other count uses three columns.
				if (data.get(position - 2).attaches.size() == 0) {
					item.ivOne.setVisibility(View.GONE);
					item.gridView.setVisibility(View.GONE);
				} else if (data.get(position - 2).attaches.size() == 1) {
					item.ivOne.setVisibility(View.VISIBLE);
					ImageLoader.getInstance().displayImage(data.get(position - 2).attaches.get(0).url, item.ivOne,
							new ImageLoaderListner(mContext, item.ivOne));
					String url = data.get(position - 2).attaches.get(0).url;

					item.ivOne.setOnClickListener(new OnClickListener() {

						@Override
						public void onClick(View view) {
							Intent intent = new Intent();
							Bundle b = new Bundle();
							b.putString("qid", id);
							intent.putExtras(b);
							intent.setClass(mContext, NewCircleDetailActivity.class);
							mContext.startActivity(intent);
						}
					});
					item.gridView.setVisibility(View.GONE);
				} else if(data.get(position - 2).attaches.size() == 4){
					ScreenTools screentools = ScreenTools.instance(mContext);
					// Usable width is the screen width minus 65dp, and each column is a third of
					// it.
					int totalWidth = screentools.getScreenWidth() - screentools.dip2px(65);
					item.ivOne.setVisibility(View.GONE);
					item.gridView.setVisibility(View.VISIBLE);
					item.gridView.setNumColumns(2);
					LayoutParams params = item.gridView.getLayoutParams();
					// A 2×2 grid takes two column widths plus 2dp of spacing. With a totalWidth of
					// 900px that is 600px + 2dp on each side.
					params.width = totalWidth / 3 * 2 + screentools.dip2px(2);
					params.height = totalWidth / 3 * 2 + screentools.dip2px(2);
					item.gridView.setLayoutParams(params);
					item.gridView.setColumnWidth(totalWidth / 3);
					if (item.gridView != null) {
						GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext,
								data.get(position - 2).attaches, id);
						item.gridView.setAdapter(gridViewAdapter);
					}
				}else{
					ScreenTools screentools = ScreenTools.instance(mContext);
					int totalWidth = screentools.getScreenWidth() - screentools.dip2px(65);
					item.ivOne.setVisibility(View.GONE);
					item.gridView.setVisibility(View.VISIBLE);
					item.gridView.setNumColumns(3);
					LayoutParams params = item.gridView.getLayoutParams();
					int size;
					params.width = totalWidth;
					// Rows = ceil(count / 3). For example, 5 attachments give 1 + 1 = 2 rows.
					if (data.get(position - 2).attaches.size() % 3 == 0){
						size = data.get(position - 2).attaches.size() / 3;
					}else {
						size = data.get(position - 2).attaches.size() / 3 + 1;
					}
					int padding;
					// One 2dp gap is added between rows for 1 to 3 rows, and none for 4 or more.
					// So 5 attachments give a height of totalWidth/3 × 2 + 2dp, and 10 attachments
					// give totalWidth/3 × 4.
					if (size == 1 || size == 2 || size==3){
						padding = size -1;
					}
					else {
						padding = 0;
					}
					params.height = totalWidth / 3 * size + screentools.dip2px(2) * padding;
					item.gridView.setColumnWidth(totalWidth / 3);
					if (item.gridView != null) {
						GridViewAdapter gridViewAdapter = new GridViewAdapter(mContext,
								data.get(position - 2).attaches, id);
						item.gridView.setAdapter(gridViewAdapter);
					}
					item.gridView.setLayoutParams(params);
				}
				item.content.setText(data.get(position - 2).questionContent);
				item.user.setText(data.get(position - 2).user.userName);
				item.time.setText(TimeUtil.HandleTime(data.get(position - 2).updateTime));
				// The counts are strings. Null, "0" and the text "null" all show the fixed label
				// instead of a number; the same rule applies to praise and share below.
				if (data.get(position - 2).answerCount==null||data.get(position - 2).answerCount.equals("0")||data.get(position - 2).answerCount.equals("null")){
					item.answer_count.setText("评论");
				}else {
					item.answer_count.setText(data.get(position-2).answerCount);
				}
				if (data.get(position - 2).thanksCount==null||data.get(position - 2).thanksCount.equals("0")||data.get(position - 2).thanksCount.equals("null")){
					item.praiseCount.setText("点赞");
				}else {
					item.praiseCount.setText(data.get(position-2).thanksCount);
				}
				if (data.get(position - 2).shareCount==null||data.get(position - 2).shareCount.equals("0")||data.get(position - 2).shareCount.equals("null")){
					item.shareCount.setText("分享");
				}else {
					item.shareCount.setText(data.get(position-2).shareCount);
				}
				ImageLoader.getInstance().displayImage(data.get(position-2).user.avatarFile,item.userIcon);
				item.comment.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// A stored COUNT of 0 is treated as logged out and goes to LoginActivity.
						// Otherwise the detail screen opens with flag 1, unlike the plain row tap.
						if (MyApplication.sp.getInt("COUNT", 0) == 0) {
							mContext.startActivity(new Intent(mContext, LoginActivity.class));
						} else {
							Intent intent = new Intent();
							Bundle b = new Bundle();
							b.putString("qid", id);
							b.putInt("flag", 1);
							intent.putExtras(b);
							intent.setClass(mContext, NewCircleDetailActivity.class);
							mContext.startActivity(intent);
						}
					}
				});
				item.praise.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// Passes the tapped praise view so the reply can update the count shown
						// under it.
						thankQuestion(v, id);
					}
				});

				convertView.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View arg0) {
						Intent intent = new Intent();
						Bundle b = new Bundle();
						b.putString("qid", id);
						intent.putExtras(b);
						intent.setClass(mContext, NewCircleDetailActivity.class);
						mContext.startActivity(intent);
					}
				});

				item.moreBtn.setOnClickListener(new OnClickListener() {

					@Override
					public void onClick(View v) {
						// The listeners are reattached on each open, so the dialog's options act
						// on the row whose more button was tapped last.
						dialog.findViewById(R.id.select_pic).setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								// Saves the id for onClick. The report itself is sent only after
								// the confirm button is pressed.
								selectedQId = id;
								cancelDialog.show();
								dialog.dismiss();
							}
						});
						dialog.findViewById(R.id.take_pic).setOnClickListener(new OnClickListener() {

							@Override
							public void onClick(View v) {
								favoriteItem(id);
								dialog.dismiss();
							}
						});
						dialog.show();
					}
				});
				break;
		}
		return convertView;
	}

	@Override
	public void onClick(View v) {
		// Receives only the two cancelDialog buttons registered in setView. On sure, the dialog
		// stays open until the report callback dismisses it.
		switch (v.getId()){
			case R.id.cancel:
				cancelDialog.dismiss();
				break;
			case R.id.sure:
				reportCircle(selectedQId);
				break;
		}
	}

	/**
	 * Pages are the prebuilt views in viewList. instantiateItem returns the view itself as the
	 * page key, which is why isViewFromObject compares by identity.
	 */
	public class mPagerAdapter extends PagerAdapter {

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			return arg0 == arg1;
		}

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {
			// Removes the same cached view that instantiateItem added, so pages are reused rather
			// than rebuilt.
			container.removeView(viewList.get(position));

		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			container.addView(viewList.get(position));
			return viewList.get(position);
		}

	}

	/**
	 * Holder for the banner row (type 0).
	 */
	static class ViewHolder {
		private MyViewPager viewPager;
	}

	/**
	 * Holder for question rows (type 2).
	 */
	static class Question {
		public ImageView ivOne;

		private TextView praiseCount, shareCount, content, user, time, answer_count;
		private MyGridView gridView;
		private View share, comment, praise;
		private ImageView moreBtn;
		private ImageView userIcon;

	}

	/**
	 * Holder for the title row (type 1).
	 */
	static class CircleTitle {
		private TextView title;
	}

	/**
	 * 收藏
      */
	private void favoriteItem(String itemId){
		params = new RequestParams();
		// When COUNT is 0, this starts LoginActivity and continues, so the request is sent with
		// type and item_id but no uid.
		if (MyApplication.sp.getInt("COUNT", 0) != 0) {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		} else {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
		}
		params.put("type", "question");
		params.put("item_id", itemId);

		// Each call creates a new client and a new params object, replacing the fields.
		client = new AsyncHttpClient();
		client.get(mContext, MyURL.favoriteItemURL, params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("args2" + new String(arg2));
						try {
							JSONObject jsonObject = new JSONObject(new String(arg2));
							System.out.println("所有的问题是：" + jsonObject);
							// A result of 1 means success. cancelDialog is dismissed on both
							// replies, but a JSON parse error only prints the stack trace.
							if (jsonObject.getInt("result") == 1) {
								Toast.makeText(mContext, "收藏成功", Toast.LENGTH_SHORT).show();
							} else {
								Toast.makeText(mContext, "收藏失败", Toast.LENGTH_SHORT).show();
							}
							cancelDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
						Toast.makeText(mContext, "无网络", Toast.LENGTH_SHORT).show();
						cancelDialog.dismiss();
					}
				});
	}

	/**
	 * 点赞
     */
	private void thankQuestion(final View v, String qId) {
		params = new RequestParams();
		// Unlike favoriteItem, this returns before any request when the user is logged out.
		if (MyApplication.sp.getInt("COUNT", 0) != 0) {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		} else {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			return;
		}
		params.put("qid", qId);
		client = new AsyncHttpClient();
		client.get(mContext, MyURL.thankQuestionURL, params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("args2" + new String(arg2));
						try {
							JSONObject jsonObject = new JSONObject(new String(arg2));
							System.out.println("所有的问题是：" + jsonObject);
							int result = jsonObject.getInt("result");
								// The count is updated only when result and flag are both 1. Any
								// other flag with result 1 means the question was already praised,
								// and only a toast is shown.
								if (result == 1) {
									int flag = jsonObject.getInt("flag");
									if (flag == 1) {
										int count = jsonObject.getInt("count");
										// findViewById searches v and the views under it for the
										// count label.
										TextView praise_count = (TextView) v.findViewById(R.id.praise_count);
										praise_count.setText(count + "");
										Toast.makeText(mContext, "点赞成功", Toast.LENGTH_SHORT).show();
									} else {
										Toast.makeText(mContext, "您已经点赞过了", Toast.LENGTH_SHORT).show();
									}
								} else {
									Toast.makeText(mContext, "点赞失败", Toast.LENGTH_SHORT).show();
								}
								cancelDialog.dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
						Toast.makeText(mContext, "无网络", Toast.LENGTH_SHORT).show();
						cancelDialog.dismiss();
					}
				});
	}

	/**
	 * qId comes from selectedQId, and a fixed reason text is always sent. A logged-out user goes
	 * to LoginActivity with no request sent.
	 */
	private void reportCircle(String qId) {
		params = new RequestParams();
		if (MyApplication.sp.getInt("COUNT", 0) != 0) {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		} else {
			mContext.startActivity(new Intent(mContext, LoginActivity.class));
			return;
		}
		params.put("type", "question");
		params.put("target_id", qId);
		params.put("reason", "默认举报");

		client = new AsyncHttpClient();
		client.get(mContext, MyURL.reportURL, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				System.out.println("args2" + new String(arg2));
				try {
					JSONObject jsonObject = new JSONObject(new String(arg2));
					System.out.println("所有的问题是：" + jsonObject);
					if (jsonObject.getInt("result") == 1) {
						Toast.makeText(mContext, "举报成功", Toast.LENGTH_SHORT).show();
					} else {
						Toast.makeText(mContext, "举报失败", Toast.LENGTH_SHORT).show();
					}
					cancelDialog.dismiss();
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2, Throwable arg3) {
				Toast.makeText(mContext, "无网络", Toast.LENGTH_SHORT).show();
				// A network failure also closes the confirmation dialog, so the user can pick the
				// report option again.
				cancelDialog.dismiss();
			}
		});
	}
}
