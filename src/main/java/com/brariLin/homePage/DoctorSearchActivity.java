/*
 * Provides a doctor search screen that filters the same doctor list either by the name typed into
 * a text box or by a province picked from a drop-down grid, with only one filter active at a time.
 * Each edit to the text, a tap on cancel or a province choice resets paging and sends a fresh list
 * request through refreshDoctor. When that request returns, initDoctorList replaces the list and
 * switches between the list and an empty-result notice. A sequence counter, bumped on each such
 * request, lets late responses from older requests be dropped. Pulling the list starts a
 * background task for the next page that puts new doctors at the top, as long as no newer request
 * has started.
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
import com.brariLin.homePage.adapter.DoctorAdapter;
import com.brariLin.homePage.model.Area;
import com.brariLin.homePage.model.Doctor;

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

public class DoctorSearchActivity extends BaseActivity implements View.OnClickListener {
    // 列表数据
    private PullToRefreshListView mDoctorList;
    /**
     * Null until a load succeeds. It is replaced by initDoctorList, and the pull task adds to it.
     */
    private LinkedList<Doctor> doctorList;
    private DoctorAdapter doctorAdapter;
    /**
     * Filled when the area response arrives. The grid adapter reads this field on every call.
     */
    private List<Area> areaList;
    private AsyncHttpClient client;
    private RequestParams params;
    /**
     * Same paging as the doctor list. Each new filter resets it to 1, and it becomes 2 once that
     * filter's results arrive. After that, every pull sends the current value and advances it
     * when doctors come back.
     */
    private int page = 1;
    /**
     * At most one of these two filters is non-empty once the user acts: typing clears the
     * province, and picking a province clears the name. An empty string leaves that parameter out
     * of the request.
     */
    private String selectedProvince = "";
    private String selectedName = "";
    /**
     * Bumped by each refreshDoctor call. Response handlers and pull tasks compare their captured
     * value against it to tell whether they are still current.
     */
    private int searchSeq;


    private View location;

    /**
     * The popup, its grid and the inflated view are created on the first showWindow call. lv_group
     * stays null before that, and the area handler checks for this.
     */
    private PopupWindow popupWindow;
    private GridView lv_group;
    private View view;
    private TextView cancel;
    private TextView notice;
    private EditText professorName;

    /**
     * The area request is started before findViews, so it is already under way when show() is
     * called there.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor_search);
        getAreaData();
        findViews();
    }

    private void findViews() {
        // show() is balanced by dismiss() in the response paths of both requests.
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
                // Every edit, including clearing the box, resets paging, takes the new name, drops
                // the province and reloads. Typing "ab" sends two requests, and only the second
                // one's response is applied.
                page = 1;
                selectedName = professorName.getText().toString();
                selectedProvince = "";
                refreshDoctor();
            }
        });
        mDoctorList = (PullToRefreshListView) findViewById(R.id.doctor_list);
        mDoctorList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                // The pull task captures searchSeq when it is constructed here, so a filter change
                // made during the pull makes its result be ignored.
                new GetDoctorDataTask().execute();
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(this);
        location = findViewById(R.id.location);
        location.setOnClickListener(this);

        // Initial load with both filters empty and page at 1. Success leaves page at 2.
        refreshDoctor();
    }

    /**
     * Only result 1 fills areaList. Any other result, a JSON error or a failure leaves it empty,
     * so the grid has no cells.
     */
    private void getAreaData() {
        areaList = new ArrayList<Area>();
        params = new RequestParams();
        client = new AsyncHttpClient();
        client.post(this, MyURL.doctorAreaURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // The body is decoded with the platform default charset.
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    int result = jsonObject.getInt("result");
                    if (result == 1) {
                        JSONArray doctors = jsonObject.getJSONArray("areas");
                        for (int i = 0; i < doctors.length(); i++) {
                            Area area = new Area(doctors.getJSONObject(i));
                            areaList.add(area);
                        }
                        // Refreshes the grid only if the popup has already been built. A grid
                        // built later reads the filled list on its own.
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
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(DoctorSearchActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    private void showWindow(View parent) {

        // The popup is built once and reused on later taps.
        if (popupWindow == null) {
            LayoutInflater layoutInflater = (LayoutInflater) getSystemService(LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.popupwindow_doctor_search, null);
            lv_group = (GridView) view.findViewById(R.id.lvGroup);

            //加载数据
            PopupGridAdapter groupAdapter = new PopupGridAdapter();
            lv_group.setAdapter(groupAdapter);

            popupWindow = new PopupWindow(view,
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        }
        popupWindow.setFocusable(true);
        popupWindow.setOutsideTouchable(true);
        // 如果不设置PopupWindow的背景，无论是点击外部区域还是Back键都无法dismiss弹框
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // The listener is installed again on each showing. The position maps straight onto
        // areaList.
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupWindow != null) {
                    // Picking a province resets paging and clears the name filter, so the reload
                    // is filtered by area alone.
                    page = 1;
                    selectedProvince = areaList.get(position).getProvince();
                    selectedName = "";
                    refreshDoctor();
                    popupWindow.dismiss();

                }
            }
        });

        popupWindow.showAsDropDown(parent, 0, 0);
    }

    /**
     * Replaces the list with the first results for the current filter. The page parameter is not
     * sent.
     */
    private void refreshDoctor() {
        params = new RequestParams();
        client = new AsyncHttpClient();
        // Each call takes a new number. For example, if requests 3 and 4 are both pending, request
        // 3's answer finds searchSeq at 4 and is skipped.
        final int seq = ++searchSeq;
        if (!selectedName.equals("")) params.put("name", selectedName);
        if (!selectedProvince.equals("")) params.put("area", selectedProvince);
        System.out.println(MyURL.doctorListURL + "&" +
                params);
        client.post(this, MyURL.doctorListURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                System.out.println("所有项目" + new String(responseBody));
                // A stale response still calls dismiss(), but it leaves the list and page alone.
                if (seq != searchSeq) {
                    dismiss();
                    return;
                }
                try {

                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    int result = jsonObject.getInt("result");
                    // With result 0 the current list, notice and page stay as they were.
                    if (result == 0) {

                    } else if (result == 1) {
                        JSONArray doctors = jsonObject.getJSONArray("doctors");
                        initDoctorList(doctors);
                    }
                    dismiss();
                } catch (JSONException e) {
                    e.printStackTrace();
                    dismiss();
                }

            }

            @Override
            public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
                Toast.makeText(DoctorSearchActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

    }

    /**
     * An empty array shows the notice in place of the list. Page still advances, so a later pull
     * asks for page 2 of an empty result.
     */
    private void initDoctorList(JSONArray doctors) {
        if (doctors.length() == 0) {
            notice.setVisibility(View.VISIBLE);
            mDoctorList.setVisibility(View.INVISIBLE);
        } else {
            notice.setVisibility(View.INVISIBLE);
            mDoctorList.setVisibility(View.VISIBLE);
        }

        doctorList = new LinkedList<>();
        page++;


        // A parse error ends the loop silently and keeps the doctors read before it.
        try {
            for (int i = 0; i < doctors.length(); i++) {
                Doctor doctor = new Doctor(doctors.getJSONObject(i));
                doctorList.add(doctor);
            }

        } catch (Exception e) {

        }

        // 构造适配器
        doctorAdapter = new DoctorAdapter(this, doctorList);

        // 添加并且显示
        mDoctorList.setAdapter(doctorAdapter);
        dismiss();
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
            // Acts only when the box has text. setText("") also fires afterTextChanged, which
            // clears the province and reloads on its own.
            case R.id.cancel:
                if (!professorName.getText().toString().equals("")) {
                    professorName.setText("");
                    selectedName = "";
                    refreshDoctor();
                }
        }
    }

    /**
     * 异步加载专家
     */
    private class GetDoctorDataTask extends AsyncTask<Void, Void, List<Doctor>> {
        /**
         * Captured on the UI thread when the task is constructed. Only this sequence number is
         * frozen.
         */
        private final int seq = searchSeq;

        @Override
        protected List<Doctor> doInBackground(Void... params) {

            List<Doctor> data = new LinkedList<>();
            HttpPost httpRequest = new HttpPost(MyURL.doctorListURL);
            DefaultHttpClient httpClient = new DefaultHttpClient();
            List<NameValuePair> paramsHttp = new ArrayList<>();
            // Page, name and province are read on the worker thread when doInBackground runs, not
            // when the task is created.
            paramsHttp.add(new BasicNameValuePair("page", "" + page));
            if (!selectedName.equals("")) paramsHttp.add(new BasicNameValuePair("name", selectedName));
            if (!selectedProvince.equals("")) paramsHttp.add(new BasicNameValuePair("area", selectedProvince));
            try {
                httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));
                HttpResponse httpResponse = httpClient.execute(httpRequest);
                // A non-200 status or result 0 returns an empty list, not null, so no message is
                // shown for it.
                if (httpResponse.getStatusLine().getStatusCode() == 200) {
                    String strResult = EntityUtils.toString(httpResponse.getEntity());
                    System.out.println("尝试取出新拿到的数据" + strResult);
                    JSONObject jsonObject = new JSONObject(strResult);
                    int result = jsonObject.getInt("result");
                    if (result == 0) {

                    } else if (result == 1) {
                        JSONArray doctors = jsonObject.getJSONArray("doctors");
                        for (int i = 0; i < doctors.length(); i++) {
                            Doctor doctor = new Doctor(doctors.getJSONObject(i));
                            data.add(doctor);
                        }

                    }
                }

            } catch (ClientProtocolException e) {
                // Each caught exception returns null, which onPostExecute reports with a toast.
                // The finally block still shuts the client down.
                e.printStackTrace();
                return null;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                return null;
            } catch (IOException e) {
                e.printStackTrace();
                return null;
            } catch (JSONException e) {
                e.printStackTrace();
                return null;
            } finally {
                httpClient.getConnectionManager().shutdown();
            }

            return data;
        }

        @Override
        protected void onPostExecute(List<Doctor> result) {
            // 刷新并不改变原来的所有数据
            if (seq != searchSeq) {
                mDoctorList.onRefreshComplete();
                return;
            }
            // Null means the request failed. An empty list adds nothing and keeps page, so the
            // next pull repeats the same page.
            if (result == null) {
                Toast.makeText(DoctorSearchActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
            } else if (!result.isEmpty()) {
                if (doctorList == null) {
                    doctorList = new LinkedList<>();
                    doctorAdapter = new DoctorAdapter(DoctorSearchActivity.this, doctorList);
                    mDoctorList.setAdapter(doctorAdapter);
                }
                // Going backwards with addFirst keeps the server order on top. [A, B] over [C]
                // becomes A, B, C.
                for (int i = result.size() - 1; i >= 0; i--) {
                    Doctor doctor = result.get(i);
                    doctorList.addFirst(doctor);
                }
                // The page advances only after doctors arrive. For example, 2 becomes 3 after a
                // non-empty page 2.
                page++;
                doctorAdapter.notifyDataSetChanged();
            }
            // 注意一定要调用 否则不会触发再次上拉
            mDoctorList.onRefreshComplete();
            super.onPostExecute(result);
        }


    }

    /**
     * View holder kept as each grid cell's tag to avoid repeated findViewById calls.
     */
    static class GroupItem {
        public TextView city;
        public TextView num;

    }

    //区域适配器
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

            // A cell layout is inflated only when no recycled view is passed in.
            if (convertView == null) {
                groupItem = new GroupItem();
                convertView = LayoutInflater.from(DoctorSearchActivity.this).inflate(R.layout.group_item, null);
                groupItem.city = (TextView) convertView.findViewById(R.id.city);
                groupItem.num = (TextView) convertView.findViewById(R.id.num);
                convertView.setTag(groupItem);
            } else {
                groupItem = (GroupItem) convertView.getTag();
            }
            groupItem.city.setText(areaList.get(position).getProvince());
            // The count is shown in parentheses, so 7 appears as "(7)".
            groupItem.num.setText("(" + areaList.get(position).getNum() + ")");
            return convertView;
        }
    }


}
