/*
 * Android screen that lists schools, filtered either by a typed name or by a province picked from
 * a popup grid. onCreate starts an area request that fills areaList for the popup, then wires the
 * views and runs the first search through refreshHospital, whose reply rebuilds the list in
 * initHospitalList. Pull-to-refresh runs GetHospitalDataTask, which fetches the current page and
 * pushes it onto the head of the existing list. searchSeq is shared by both paths: each
 * refreshHospital call bumps it, and replies tagged with an older value are dropped.
 */
package com.brariLin.homePage;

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

public class SchoolSearchActivity extends BaseActivity implements View.OnClickListener{
	
	/**
	 * notice is shown in place of the list when a search returns no schools.
	 */
	private TextView cancel, notice;
	private EditText professorName;
	private PullToRefreshListView mHospitalList;
	private SchoolAdapter parkAdapter;
	/**
	 * Replaced on each applied refreshHospital reply and prepended to by pull-to-refresh; it stays
	 * null until the first reply, which onPostExecute checks.
	 */
	private LinkedList<School> schoolList;
	/**
	 * Next page to request on pull-to-refresh; a new filter resets it to 1 and each applied load
	 * advances it.
	 */
	private int page = 1;
	/**
	 * An empty string means no filter. Typing clears the province and picking a province clears
	 * the name, so refreshHospital sends at most one of them.
	 */
	private String selectedProvince = "", selectedName = "";
	private View location, search;
	private PopupWindow popupWindow;
	private List<Area> areaList;
	private GridView lv_group;
	private AsyncHttpClient client;
	private RequestParams params;
	private View view;
	/**
	 * Counts refreshHospital calls so that a reply can tell whether a newer search has started
	 * since its request went out.
	 */
	private int searchSeq;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_park_search);
		// The area request is asynchronous, and its success handler copes with the popup grid not
		// having been built yet.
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
			
			private String temp;

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
			}
			
			@Override
			public void beforeTextChanged(CharSequence s, int start, int count,
					int after) {
			}
			
			@Override
			public void afterTextChanged(Editable s) {
				// Every edit starts a fresh name search from page 1 and drops any selected
				// province.
				page = 1;
				selectedName = professorName.getText().toString();
				selectedProvince = "";
				refreshHospital();
			}
		});
		
		mHospitalList = (PullToRefreshListView) findViewById(R.id.hospital_list);
		mHospitalList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				// Sends the box's current text, not selectedName, together with the current page
				// and province.
				new GetHospitalDataTask(professorName.getText().toString()).execute();
			}
		});
		
		findViewById(R.id.backBtn).setOnClickListener(this);
		
		location = findViewById(R.id.location);
		location.setOnClickListener(this);
		
		refreshHospital();
	}
	
	private void getAreaData() {
		areaList = new ArrayList<Area>();
		params = new RequestParams();
		client = new AsyncHttpClient();
		client.post(this, MyURL.schoolAreaURL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						try {
							JSONObject jsonObject = new JSONObject(new String(
									arg2));
							// Only a result of 1 fills the areas; any other value just dismisses.
							if (jsonObject.getInt("result") == 1) {
								JSONArray doctors = jsonObject
										.getJSONArray("areas");
								for (int i = 0; i < doctors.length(); i++) {
									Area area = new Area(doctors.getJSONObject(i));
									areaList.add(area);
								}
								// The grid exists only after the popup has been shown once; if it
								// has not, it reads the filled areaList when it is first built.
								if (lv_group != null) ((BaseAdapter) lv_group.getAdapter()).notifyDataSetChanged();
								
								dismiss();
							}
							else {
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
						Toast.makeText(SchoolSearchActivity.this, "创建失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}
	
	private void showWindow(View parent) {
		// The popup and its grid are inflated once and then reused on later clicks.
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
		// 这个是为了点击“返回Back”也能使其消失，并且并不会影响你的背景
		popupWindow.setBackgroundDrawable(new BitmapDrawable());
		// Drops the popup below the location button, raised by 10 pixels.
		popupWindow.showAsDropDown(parent, 0, -10);

		// The listener is set again on every show, replacing the previous one.
		lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> adapterView, View view,
					int position, long id) {
				if (popupWindow == null)
					return;
				else {
					page = 1;
					// Selecting a province resets paging and clears the name filter, but the text
					// box keeps its text, so a later pull still sends that text as name along with
					// the area.
					selectedProvince = areaList.get(position).getProvince();
					selectedName = "";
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
			
		case R.id.cancel:
			// With an empty box there is nothing to clear, so no search is made.
			if (!professorName.getText().toString().equals("")) {
				professorName.setText("");
				selectedName = "";
				refreshHospital();
			}
			break;
			
		default:
			break;
		}
	}
	
	private void refreshHospital() {
		// refreshHospital sends no page parameter; paging is used only by the pull-to-refresh
		// task.
		params = new RequestParams();
		client = new AsyncHttpClient();
		// Captured for the reply handler. For example, typing two characters starts searches 1 and
		// 2; if search 1 replies after search 2 has started, seq is 1 but searchSeq is 2, so the
		// reply is ignored.
		final int seq = ++searchSeq;
		if (!selectedName.equals("")) {
			params.put("name", selectedName);
		}
		if (!selectedProvince.equals("")) {
			params.put("area", selectedProvince);
		}
		client.post(this, MyURL.schoolListURL, params,
				new AsyncHttpResponseHandler() {

					@Override
					public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
						System.out.println("所有项目"+new String(arg2));
						try {
							JSONObject jsonObject = new JSONObject(new String(arg2));
							// A reply changes the list only when it succeeded and belongs to the
							// latest search; the loader is dismissed either way.
							if (jsonObject.getInt("result") == 1 && seq == searchSeq) {
								JSONArray schools = jsonObject.getJSONArray("schools");
								
								initHospitalList(schools);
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
						Toast.makeText(SchoolSearchActivity.this, "创建失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}
	
	private void initHospitalList(JSONArray schools) {
		// INVISIBLE rather than GONE keeps the list's space in the layout while the notice is
		// shown.
		if (schools.length() == 0) {
			notice.setVisibility(View.VISIBLE);
			mHospitalList.setVisibility(View.INVISIBLE);
		}
		else {
			notice.setVisibility(View.INVISIBLE);
			mHospitalList.setVisibility(View.VISIBLE);
		}
		
		schoolList = new LinkedList<School>();
		// After a first load, page goes from 1 to 2, so the first pull asks for page 2.
		page++;
		// A parse error ends the loop silently; schools parsed before it are kept.
		try {
			for (int i = 0; i < schools.length(); i++) {
				School school = new School(schools.getJSONObject(i));
				schoolList.add(school);
			}
		} catch (Exception e) {

		}
		// A new adapter is set on every search, and this is the adapter that pull-to-refresh later
		// notifies.
		parkAdapter = new SchoolAdapter(this, schoolList);
		mHospitalList.setAdapter(parkAdapter);
		dismiss();
	}
	
	private class PopupGridAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			// The count is read live from areaList, so a notify after the areas arrive shows them.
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
			// Holder pattern: the text views are looked up once per inflated row and then reused
			// from the tag.
			if (convertView == null) {
				groupItem = new GroupItem();
				convertView = LayoutInflater.from(SchoolSearchActivity.this)
						.inflate(R.layout.group_item, null);
				groupItem.city = (TextView) convertView
						.findViewById(R.id.city);
				groupItem.num = (TextView) convertView.findViewById(R.id.num);

				convertView.setTag(groupItem);
			} else {
				groupItem = (GroupItem) convertView.getTag();
			}

			groupItem.city.setText(areaList.get(position).getProvince());
			// Shows the area's count in parentheses, for example "(12)".
			groupItem.num.setText("("+areaList.get(position).getNum()+")");
			return convertView;
		}
	}
	
	/**
	 * Runs a pull-to-refresh off the main thread. The request carries the page, the typed name
	 * and the selected province. Any failure yields an empty list, so onPostExecute still
	 * ends the refresh.
	 */
	private class GetHospitalDataTask extends AsyncTask<Void, Void, List<School>> {
		String name ;
		/**
		 * Taken when the task is created on the main thread, so that onPostExecute can tell
		 * whether a search started while the task was running.
		 */
		private final int seq = searchSeq;
		
		public GetHospitalDataTask(String name) {
			this.name = name;
		}
		
		@Override
		protected List<School> doInBackground(Void... params) {

			List<School> data = new ArrayList<School>();

			HttpPost httpRequest = new HttpPost(MyURL.schoolListURL);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			// page and selectedProvince are read on the background thread when the request is
			// built, not when the task is created.
			paramsHttp.add(new BasicNameValuePair("page", "" + page));
			if (!name.equals("")) {
				paramsHttp.add(new BasicNameValuePair("name", name));
			}
			if (!selectedProvince.equals("")) {
				paramsHttp.add(new BasicNameValuePair("area", selectedProvince));
			}
			DefaultHttpClient httpClient = new DefaultHttpClient();
			try {
				// 发出HTTP请求
				httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp,
						"UTF-8"));
				// 取得HTTP响应
				HttpResponse httpResponse = httpClient
						.execute(httpRequest);
				// 若状态码为200，则请求成功
				if (httpResponse.getStatusLine().getStatusCode() == 200) {
					// 取出返回字符串
					String strResult = EntityUtils.toString(httpResponse
							.getEntity());
					System.out.println("尝试取出新拿到的数据"+strResult);
					JSONObject jsonObject = new JSONObject(strResult);
					int result = jsonObject.getInt("result");
					// A result of 0 leaves data empty, and the list is left unchanged apart from
					// the notify.
					if (result == 0) {
					} else if (result == 1) {
						
						JSONArray schools = jsonObject.getJSONArray("schools");
						for (int i = 0; i < schools.length(); i++) {
							School school = new School(schools.getJSONObject(i));
							data.add(school);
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
				// Releases the client's connections whether the request succeeded or threw.
				httpClient.getConnectionManager().shutdown();
			}
			return data;
		}

		@Override
		protected void onPostExecute(List<School> result) {
			// A newer search has replaced the list, so this page is discarded; the spinner must
			// still be stopped.
			if (seq != searchSeq) {
				mHospitalList.onRefreshComplete();
				return;
			}
			// Each school is pushed onto the head from the last one back, so a fetched batch A, B,
			// C appears at the top as A, B, C.
			if (schoolList != null) {
			for (int i = result.size() - 1; i >= 0; i--) {
				School school = result.get(i);
				schoolList.addFirst(school);
			}
			// Advances to the next page only when schools came back, e.g. after the first load page
			// is 2, a pull requests page 2, and then page becomes 3.
			if (!result.isEmpty()) page++;
			parkAdapter.notifyDataSetChanged();
			}
			// Always stops the pull-to-refresh spinner, even when nothing was added.
			mHospitalList.onRefreshComplete();
			super.onPostExecute(result);
		}

	}
	
	/**
	 * Holds one grid cell's province and count views so getView can reuse them.
	 */
	static class GroupItem {
		public TextView city, num;
	}

}
