/*
 * Shows a paged list of schools, optionally narrowed to one province chosen from a drop-down grid,
 * with pull-to-refresh loading further pages. onCreate requests the province list and sets up the
 * views; refreshHospital then loads the first page, and initHospitalList replaces the list and
 * adapter. Picking a province resets page to 1 and reloads. GetHospitalDataTask captures page and
 * selectedProvince when it is created, and it adds its results to the top of schoolList only if
 * neither has changed by the time it finishes. The initial load, the province picker and the
 * refresh task therefore all share page, selectedProvince and schoolList.
 */
package com.brariLin.homePage;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.homePage.adapter.SchoolAdapter;
import com.brariLin.homePage.model.Area;
import com.brariLin.homePage.model.School;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.NameValuePair;
import org.apache.http.client.ClientProtocolException;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.util.EntityUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SchoolActivity extends BaseActivity implements View.OnClickListener {

	/**
	 * Filled by getAreaData and read by PopupGridAdapter and by the grid click handler; grid
	 * positions are indexes into this list.
	 */
	private List<Area> areaList;

	private PullToRefreshListView mHospitalList;

	private RequestParams params;
	private AsyncHttpClient client;
	/**
	 * Next page to request: initHospitalList moves it from 1 to 2 after the first load, and
	 * GetHospitalDataTask advances it after each response it reads.
	 */
	private int page = 1;
	private GridView lv_group;
	private View view;
	private View location;
	private View search;
	/**
	 * Empty means no province filter, so no "area" parameter is sent.
	 */
	private String selectedProvince = "";
	private LinkedList<School> schoolList;
	private SchoolAdapter parkAdapter;

	private PopupWindow popupWindow;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park);
		// The area request starts before the views exist; its reply can arrive before or after the
		// popup grid is built, which the null check on lv_group handles.
		getAreaData();
		findViews();
	}

	private void findViews() {
		show();
		mHospitalList = (PullToRefreshListView) findViewById(R.id.hospital_list);
		mHospitalList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				new GetHospitalDataTask().execute();
			}
		});
		findViewById(R.id.backBtn).setOnClickListener(this);
		location = findViewById(R.id.location);
		search = findViewById(R.id.search);
		location.setOnClickListener(this);
		search.setOnClickListener(this);
		// Loads the first page with the current province, which is empty at start.
		refreshHospital();

	}

	private void getAreaData() {
		areaList = new ArrayList<Area>();
		params = new RequestParams();
		client = new AsyncHttpClient();
		client.post(this, MyURL.schoolAreaURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						try {
							JSONObject jo = new JSONObject(new String(responseBody));
							int result = jo.getInt("result");
							System.out.println("得到的" + new String(responseBody));
							if (result == 1) {
								JSONArray ja = jo.getJSONArray("areas");
								for (int i = 0; i < ja.length(); i++) {
									Area area = new Area(ja.getJSONObject(i));
									areaList.add(area);
								}
								// The grid exists only after the popup has been opened once; if it
								// exists, it is told that the areas changed.
								if (lv_group != null)
									((BaseAdapter) lv_group.getAdapter()).notifyDataSetChanged();
								dismiss();
							} else {
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						Toast.makeText(SchoolActivity.this, "创建失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}

	/**
	 * The popup and its grid are built on the first call only and reused afterwards; lv_group is
	 * assigned here and nowhere else.
	 */
	private void showWindow(View parent) {
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(
					R.layout.popupwindow_doctor_search, null);
			lv_group = (GridView) view.findViewById(R.id.lvGroup);
			PopupGridAdapter groupAdapter = new PopupGridAdapter();
			lv_group.setAdapter(groupAdapter);
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		// Setting a background drawable together with outside-touchable lets a touch outside the
		// popup close it.
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		popupWindow.showAsDropDown(parent, 0, -10);
		// The listener is set again each time the popup opens, replacing the previous one.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> adapterView, View itemView, int position,
					long id) {
				if (popupWindow != null) {
					// page is reset before refreshHospital, whose reply runs initHospitalList and
					// moves it to 2, so later pulls continue from page 2 of the new province. A
					// refresh task still running sees the changed province or page and drops its
					// result.
					page = 1;
					selectedProvince = areaList.get(position).getProvince();
					refreshHospital();
					popupWindow.dismiss();
				}
			}
		});
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;
		case R.id.location:
			showWindow(v);
			break;
		case R.id.search: // 跳转搜索
			Intent searchDynamic = new Intent(this, SchoolSearchActivity.class);
			startActivity(searchDynamic);
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the first page for the current province without a "page" parameter, and the reply
	 * replaces the whole list in initHospitalList. A "result" of 0 only closes the loading
	 * indicator.
	 */
	private void refreshHospital() {
		params = new RequestParams();
		client = new AsyncHttpClient();
		if (!selectedProvince.equals(""))
			params.put("area", selectedProvince);
		client.post(this, MyURL.schoolListURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
						System.out.println("所有项目" + new String(responseBody));
						try {
							JSONObject jo = new JSONObject(new String(responseBody));
							int result = jo.getInt("result");
							if (result == 0) {
								dismiss();
							} else if (result == 1) {
								JSONArray ja = jo.getJSONArray("schools");
								initHospitalList(ja);
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers, byte[] responseBody,
							Throwable error) {
						Toast.makeText(SchoolActivity.this, "创建失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}

	private void initHospitalList(JSONArray ja) {
		schoolList = new LinkedList<School>();
		// After this load, page points at the next page to pull; for example, 1 becomes 2.
		page++;
		School school;
		// Schools parsed before a failing entry are kept, and the rest are dropped without notice.
		try {
			for (int i = 0; i < ja.length(); i++) {
				school = new School(ja.getJSONObject(i));
				schoolList.add(school);
			}
		} catch (Exception e) {
		}
		// A new adapter is built on a new list, so rows added by earlier refreshes are discarded.
		parkAdapter = new SchoolAdapter(this, schoolList);
		mHospitalList.setAdapter(parkAdapter);
		dismiss();
	}

	// popwindow省市
	private class PopupGridAdapter extends BaseAdapter {
		@Override
		public int getCount() {
			return areaList.size();
		}

		@Override
		public Object getItem(int position) {
			return areaList.get(position);
		}

		@Override
		public long getItemId(int position) {
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent) {
			// Rows are recycled: a cell is inflated only when convertView is null, and its
			// GroupItem holder is stored as the tag so later calls skip findViewById. The count is
			// shown in brackets, so 12 becomes "(12)".
			GroupItem groupItem;
			if (convertView == null) {
				groupItem = new GroupItem();
				convertView = LayoutInflater.from(SchoolActivity.this).inflate(
						R.layout.group_item, null);
				groupItem.city = (TextView) convertView.findViewById(R.id.city);
				groupItem.num = (TextView) convertView.findViewById(R.id.num);
				convertView.setTag(groupItem);
			} else {
				groupItem = (GroupItem) convertView.getTag();
			}
			groupItem.city.setText(areaList.get(position).getProvince());
			groupItem.num.setText("(" + areaList.get(position).getNum() + ")");
			return convertView;
		}
	}

	/**
	 * Holder for one grid cell's two text views, kept as that view's tag.
	 */
	static class GroupItem {
		public TextView city;
		public TextView num;
	}

	/**
	 * Loads the next page for pull-to-refresh on a worker thread with a blocking form POST.
	 */
	private class GetHospitalDataTask extends
			AsyncTask<Void, Void, List<School>> {
		/**
		 * Field initializers run when the task is created on the UI thread, so the page and
		 * province are fixed at that moment and compared again in onPostExecute.
		 */
		private final int requestPage = page;
		private final String requestProvince = selectedProvince;
		/**
		 * Set only after a 200 reply has been parsed as JSON; it decides whether page advances.
		 */
		private boolean loaded;

		@Override
		protected List<School> doInBackground(Void... params) {
			List<School> data = new ArrayList<School>();
			HttpPost httpRequest = new HttpPost(MyURL.schoolListURL);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("page", "" + requestPage));
			if (!requestProvince.equals(""))
				paramsHttp.add(new BasicNameValuePair("area", requestProvince));
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp,
						"UTF-8"));
				HttpResponse httpResponse = httpClient
						.execute(httpRequest);
				// A non-200 reply leaves loaded false, so the same page is requested again on the
				// next pull.
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());
					System.out.println("尝试取出新拿到的数据"+strResult);
					JSONObject jsonResult = new JSONObject(strResult);
					int result = jsonResult.getInt("result");
					if (result == 1) {
						JSONArray ja = jsonResult.getJSONArray("schools");
						for (int i = 0; i < ja.length(); i++) {
							JSONObject json = ja.getJSONObject(i);
							School hospital = new School(json);
							data.add(hospital);
						}
					}
					loaded = true;
				}
			} catch (ClientProtocolException e) {
				e.printStackTrace();
			} catch (UnsupportedEncodingException e) {
				e.printStackTrace();
			} catch (IOException e) {
				e.printStackTrace();
			} catch (JSONException e) {
				e.printStackTrace();
			} finally {
				// The connection manager is shut down on every path, after the body has already
				// been read into a string.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<School> result) {
			// A result is dropped when the province or page changed while the task ran, for
			// example when the user picked another province, which resets page to 1 and reloads;
			// only the pull indicator is closed.
			if (!requestProvince.equals(selectedProvince) || requestPage != page) {
				mHospitalList.onRefreshComplete();
				return;
			}
			// schoolList is still null when a pull finishes before the first page has loaded, so
			// the list and its adapter are created here.
			if (schoolList == null) {
				schoolList = new LinkedList<School>();
				parkAdapter = new SchoolAdapter(SchoolActivity.this, schoolList);
				mHospitalList.setAdapter(parkAdapter);
			}
			for (int i = result.size() - 1; i >= 0; i--) {
				School hospital = result.get(i);
				// Each school goes to the front from the last one back, so a page [A, B, C] appears
				// as A, B, C above the existing rows.
				schoolList.addFirst(hospital);
			}
			// The page advances when a response was read, even when it held no schools.
			if (loaded)
				page++;
			parkAdapter.notifyDataSetChanged();
			// Ends the pull indicator on every path that reaches here, including an empty page.
			mHospitalList.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
