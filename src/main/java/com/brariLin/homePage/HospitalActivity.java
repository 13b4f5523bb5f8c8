/*
 * Shows a pull-to-refresh list of hospitals from the hospital list URL, optionally filtered by a
 * province picked from a popup grid of areas that is loaded at start. onCreate requests the areas
 * and then wires the views, and the last wiring step requests the first list; that response
 * replaces the list and adapter and advances page. A pull runs GetHospitalDataTask, which posts
 * the current page and province off the UI thread and adds the returned hospitals to the top of
 * the shown list. The popup, the list request and the task share page, selectedProvince and
 * hospitalList, and a province pick resets page to 1 before reloading.
 */
package com.brariLin.homePage;

import android.content.Context;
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
import com.brariLin.homePage.adapter.HospitalAdapter;
import com.brariLin.homePage.model.Area;
import com.brariLin.homePage.model.Hospital;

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

public class HospitalActivity extends BaseActivity implements View.OnClickListener {
	private View location;
	private View search;
	private PullToRefreshListView mHospitalList;
	private List<Area> areaList;
	/**
	 * Replaced by a new list on each full load; the pull task compares the reference it captured
	 * against this field to tell whether its result still belongs to the shown list.
	 */
	private LinkedList<Hospital> hospitalList;
	private AsyncHttpClient client;
	private RequestParams params;
	private HospitalAdapter hospitalAdapter;
	private PopupWindow popupWindow;
	private View view;
	/**
	 * Null until the popup is first shown, which is why the area response checks it before
	 * notifying the grid.
	 */
	private GridView lv_group;

	/**
	 * Page number the next pull sends; the first load leaves it at 2, because refreshHospital
	 * sends no page but initHospitalList still increments it.
	 */
	private int page = 1;
	/**
	 * Empty means no area filter; otherwise this province is sent as the area parameter.
	 */
	private String selectedProvince = "";

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital);
		// The area request starts before the views are wired, and its handler copes with the popup
		// grid not existing yet.
		getAreaData();
		findViews();
	}

	private void findViews() {
		show();
		mHospitalList = (PullToRefreshListView) findViewById(R.id.hospital_list);
		mHospitalList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// Each pull starts a fresh task, and the task decides in onPostExecute
						// whether its result still applies.
						new GetHospitalDataTask().execute();
					}
				});
		findViewById(R.id.backBtn).setOnClickListener(this);
		location = (View) findViewById(R.id.location);
		search = (View) findViewById(R.id.search);
		location.setOnClickListener(this);
		search.setOnClickListener(this);
		refreshHospital();
	}

	private void getAreaData() {
		areaList = new ArrayList<Area>();
		params = new RequestParams();
		client = new AsyncHttpClient();
		// Posts with no parameters; on result 1 each entry of the areas array is appended to
		// areaList, which the popup adapter reads directly.
		client.post(HospitalActivity.this, MyURL.hospitalAreaURL,
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									arg2));
							int result = jsonObject.getInt("result");
							System.out.println("得到的"+new String(arg2));
							if (result == 1) {
								JSONArray doctors = jsonObject
										.getJSONArray("areas");
								for (int i = 0; i < doctors.length(); i++) {
									Area area = new Area(
											doctors.getJSONObject(i));
									areaList.add(area);
								}
								// Refreshes the grid only if the popup was already built;
								// otherwise the adapter sees the filled list when it is created.
								if (lv_group != null) ((BaseAdapter) lv_group.getAdapter()).notifyDataSetChanged();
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
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Toast.makeText(HospitalActivity.this, "创建失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}

	/**
	 * View holder kept in each grid cell's tag, so getView skips findViewById on recycled cells.
	 */
	static class GroupItem {
		public TextView city;
		public TextView num;
	}

	private void showWindow(View parent) {
		// The popup, its view and its grid adapter are built on the first opening and reused after
		// that.
		if (popupWindow == null) {
			LayoutInflater layoutInflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = layoutInflater.inflate(
					R.layout.popupwindow_doctor_search, null);
			lv_group = (GridView) view.findViewById(R.id.lvGroup);
			// 加载数据
			PopupGridAdapter groupAdapter = new PopupGridAdapter();
			lv_group.setAdapter(groupAdapter);
			popupWindow = new PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT,
					ViewGroup.LayoutParams.WRAP_CONTENT, true);
		}
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// popupWindow在parent下方显示
		popupWindow.showAsDropDown(parent, 0, -10);

		// The click listener is set again on each opening and replaces the previous one.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {
				if (popupWindow != null) {
					// Page resets to 1 before the reload, and initHospitalList then moves it to 2,
					// so the next pull asks for page 2 of the new province.
					page = 1;
					selectedProvince = areaList.get(position).getProvince();
					refreshHospital();
					popupWindow.dismiss();
				}
			}
		});

	}

	/**
	 * Grid adapter over areaList that shows each province with its count in parentheses, so a
	 * count of 12 is shown as (12).
	 */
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
			GroupItem groupItem;
			if (convertView == null) {
				groupItem = new GroupItem();
				convertView = LayoutInflater.from(HospitalActivity.this)
						.inflate(R.layout.group_item, null);
				groupItem.city = (TextView) convertView.findViewById(R.id.city);
				groupItem.num = (TextView) convertView.findViewById(R.id.num);
				convertView.setTag(groupItem);
			} else {
				groupItem = (GroupItem) convertView.getTag();
			}
			groupItem.city.setText(areaList.get(position).getProvince()); // 为基础数据赋值
			groupItem.num.setText("(" + areaList.get(position).getNum() + ")");
			return convertView;
		}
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
		case R.id.search:
			Intent intent = new Intent(HospitalActivity.this,
					HospitalSearchActivity.class);
			startActivity(intent);
			break;
		default:
			break;
		}
	}

	/**
	 * Loads the first list for the current province without a page parameter; only result 1
	 * reaches initHospitalList, which rebuilds the list and adapter.
	 */
	private void refreshHospital() {
		params = new RequestParams();
		client = new AsyncHttpClient();
		// An empty province leaves the area parameter out of the request.
		if (!selectedProvince.equals("")) {
			params.put("area", selectedProvince);
		}
		client.post(HospitalActivity.this, MyURL.hospitalListURL,
				params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("所有项目" + new String(arg2));
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(new String(arg2));

							int result = jsonObject.getInt("result");
							if (result != 0) {
								if (result == 1) {
									JSONArray hospitals = jsonObject.getJSONArray("hospitals");
									initHospitalList(hospitals);
								}
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
							Throwable arg3) {
						Toast.makeText(HospitalActivity.this, "创建失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}

	/**
	 * Builds a new list and adapter instead of updating the old ones, so any pull task started
	 * before this holds a stale list reference and its result is dropped.
	 */
	private void initHospitalList(JSONArray hospitals) {
		hospitalList = new LinkedList<Hospital>();
		page++;
		// A failing entry silently ends parsing, and the hospitals parsed before it are kept.
		try {
			for (int i = 0; i < hospitals.length(); i++) {
				Hospital hospital = new Hospital(hospitals.getJSONObject(i));
				hospitalList.add(hospital);
			}
		} catch (Exception e) {
		}
		hospitalAdapter = new HospitalAdapter(this, hospitalList);
		mHospitalList.setAdapter(hospitalAdapter);
		dismiss();
	}

	/**
	 * Fetches one more page for a pull; its inputs are captured on the UI thread, so the
	 * background request and the staleness check see the same values.
	 */
	private class GetHospitalDataTask extends
			AsyncTask<Void, Void, List<Hospital>> {
		private int taskPage;
		private String taskProvince;
		private LinkedList<Hospital> taskList;

		@Override
		protected void onPreExecute() {
			taskPage = page;
			taskProvince = selectedProvince;
			// Kept as a reference to compare against, not as a copy.
			taskList = hospitalList;
		}

		@Override
		protected List<Hospital> doInBackground(Void... params) {
			// Stays empty on a non-200 status, a result other than 1, or an exception, and holds
			// whatever was parsed before a JSON error; onPostExecute treats an empty result as no
			// new page.
			List<Hospital> data = new ArrayList<Hospital>();
			HttpPost httpRequest = new HttpPost(
					MyURL.hospitalListURL);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			// page and selectedProvince are copied on the UI thread when the task starts.
			paramsHttp.add(new BasicNameValuePair("page", "" + taskPage));
			if (!taskProvince.equals("")) {
				paramsHttp.add(new BasicNameValuePair("area", taskProvince));
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp,
						"UTF-8"));
				HttpResponse httpResponse = httpClient
						.execute(httpRequest);
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());
					System.out.println("尝试取出新拿到的数据" + strResult);
					JSONObject jsonObject = new JSONObject(strResult);
					int result = jsonObject.getInt("result");
					if (result != 0) {
						if (result == 1) {
							JSONArray hospitals = jsonObject.getJSONArray("hospitals");
							for (int i = 0; i < hospitals.length(); i++) {
								Hospital hospital = new Hospital(hospitals.getJSONObject(i));
								data.add(hospital);
							}
						}
					}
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
				// Each task creates its own client, so its connection manager is shut down on
				// every path.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<Hospital> result) {
			// Drops the result when no full load has finished yet, when a province pick or reload
			// has replaced the list, or when page changed after the task started. For example, two
			// pulls both start at page 2; the first adds its hospitals and moves page to 3, so the
			// second is discarded. The pull indicator is closed in every case.
			if (hospitalList == null || taskList != hospitalList || taskPage != page) {
				mHospitalList.onRefreshComplete();
				return;
			}
			// addFirst from the last item back puts the page at the top in its order, so fetched
			// [A, B, C] ahead of old [X] gives [A, B, C, X].
			for (int i = result.size() - 1; i >= 0; i--) {
				Hospital hospital = result.get(i);
				hospitalList.addFirst(hospital);
			}
			// Advances only when the fetch returned hospitals, so a failed pull asks for the same
			// page again.
			if (!result.isEmpty()) {
				page++;
			}
			hospitalAdapter.notifyDataSetChanged();
			mHospitalList.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
