/*
 * Shows a user's home page. When its view is created, it posts the user id to the user endpoint,
 * parses the reply into a UserDet and lays the user's favourite circles out on a pager, four per
 * page. The pages are built up front into viewList, which the inner adapter serves by position.
 * Each name and icon on a page carries the circle's id as its tag, and a click opens
 * CircleActivity with that id under "tid". The activity and uid come only from the two-argument
 * constructor, and the network, inflation and navigation calls all use them.
 */
package com.brariLin.homePage.userFragment;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.CircleActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.myview.JustifyTextView;
import com.brariLin.common.myview.MyViewPager;
import com.brariLin.homePage.model.Diary;
import com.brariLin.homePage.model.UserDet;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class UserHomeFragment extends Fragment implements OnClickListener {
	private MyViewPager viewPager;
	private TextView score,sex,age,location;
	private ScrollView myScrollView;
	/**
	 * Holds one prebuilt page per group of four favourites; setViewPager fills it and
	 * mPagerAdapter reads it.
	 */
	private List<View> viewList;
	private mPagerAdapter pagerAdapter;
	
	private Activity activity;
	/**
	 * Set only after a reply with result 1; it is null until then, and setViewPager reads it.
	 */
	private UserDet user;
	private String uId;
	
	private RequestParams params;
	private AsyncHttpClient client;
	
	private LinkedList<Diary> diaryList;
	private JustifyTextView intro;
	/**
	 * Keeps the root view so setViewPager can find the add_circle view after the network reply
	 * arrives.
	 */
	private View v;
 
	/**
	 * Android recreates fragments through this no-argument constructor, which sets neither
	 * activity nor uId.
	 */
	public UserHomeFragment(){}
	
	/**
	 * Stores the host activity and the id of the user whose page is shown; both must be set before
	 * onCreateView runs.
	 */
	@SuppressLint("ValidFragment")
	public UserHomeFragment(Activity activity, String uid) {
		this();
		this.activity = activity;
		this.uId = uid;
	}

	/**
	 * Inflates the layout, looks up the pager and scroll view, then starts the request. The pager
	 * is filled later, when the reply arrives, not before this returns.
	 */
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		v = inflater.inflate(R.layout.fragment_user_home, container, false);
		viewPager = (MyViewPager) v.findViewById(R.id.viewPager);
		myScrollView = (ScrollView) v.findViewById(R.id.my_scroll);
		
		initData();
		return v;
	}

	// 每页显示4个收藏的圈子
	private void setViewPager() {
		// Builds one page per four favourites, rounding up. For example, 6 favourites give 6 / 4 =
		// 1 plus 1 for the remainder, so 2 pages, and the second page shows items 4 and 5 with
		// slots 3 and 4 hidden. With no favourites, the add_circle view and the pager are hidden
		// and no adapter is set.
		viewList = new ArrayList<View>();
		if (user.favorites.size() == 0) {
			v.findViewById(R.id.add_circle).setVisibility(View.GONE);
			viewPager.setVisibility(View.GONE);
		} else {
			int viewPagerSize;
			if (user.favorites.size() % 4 == 0) {
				viewPagerSize = user.favorites.size() / 4;
			} else {
				viewPagerSize = (user.favorites.size() / 4) + 1;
			}

			for (int i = 0; i < viewPagerSize; i++) {
				
				View view = LayoutInflater.from(activity).inflate(R.layout.viewpage_support, null);
				CircleImageView tv1 = (CircleImageView) view.findViewById(R.id.button1);
				TextView text1 = (TextView) view.findViewById(R.id.text1);
				CircleImageView tv2 = (CircleImageView) view.findViewById(R.id.button2);
				TextView text2 = (TextView) view.findViewById(R.id.text2);
				CircleImageView tv3 = (CircleImageView) view.findViewById(R.id.button3);
				TextView text3 = (TextView) view.findViewById(R.id.text3);
				CircleImageView tv4 = (CircleImageView) view.findViewById(R.id.button4);
				TextView text4 = (TextView) view.findViewById(R.id.text4);
				// Only the last page can be partial, and only when the count is not a multiple of
				// four. The remainder 1, 2 or 3 decides how many slots are filled, and the rest
				// are set to GONE.
				if (i == viewPagerSize - 1 && user.favorites.size() % 4 != 0) {
					switch (user.favorites.size() % 4) {
					case 1:
						// The item index is the page number times four plus the slot offset, so
						// the first slot on page 1 shows favourite 4.
						text1.setText(user.favorites.get(i * 4).name);
						text1.setTag(user.favorites.get(i * 4).id);
						text1.setOnClickListener(this);
						tv1.setTag(user.favorites.get(i * 4).id);
						tv1.setBackgroundResource(R.drawable.userpic);
						tv1.setOnClickListener(this);

						text2.setVisibility(View.GONE);
						tv2.setVisibility(View.GONE);

						text3.setVisibility(View.GONE);
						tv3.setVisibility(View.GONE);

						text4.setVisibility(View.GONE);
						tv4.setVisibility(View.GONE);
						break;
					case 2:
						text1.setText(user.favorites.get(i * 4).name);
						text1.setTag(user.favorites.get(i * 4).id);
						text1.setOnClickListener(this);
						tv1.setTag(user.favorites.get(i * 4).id);
						tv1.setBackgroundResource(R.drawable.userpic);
						tv1.setOnClickListener(this);

						text2.setText(user.favorites.get(i * 4 + 1).name);
						text2.setTag(user.favorites.get(i * 4 + 1).id);
						text2.setOnClickListener(this);
						tv2.setTag(user.favorites.get(i * 4 + 1).id);
						tv2.setBackgroundResource(R.drawable.userpic);
						tv2.setOnClickListener(this);

						text3.setVisibility(View.GONE);
						tv3.setVisibility(View.GONE);

						text4.setVisibility(View.GONE);
						tv4.setVisibility(View.GONE);
						break;
					case 3:
						text1.setText(user.favorites.get(i * 4).name);
						text1.setTag(user.favorites.get(i * 4).id);
						text1.setOnClickListener(this);
						tv1.setTag(user.favorites.get(i * 4).id);
						tv1.setBackgroundResource(R.drawable.userpic);
						tv1.setOnClickListener(this);

						text2.setText(user.favorites.get(i * 4 + 1).name);
						text2.setTag(user.favorites.get(i * 4 + 1).id);
						text2.setOnClickListener(this);
						tv2.setTag(user.favorites.get(i * 4 + 1).id);
						tv2.setBackgroundResource(R.drawable.userpic);
						tv2.setOnClickListener(this);

						text3.setText(user.favorites.get(i * 4 + 2).name);
						text3.setTag(user.favorites.get(i * 4 + 2).id);
						text3.setOnClickListener(this);
						tv3.setTag(user.favorites.get(i * 4 + 2).id);
						tv3.setBackgroundResource(R.drawable.userpic);
						tv3.setOnClickListener(this);

						text4.setVisibility(View.GONE);
						tv4.setVisibility(View.GONE);
						break;
					}
				} else {
					// This branch fills a full page from indexes i*4 to i*4+3. Reaching it on the
					// last page means the count divides by four, so index i*4+3 exists.
					text1.setText(user.favorites.get(i * 4).name);
					text1.setTag(user.favorites.get(i * 4).id);
					text1.setOnClickListener(this);
					tv1.setTag(user.favorites.get(i * 4).id);
					tv1.setBackgroundResource(R.drawable.userpic);
					tv1.setOnClickListener(this);
					
					
					text2.setText(user.favorites.get(i * 4 + 1).name);
					text2.setTag(user.favorites.get(i * 4 + 1).id);
					text2.setOnClickListener(this);
					tv2.setTag(user.favorites.get(i * 4 + 1).id);
					tv2.setBackgroundResource(R.drawable.userpic);
					tv2.setOnClickListener(this);
					
					text3.setText(user.favorites.get(i * 4 + 2).name);
					text3.setTag(user.favorites.get(i * 4 + 2).id);
					text3.setOnClickListener(this);
					tv3.setTag(user.favorites.get(i * 4 + 2).id);
					tv3.setBackgroundResource(R.drawable.userpic);
					tv3.setOnClickListener(this);
					
					text4.setText(user.favorites.get(i * 4 + 3).name);
					text4.setTag(user.favorites.get(i * 4 + 3).id);
					text4.setOnClickListener(this);
					tv4.setTag(user.favorites.get(i * 4 + 3).id);
					tv4.setBackgroundResource(R.drawable.userpic);
					tv4.setOnClickListener(this);

				}
				viewList.add(view);
			}

			// The adapter is attached only after every page is in viewList, because getCount reads
			// its size.
			pagerAdapter = new mPagerAdapter();
			viewPager.setAdapter(pagerAdapter);
		}
		
	}

	/**
	 * Serves the prebuilt pages. Each page view is its own key object, added to the container when
	 * the pager needs it and removed when the pager drops it.
	 */
	public class mPagerAdapter extends PagerAdapter {

		@Override
		public int getCount() {
			return viewList.size();
		}

		@Override
		public boolean isViewFromObject(View arg0, Object arg1) {
			// The identity check works because instantiateItem returns the page view itself as the
			// key.
			return arg0 == arg1;
		}

		@Override
		public void destroyItem(ViewGroup container, int position, Object object) {

			// Removes the prebuilt view at this position; it stays in viewList so it can be added
			// again later.
			container.removeView(viewList.get(position));
		}

		@Override
		public Object instantiateItem(ViewGroup container, int position) {
			
			container.addView(viewList.get(position));

			return viewList.get(position);
		}
	}

	/**
	 * Posts the uid to MyURL.userURL and handles the reply asynchronously. It must run after v and
	 * viewPager are set, because the success path uses them.
	 */
	private void initData() {
		params = new RequestParams();
		client = new AsyncHttpClient();
		params.put("uid",uId);
		client.post(activity, MyURL.userURL, params, new AsyncHttpResponseHandler() {

			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				System.out.println("所有项目"+new String(responseBody));
				JSONObject result;
				try {
					// The body is parsed as a JSON object with an integer "result". A value of 1
					// builds the user and the pages, while 0, -1 and other values leave the page
					// unfilled. A body that is not such JSON is caught and printed.
					result = new JSONObject(new String(responseBody));
					int resultValue = result.getInt("result");
					if (resultValue != 0) {
						switch (resultValue) {
						case 1:
							JSONObject userJson = result.getJSONObject("user");
							
							// user is assigned before setViewPager because that method reads
							// user.favorites.
							user = new UserDet(userJson);
							
							findViews();
							setViewPager();
							break;
						case -1:
							
							break;

						default:
							break;
						}
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				// On a network or HTTP failure only a short toast is shown, and the page stays
				// empty.
				Toast.makeText(activity, "创建失败", Toast.LENGTH_SHORT).show();
			}

		});
	}

	private void findViews() {
	}

	/**
	 * Each clickable slot carries a favourite's id as its tag, and that id is passed to
	 * CircleActivity under the "tid" key.
	 */
	@Override
	public void onClick(View v) {
		String id = (String) v.getTag();
		Intent intent = new Intent();
		intent.setClass(activity, CircleActivity.class);		
		Bundle b = new Bundle();
		b.putString("tid", id);		
		intent.putExtras(b);
		activity.startActivity(intent);
	}
}
