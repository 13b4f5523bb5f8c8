/*
 * Searches hospitals by typed name or by a province chosen from a popup of areas, shows the
 * matches in a pull-to-refresh list, and shows a notice instead when a search finds none. Each
 * edit of the name field, the cancel button and each province pick reset page and call
 * refreshHospital, which posts the active filters and, on result 1, replaces the list through
 * initHospitalList. Each refreshHospital call bumps refreshSeq, and both its response handler and
 * the pull task compare their own number against it, so only the newest search changes the list. A
 * pull runs GetHospitalDataTask, which posts the next page with the current filters and adds the
 * results to the top of the list.
 */
package com.brariLin.homePage;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.EditText;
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

public class HospitalSearchActivity extends BaseActivity implements View.OnClickListener {
	private View location;
	private View search;
	private TextView cancel;
	private PullToRefreshListView mHospitalList;
	private List<Area> areaList;
	private LinkedList<Hospital> hospitalList;
	private AsyncHttpClient client;
	private RequestParams params;
	private HospitalAdapter hospitalAdapter;
	private PopupWindow popupWindow;
	private EditText professorName;
	private View view;
	/**
	 * Shown in place of the list when a search returns no hospitals.
	 */
	private TextView notice;
	private GridView lv_group;

	/**
	 * Page number the next pull sends; a search sends no page, and its response moves this to 2.
	 */
	private int page = 1;
	private String selectedProvince = "";
	/**
	 * Empty means no name filter; the name field's text is copied here on each edit.
	 */
	private String selectedName = "";
	/**
	 * True only while the popup click clears the name field, so that setText does not start a
	 * second search.
	 */
	private boolean suppressTextReload = false;
	/**
	 * Counts refreshHospital calls; a response or pull result whose number no longer matches
	 * belongs to an older search.
	 */
	private int refreshSeq = 0;
	
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_hospital_search);
		getAreaData();
		findViews();
	}
	private void findViews() {
		show();
		cancel = (TextView) findViewById(R.id.cancel);
		cancel.setOnClickListener(this);
		notice = (TextView) findViewById(R.id.notice);
		professorName = (EditText) findViewById(R.id.professor_name);
		professorName.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {

			}

			@Override
			public void afterTextChanged(Editable s) {
				// Runs on every edit, including setText calls from code other than the province
				// popup, so each keystroke starts a new list request and drops the province filter.
				if (suppressTextReload) {
					return;
				}
				page = 1;
				selectedName = professorName.getText().toString();
				// Typing a name clears any province filter, so a name search covers all areas.
				selectedProvince = "";
				refreshHospital();
			}
		});
		mHospitalList = (PullToRefreshListView) findViewById(R.id.hospital_list);
		mHospitalList
				.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

					@Override
					public void onRefresh(
							PullToRefreshBase<ListView> refreshView) {
						// The task reads refreshSeq when it is constructed here, so any search
						// started after the pull makes its result stale.
						new GetHospitalDataTask().execute();
					}
				});
		findViewById(R.id.backBtn).setOnClickListener(this);
		location = (View) findViewById(R.id.location);
		location.setOnClickListener(this);
		// First search with no filters; its response sets page to 2.
		refreshHospital();
	}
	
	private void getAreaData() {
		areaList = new ArrayList<Area>();
		params = new RequestParams();
		// Posts with no parameters and appends every area from a result 1 response to areaList,
		// which the popup grid reads directly.
		client = new AsyncHttpClient();
		client.post(HospitalSearchActivity.this, MyURL.hospitalAreaURL,
				params, new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						try {
							JSONObject jsonObject = new JSONObject(new String(arg2));
							int result = jsonObject.getInt("result");
							if (result == 1) {
								JSONArray doctors = jsonObject.getJSONArray("areas");
								for (int i = 0; i < doctors.length(); i++) {
									Area area = new Area(doctors.getJSONObject(i));
									areaList.add(area);
								}
								// Refreshes the grid only if the popup already exists; a grid
								// built later reads the filled list itself.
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
						Toast.makeText(HospitalSearchActivity.this, "创建失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}

	/**
	 * Grid adapter over areaList that shows each province with its count in parentheses, such as
	 * (12) for a count of 12.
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
				convertView = LayoutInflater.from(HospitalSearchActivity.this)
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
			case R.id.cancel:
				// Acts only when the field has text: it reloads without the name filter, keeps the
				// province, and leaves the field's text as it is.
				if (!professorName.getText().toString().equals("")) {
					page = 1;
					selectedName = "";
					refreshHospital();
				}
				break;
			default:
				break;
		}
	}
	private void showWindow(View parent) {
		// Popup, view and grid adapter are built on the first opening and reused afterwards.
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

		// Set again on every opening, which replaces the listener from the previous opening.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
									int position, long id) {
				if (popupWindow != null) {
					// Resets page and clears the name, so the province alone filters the reload.
					page = 1;
					selectedName = "";
					// setText fires afterTextChanged, which skips its own reload here, so only
					// the reload below goes out, with the province set.
					suppressTextReload = true;
					professorName.setText("");
					suppressTextReload = false;
					selectedProvince = areaList.get(position).getProvince();
					refreshHospital();
					popupWindow.dismiss();
				}
			}
		});

	}

	/**
	 * View holder stored in each grid cell's tag, so recycled cells skip findViewById.
	 */
	static class GroupItem {
		public TextView city;
		public TextView num;
	}
	private void refreshHospital() {
		// Taken before the request goes out, so a later call makes this response stale even if it
		// arrives first. For example, searches for a and then ab get 1 and 2; if 1 answers after
		// 2, it fails the check and the list keeps the ab results.
		final int seq = ++refreshSeq;
		params = new RequestParams();
		client = new AsyncHttpClient();
		// Each empty filter is left out of the request.
		if (!selectedName.equals("")) {
			params.put("name", selectedName);
		}
		if (!selectedProvince.equals("")) {
			params.put("area", selectedProvince);
		}
		client.post(HospitalSearchActivity.this, MyURL.hospitalListURL,
				params, new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("所有项目" + new String(arg2));
						JSONObject jsonObject;
						try {
							jsonObject = new JSONObject(new String(arg2));
							int result = jsonObject.getInt("result");
							// Only result 1 from the latest request replaces the list. Any other
							// result keeps the old list but still reaches dismiss().
							if (result == 1 && seq == refreshSeq) {
								JSONArray hospitals = jsonObject.getJSONArray("hospitals");
								initHospitalList(hospitals);
							}
							dismiss();
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int arg0, Header[] arg1, byte[] arg2,
										  Throwable arg3) {
						Toast.makeText(HospitalSearchActivity.this, "创建失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}
	
	/**
	 * Rebuilds the list and adapter from a full search and toggles the notice: an empty array
	 * shows the notice and hides the list, and any other array does the reverse.
	 */
	private void initHospitalList(JSONArray hospitals) {
		if (hospitals.length() == 0) {
			notice.setVisibility(View.VISIBLE);
			mHospitalList.setVisibility(View.INVISIBLE);
		} else {
			notice.setVisibility(View.INVISIBLE);
			mHospitalList.setVisibility(View.VISIBLE);
		}
		hospitalList = new LinkedList<Hospital>();
		// Moves page past the page just loaded, so the next pull asks for page 2.
		page++;
		// A failing entry silently ends the loop, and the hospitals parsed before it are kept.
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
	 * Adds one page for a pull; seq is captured at construction on the UI thread, while page and
	 * both filters are read when doInBackground runs.
	 */
	private class GetHospitalDataTask extends
			AsyncTask<Void, Void, List<Hospital>> {
		private final int seq = refreshSeq;

		@Override
		protected List<Hospital> doInBackground(Void... params) {
			// Stays empty on a non-200 status, a result other than 1, or an exception, and keeps
			// whatever was parsed before a JSON error.
			List<Hospital> data = new ArrayList<Hospital>();
			HttpPost httpRequest = new HttpPost(MyURL.hospitalListURL);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("page", "" + page));
			if (!selectedName.equals("")) {
				paramsHttp.add(new BasicNameValuePair("name", selectedName));
			}
			if (!selectedProvince.equals("")) {
				paramsHttp.add(new BasicNameValuePair("area", selectedProvince));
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
							JSONArray doctors = jsonObject.getJSONArray("hospitals");
							for (int i = 0; i < doctors.length(); i++) {
								Hospital hospital = new Hospital(
										doctors.getJSONObject(i));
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
				// Each task creates its own client, so its connection manager is shut down whether
				// or not the request succeeded.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<Hospital> result) {
			// A search started after this pull was created means the result belongs to old
			// filters, so it is dropped, and the pull indicator is still closed.
			if (seq != refreshSeq) {
				mHospitalList.onRefreshComplete();
				return;
			}
			// addFirst from the last item back puts the page at the top in its order, so fetched
			// [A, B, C] ahead of old [X] gives [A, B, C, X].
			if (hospitalList == null) {
				// Covers a pull that finishes before any search filled the list: an empty list and
				// adapter are attached first so the results can be added.
				hospitalList = new LinkedList<Hospital>();
				hospitalAdapter = new HospitalAdapter(HospitalSearchActivity.this, hospitalList);
				mHospitalList.setAdapter(hospitalAdapter);
			}
			for (int i = result.size() - 1; i >= 0; i--) {
				Hospital hospital = result.get(i);
				hospitalList.addFirst(hospital);
			}
			// Advances only when hospitals came back, and the pull indicator below is ended on every
			// outcome.
			if (!result.isEmpty()) {
				page++;
			}
			// Notice and list visibility stay as the last search set them, even when the pull adds
			// hospitals.
			hospitalAdapter.notifyDataSetChanged();
			mHospitalList.onRefreshComplete();
			super.onPostExecute(result);
		}
	}
}
