/*
 * Searches schools, doctors and hospitals by name and shows the matches in one of three
 * pull-to-refresh lists, chosen by tabs. The search button, the keyboard's send or enter key, and
 * any tab click that changes the tab all call setButtonColor. setButtonColor highlights the tab,
 * shows its list, sets url and searchParam, and calls getDoctorData. getDoctorData posts the name,
 * fills the list for the current type from the JSON reply, and hands off to setUiData, which binds
 * an adapter or shows the notice text. Pulling a list runs an AsyncTask that posts the name plus a
 * page number, appends the rows and advances that tab's page counter.
 */
package com.brariLin.homePage;

import android.os.AsyncTask;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ListView;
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
import com.brariLin.common.myview.ProgressView;
import com.brariLin.homePage.adapter.DoctorAdapter;
import com.brariLin.homePage.adapter.HospitalAdapter;
import com.brariLin.homePage.adapter.SchoolAdapter;
import com.brariLin.homePage.model.Doctor;
import com.brariLin.homePage.model.Hospital;
import com.brariLin.homePage.model.School;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.util.ArrayList;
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

/*
 * 搜索园所、医生和医院
 */
public class SearchActivity extends BaseActivity implements
		View.OnClickListener {

	/**
	 * Set in onCreate and passed as the Context to the progress view, the HTTP client, the
	 * adapters and the toasts. Because it is static, it holds the most recently created activity.
	 */
	public static SearchActivity instance;

	/**
	 * setButtonColor makes one of these VISIBLE and sets the other two to GONE.
	 */
	private PullToRefreshListView schoolListView, doctorListView,hospitalListView;
	private SchoolAdapter schoolAdapter;
	private DoctorAdapter doctorAdapter;
	private HospitalAdapter hospitalAdapter;
	private EditText name;
	/**
	 * search re-runs the query, and park, doctor and hospital are the tab buttons; notice shows
	 * the no-result text in place of an empty list.
	 */
	private TextView search, doctor, park,hospital, notice;
	
	/**
	 * Used to hide the soft keyboard after a search is submitted.
	 */
	private InputMethodManager manager;
	
	/**
	 * Both are rebuilt on every getDoctorData call.
	 */
	private RequestParams params;
	private AsyncHttpClient client;

	/**
	 * Replaced with new empty lists at the start of each getDoctorData call; refresh tasks append
	 * to the current one and then notify the adapter built from it.
	 */
	private List<School> schoolList;
	private List<Doctor> doctorList;
	private List<Hospital> hospitalList;
	
	/**
	 * The next page number to send on a pull; it stays 0 until a first load succeeds, is set to 2
	 * by each successful first load, and goes up by one after a pull that returns rows.
	 */
	private int schoolPage,doctorPage,hospitalPage;
	
	private ProgressView pView;

	/**
	 * searchParam is sent as the name parameter, and url is the endpoint for the current type;
	 * both are read by getDoctorData and by the refresh tasks.
	 */
	private String searchParam, url;

	/**
	 * type also picks which JSON array key is read and which list, adapter and page counter are
	 * used.
	 */
	private int type; // 0园所，1医生，2医院

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_search);
		// Assigned before the ProgressView is built, since that constructor receives it.
		instance = this;
		pView = new ProgressView(instance, "请稍后...");
		
		schoolList = new ArrayList<School>();
		doctorList = new ArrayList<Doctor>();
		hospitalList = new ArrayList<Hospital>();
		type = 0;
		url = MyURL.schoolListURL;

		// findViews ends by calling setButtonColor(type), so the first search request is sent
		// during onCreate with whatever text the field holds.
		findViews();
	}

	private void findViews() {
		manager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
		
		schoolListView = (PullToRefreshListView) findViewById(R.id.park_list);
		doctorListView = (PullToRefreshListView) findViewById(R.id.doctor_list);
		hospitalListView = (PullToRefreshListView) findViewById(R.id.hospital_list);
		name = (EditText) findViewById(R.id.name);
		search = (TextView) findViewById(R.id.search);
		park = (TextView) findViewById(R.id.park);
		doctor = (TextView) findViewById(R.id.doctor);
		hospital = (TextView) findViewById(R.id.hospital);
		notice = (TextView) findViewById(R.id.notice);
		findViewById(R.id.backBtn).setOnClickListener(this);
		search.setOnClickListener(this);

		park.setOnClickListener(this);
		doctor.setOnClickListener(this);
		hospital.setOnClickListener(this);
		
		// With type 0, this styles the school tab and starts the initial school request.
		setButtonColor(type);
		
		searchParam = name.getText().toString();
		
		name.setOnEditorActionListener(new TextView.OnEditorActionListener() {    
	        @Override    
	        public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
	            // Treats the IME send action, or a key event carrying ENTER, as a submit; for
	            // plain IME actions the event is null, which is why it is checked. Returning true
	            // consumes the action, and false leaves other actions to default handling.
	            if (actionId == EditorInfo.IME_ACTION_SEND || (event != null && event.getKeyCode() == KeyEvent.KEYCODE_ENTER)) {
	            	searchParam = name.getText().toString();
	            	// Re-runs the search on the current tab rather than switching tabs.
	            	setButtonColor(type);
	            	//隐藏软键盘
	        		manager.hideSoftInputFromWindow(getCurrentFocus()
	        				.getWindowToken(),
	        				InputMethodManager.HIDE_NOT_ALWAYS);
	            	return true;
	            }    
	            return false; 
	        }
	    });
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn://点击返回
			finish();
			break;

		case R.id.search://点击搜索
			searchParam = name.getText().toString();
			// The search button reruns the request for the current tab, showing its list again.
			setButtonColor(type);
			//隐藏软键盘
    		manager.hideSoftInputFromWindow(getCurrentFocus()
    				.getWindowToken(),
    				InputMethodManager.HIDE_NOT_ALWAYS);
			break;

		case R.id.park://点击园所按钮
			// A click on the tab already shown does nothing, so a tab click only sends a request
			// when it changes the tab.
			if (type != 0) {
				type = 0;
				setButtonColor(type);
			}
			break;

		case R.id.doctor://点击医生按钮
			if (type != 1) {
				type = 1;
				setButtonColor(type);
			}
			break;

		case R.id.hospital://点击医院按钮
			if (type != 2) {
				type = 2;
				setButtonColor(type);
			}
			break;
			
		default:
			break;
		}
	}

	// 初始化按钮颜色
	private void resetColor() {
		// Puts all three tabs back to the unselected style of pink background and white text; the
		// outer tabs use left and right drawables and the middle one a plain color.
		park.setBackgroundResource(R.drawable.diary_top_left_button_pink);
		park.setTextColor(getResources().getColor(R.color.bg_white));
		doctor.setBackgroundResource(R.color.pink_more);
		doctor.setTextColor(getResources().getColor(R.color.bg_white));
		hospital.setBackgroundResource(R.drawable.diary_top_right_button_pink);
		hospital.setTextColor(getResources().getColor(R.color.bg_white));
	}

	// 设置按钮颜色
	private void setButtonColor(int type) {
		// Clears every tab first, then gives only the chosen tab a white background and pink text.
		// A type outside 0 to 2 gets only the reset, and no request is sent.
		resetColor();
		switch (type) {
		case 0:
			park.setTextColor(getResources().getColor(R.color.pink));
			park.setBackgroundResource(R.drawable.diary_top_left_button_white);
			schoolListView.setVisibility(View.VISIBLE);
			doctorListView.setVisibility(View.GONE);
			hospitalListView.setVisibility(View.GONE);
			// url and searchParam must be set before getDoctorData, because it reads both fields
			// to build the POST.
			url = MyURL.schoolListURL;
			searchParam = name.getText().toString();
			// getDoctorData serves all three types; the url set just above decides which endpoint
			// it calls.
			getDoctorData();
			break;
		case 1:
			doctor.setTextColor(getResources().getColor(R.color.pink));
			doctor.setBackgroundResource(R.color.bg_white);
			schoolListView.setVisibility(View.GONE);
			doctorListView.setVisibility(View.VISIBLE);
			hospitalListView.setVisibility(View.GONE);
			url = MyURL.doctorListURL;
			searchParam = name.getText().toString();
			getDoctorData();
			break;
		case 2:
			hospital.setTextColor(getResources().getColor(R.color.pink));
			hospital.setBackgroundResource(R.drawable.diary_top_right_button_white);
			schoolListView.setVisibility(View.GONE);
			doctorListView.setVisibility(View.GONE);
			hospitalListView.setVisibility(View.VISIBLE);
			url =  MyURL.hospitalListURL;
			searchParam = name.getText().toString();
			getDoctorData();
			break;
		default:
			break;
		}
	}

	/**
	 * 获取服务器上的列表信息
	 * */
	private void getDoctorData() {
		// Fresh lists make each search start from empty, so rows from an earlier search or tab are
		// dropped before the reply arrives.
		schoolList = new ArrayList<School>();
		doctorList = new ArrayList<Doctor>();
		hospitalList = new ArrayList<Hospital>();
		// Shows the progress view, which dismiss() hides later in setUiData or on either failure
		// path.
		show();
		// INVISIBLE keeps the notice's space in the layout while the request runs; setUiData later
		// sets it to VISIBLE or GONE.
		notice.setVisibility(View.INVISIBLE);
		
		params = new RequestParams();
		client = new AsyncHttpClient();
		// The first load sends only the name, with no page parameter.
		params.put("name", searchParam);
		client.post(instance, url, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int arg0, Header[] arg1, byte[] arg2) {
				System.out.println("所有项目" + new String(arg2));
				try {
					// new String(byte[]) decodes the body with the platform's default charset.
					JSONObject jsonObject = new JSONObject(new String(arg2));
					// Only result 1 fills a list; result 0 or any other value shows the
					// empty state through setUiData.
					switch (jsonObject.getInt("result")) {
					case 0:// 失败
					default:
						setUiData();
						break;

					case 1:// 成功
						//获取数据并分页显示
						switch (type) {
						case 0://获取园所
							JSONArray schools = jsonObject.getJSONArray("schools");
							for (int i = 0; i < schools.length(); i++) {
								School school = new School(schools.getJSONObject(i));
								schoolList.add(school);
							}
							// The first request sends no page number, so it is treated as page 1;
							// pull-to-refresh then asks for page 2, and each refresh that brings rows
							// moves on by one (2, 3, 4...).
							schoolPage = 2;
							setUiData();
							break;
							
						// For example, the reply {"result":1,"doctors":[{...},{...}]} on tab 1
						// adds two Doctor rows, sets doctorPage to 2, and setUiData then binds
						// them.
						case 1://获取医生
							JSONArray doctors = jsonObject.getJSONArray("doctors");
							for (int i = 0; i < doctors.length(); i++) {
								Doctor doctor = new Doctor(doctors.getJSONObject(i));
								doctorList.add(doctor);
							}
							doctorPage = 2;
							setUiData();
							break;
							
						case 2://获取医院
							JSONArray hospitals = jsonObject.getJSONArray("hospitals");
							for (int i = 0; i < hospitals.length(); i++) {
								Hospital hospital = new Hospital(hospitals.getJSONObject(i));
								hospitalList.add(hospital);
							}
							hospitalPage = 2;
							setUiData();
							break;

						// A type outside 0 to 2 parses nothing, and neither setUiData nor dismiss
						// is called.
						default:
							break;
						}
						break;
					
					}
				} catch (JSONException e) {
					// A missing result key, a missing array or malformed JSON ends up here: the
					// progress view is dismissed, a toast is shown, and no adapter is bound.
					e.printStackTrace();
					dismiss();
					Toast.makeText(instance, "获取医生信息失败", Toast.LENGTH_SHORT).show();
				}
			}

			@Override
			public void onFailure(int arg0, Header[] arg1, byte[] arg2,
					Throwable arg3) {
				// A network or HTTP error is handled the same way as a parse error.
				dismiss();
				Toast.makeText(instance, "获取医生信息失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	// 设置数据显示
	private void setUiData() {
		// Shows the list just loaded for the current type. An empty list hides the list view and
		// shows the matching notice text. A non-empty list gets a new adapter built over it.
		switch (type) {
		case 0:
			if (schoolList.size() == 0) {
				notice.setText("没有搜索到相关园所");
				notice.setVisibility(View.VISIBLE);
				// The list view hidden here becomes visible again only through setButtonColor,
				// which every new search passes through.
				schoolListView.setVisibility(View.GONE);
			}else{
				notice.setVisibility(View.GONE);
				schoolAdapter = new SchoolAdapter(instance, schoolList);
				schoolListView.setAdapter(schoolAdapter);
				//设置滑动刷新监听
				if(!searchParam.equals("")){
					schoolListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener<ListView>() {
						public void onRefresh(
								PullToRefreshBase<ListView> refreshView) {
							// Each pull starts a new task, and that task's onPostExecute ends the
							// list's refreshing state.
							new RefreshSchoolDataTask().execute();
						}});
				}
				
			}
			// The progress view is dismissed here once the list state is shown.
			dismiss();
			break;

		case 1:
			if (doctorList.size() == 0) {
				notice.setText("没有搜索到相关专家");
				notice.setVisibility(View.VISIBLE);
				doctorListView.setVisibility(View.GONE);
			}else{
				notice.setVisibility(View.GONE);
				doctorAdapter = new DoctorAdapter(instance, doctorList);
				doctorListView.setAdapter(doctorAdapter);
				//设置滑动刷新监听
				if(!searchParam.equals("")){
					doctorListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener<ListView>() {
						public void onRefresh(
								PullToRefreshBase<ListView> refreshView) {
							new RefreshDoctorDataTask().execute();
						}});
				}
				
			}
			dismiss();
			break;

		case 2:
			if (hospitalList.size() == 0) {
				notice.setText("没有搜索到相关医院");
				notice.setVisibility(View.VISIBLE);
				hospitalListView.setVisibility(View.GONE);
			}else{
				notice.setVisibility(View.GONE);
				hospitalAdapter = new HospitalAdapter(instance, hospitalList);
				hospitalListView.setAdapter(hospitalAdapter);
				//设置滑动刷新监听
				if(!searchParam.equals("")){
					hospitalListView.setOnRefreshListener(new PullToRefreshListView.OnRefreshListener<ListView>() {
						public void onRefresh(
								PullToRefreshBase<ListView> refreshView) {
							new RefreshHospitalDataTask().execute();
						}});
				}
				
			}
			dismiss();
			break;

		default:
			break;
		}
	}

	// 上滑刷新园所数据
	private class RefreshSchoolDataTask extends
			AsyncTask<Void, Void, List<School>> {

		@Override
		protected List<School> doInBackground(Void... arg0) {
			List<School> data = new ArrayList<School>();

			HttpPost httpRequest = new HttpPost(
					url);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("name", searchParam));
			paramsHttp.add(new BasicNameValuePair("page", schoolPage + ""));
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
					switch (jsonObject.getInt("result")) {
					case 0:// 数据查找失败

						break;
					case 1:// 数据获取成功

						JSONArray schools = jsonObject.getJSONArray("schools");
						for (int i = 0; i < schools.length(); i++) {
							School school = new School(
									schools.getJSONObject(i));
							data.add(school);
						}
						break;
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
				// Shutting down the connection manager in finally releases this client's
				// connections on both success and failure; each pull builds its own client.
				httpClient.getConnectionManager().shutdown();
			}

			return data;
		}

		@Override
		protected void onPostExecute(List<School> result) {
			for (int i = 0; i < result.size(); i++) {
				School sc = result.get(i);
				schoolList.add(sc);
			}
			// The page counter advances after a refresh that returned rows, so a failed one asks for
			// the same page again.
			if (!result.isEmpty()) {
				schoolPage++;
			}
			// schoolAdapter is created in setUiData in the same branch that attaches this task's
			// listener, so it exists whenever this task runs.
			schoolAdapter.notifyDataSetChanged();
			// Call onRefreshComplete when the list has been refreshed.
			schoolListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}

	// 上滑刷新医生数据
	private class RefreshDoctorDataTask extends
			AsyncTask<Void, Void, List<Doctor>> {

		@Override
		protected List<Doctor> doInBackground(Void... arg0) {
			List<Doctor> data = new ArrayList<Doctor>();

			HttpPost httpRequest = new HttpPost(
					url);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("name", searchParam));
			paramsHttp.add(new BasicNameValuePair("page", doctorPage + ""));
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
					switch (jsonObject.getInt("result")) {
					case 0:// 数据查找失败

						break;
					case 1:// 数据获取成功

						JSONArray doctors = jsonObject.getJSONArray("doctors");
						for (int i = 0; i < doctors.length(); i++) {
							Doctor doc = new Doctor(doctors.getJSONObject(i));
							data.add(doc);
						}
						break;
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
				httpClient.getConnectionManager().shutdown();
			}

			return data;
		}

		@Override
		protected void onPostExecute(List<Doctor> result) {
			for (int i = 0; i < result.size(); i++) {
				Doctor doc = result.get(i);
				doctorList.add(doc);
			}
			// Only a pull that brings doctors moves doctorPage on; an empty or failed pull retries
			// the same page next time.
			if (!result.isEmpty()) {
				doctorPage++;
			}
			// doctorAdapter was built over doctorList in setUiData, the same branch that attached
			// this task's listener.
			doctorAdapter.notifyDataSetChanged();
			// Call onRefreshComplete when the list has been refreshed.
			doctorListView.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

	// 上滑刷新医院数据
	private class RefreshHospitalDataTask extends
			AsyncTask<Void, Void, List<Hospital>> {

		@Override
		protected List<Hospital> doInBackground(Void... arg0) {
			List<Hospital> data = new ArrayList<Hospital>();

			HttpPost httpRequest = new HttpPost(
					url);
			List<NameValuePair> paramsHttp = new ArrayList<NameValuePair>();
			paramsHttp.add(new BasicNameValuePair("name", searchParam));
			paramsHttp.add(new BasicNameValuePair("page", hospitalPage + ""));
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
					switch (jsonObject.getInt("result")) {
					case 0:// 数据查找失败

						break;
					case 1:// 数据获取成功
						JSONArray hospitals = jsonObject
								.getJSONArray("hospitals");
						for (int i = 0; i < hospitals.length(); i++) {
							Hospital hos = new Hospital(
									hospitals.getJSONObject(i));
							data.add(hos);
						}
						break;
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
				httpClient.getConnectionManager().shutdown();
			}

			return data;
		}

		@Override
		protected void onPostExecute(List<Hospital> result) {
			for (int i = 0; i < result.size(); i++) {
				Hospital hos = result.get(i);
				hospitalList.add(hos);
			}
			// With hospitalPage at 2 and a reply of 5 hospitals, 5 rows are appended and the next
			// pull asks for page 3.
			if (!result.isEmpty()) {
				hospitalPage++;
			}
			// hospitalAdapter comes from setUiData's non-empty branch, the only branch that
			// attaches this task's listener.
			hospitalAdapter.notifyDataSetChanged();
			// Call onRefreshComplete when the list has been refreshed.
			hospitalListView.onRefreshComplete();

			super.onPostExecute(result);
		}
	}
}
