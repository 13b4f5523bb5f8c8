/*
 * Shows a pull-to-refresh list of doctors that can be filtered by province. On creation, two
 * asynchronous POSTs are started: one fills the province list behind a drop-down grid, and the
 * other loads the first doctor list without a province filter. Choosing a province resets paging
 * and reloads the whole list. Each pull runs a background task that asks for the next page and
 * puts the returned doctors at the top of the list. The page counter and the selected province are
 * shared by these paths. The background task compares them against its own snapshot so that
 * results from an outdated filter are thrown away.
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

public class DoctorActivity extends BaseActivity implements View.OnClickListener {
    // 列表数据
    private PullToRefreshListView mDoctorList;
    /**
     * Null until a load succeeds. initDoctorList replaces this list wholesale, and the pull task
     * adds to the same instance through doctorAdapter.
     */
    private LinkedList<Doctor> doctorList;
    private DoctorAdapter doctorAdapter;
    /**
     * Created empty by getAreaData before its request is sent. PopupGridAdapter reads this field
     * on every call, so areas added later appear once the adapter is notified.
     */
    private List<Area> areaList;
    /**
     * Both fields are overwritten by every request method, so they only hold whatever the most
     * recent request set up.
     */
    private AsyncHttpClient client;
    private RequestParams params;
    /**
     * Next page for pull-to-refresh to request. It is reset to 1 before a province reload and
     * becomes 2 once that reload's results arrive. Each pull then sends the current value and adds
     * 1 once doctors come back (2, then 3, ...).
     */
    private int page = 1;
    /**
     * An empty string means no province filter, and both request paths then leave out the "area"
     * parameter.
     */
    private String selectedProvince = "";

    private View location, search;

    /**
     * The popup, its grid and the inflated view are built on the first showWindow call and reused
     * after that. lv_group stays null until then.
     */
    private PopupWindow popupWindow;
    private GridView lv_group;
    private View view;


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_doctor);
        findViews();
    }

    /**
     * show() is balanced by the dismiss() calls in each response path. The area list and the first
     * doctor page are requested here, before any user action.
     */
    private void findViews() {
        show();
        getAreaData();
        mDoctorList = (PullToRefreshListView) findViewById(R.id.doctor_list);
        // Each pull creates a new task, so it captures the page and province current at the moment
        // of the pull.
        mDoctorList.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
            @Override
            public void onRefresh(PullToRefreshBase<ListView> refreshView) {
                new GetDoctorDataTask().execute();
            }
        });

        findViewById(R.id.backBtn).setOnClickListener(this);
        location = findViewById(R.id.location);
        search = findViewById(R.id.search);
        location.setOnClickListener(this);
        search.setOnClickListener(this);
        // First load, with page at 1 and no province. Its success moves page to 2, which is the
        // first value a pull sends.
        refreshDoctor();
    }

    /**
     * Runs the response callbacks through the project's AsyncHttpClient handler. Only a response
     * with result 1 fills areaList. Any other result, a JSON error or a failure leaves it empty,
     * and the grid then shows nothing.
     */
    private void getAreaData() {
        areaList = new ArrayList<Area>();
        params = new RequestParams();
        client = new AsyncHttpClient();
        client.post(this, MyURL.doctorAreaURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                try {
                    // new String(byte[]) decodes the body with the platform default charset.
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    int result = jsonObject.getInt("result");
                    System.out.println("得到的" + new String(responseBody));
                    if (result == 1) {
                        JSONArray doctors = jsonObject.getJSONArray("areas");
                        for (int i = 0; i < doctors.length(); i++) {
                            Area area = new Area(doctors.getJSONObject(i));
                            areaList.add(area);
                        }
                        // The popup may not exist yet. In that case the grid adapter created later
                        // reads the filled list directly, so no notify is needed.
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
                // A failed request still calls dismiss(), so the indicator started by findViews is
                // not left showing.
                Toast.makeText(DoctorActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    /**
     * Opens the province grid under the tapped view, building the popup only on the first call.
     */
    private void showWindow(View parent) {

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
        // The click listener is installed again on each showing. The position indexes areaList
        // directly, because the grid adapter maps positions one to one onto it.
        lv_group.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (popupWindow != null) {
                    // Resetting to 1 means the reload's initDoctorList leaves page at 2. The
                    // change in page and province also makes any pull still in flight discard its
                    // result.
                    page = 1;
                    selectedProvince = areaList.get(position).getProvince();
                    refreshDoctor();

                    popupWindow.dismiss();

                }
            }
        });

        popupWindow.showAsDropDown(parent, 0, 0);
    }

    /**
     * Replaces the whole list with the first page for the current province. No "page" parameter is
     * sent here.
     */
    private void refreshDoctor() {
        params = new RequestParams();
        client = new AsyncHttpClient();
        if (!selectedProvince.equals("")) params.put("area", selectedProvince);
        client.post(this, MyURL.doctorListURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                System.out.println("所有项目"+new String(responseBody));
                try {

                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    int result = jsonObject.getInt("result");
                    // With result 0 the existing list and page are left as they are, so the
                    // doctors from the previous filter stay on screen.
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
                Toast.makeText(DoctorActivity.this, "创建失败", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });

    }

    /**
     * Builds a new list and adapter from the JSON array and advances page. For example, a province
     * reload sets page to 1, and this call makes it 2, ready for the next pull.
     */
    private void initDoctorList(JSONArray doctors) {
        doctorList = new LinkedList<>();
        page++;


        // A parse error ends the loop silently. The doctors read before it are kept, and the rest
        // are dropped.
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
            // This is the last case, so no break is needed.
            case R.id.search:
                startActivity(new Intent(DoctorActivity.this, DoctorSearchActivity.class));
        }
    }

    /**
     * 异步加载专家
     */
    private class GetDoctorDataTask extends AsyncTask<Void, Void, List<Doctor>> {
        /**
         * These field initializers run when the task is constructed in onRefresh on the UI thread.
         * They fix the page and province this pull was made under.
         */
        private final int requestPage = page;
        private final String requestProvince = selectedProvince;

        @Override
        protected List<Doctor> doInBackground(Void... params) {

            // The list stays empty on a non-200 status, result 0, or an exception before parsing.
            // A JSON error partway through the loop returns the doctors parsed so far.
            List<Doctor> data = new LinkedList<>();
            HttpPost httpRequest = new HttpPost(MyURL.doctorListURL);
            List<NameValuePair> paramsHttp = new ArrayList<>();
            paramsHttp.add(new BasicNameValuePair("page", "" + requestPage));
            if (!requestProvince.equals("")) paramsHttp.add(new BasicNameValuePair("area", requestProvince));
            DefaultHttpClient httpClient = new DefaultHttpClient();
            try {
                // The page and the optional area are sent as a UTF-8 form body.
                httpRequest.setEntity(new UrlEncodedFormEntity(paramsHttp, "UTF-8"));
                HttpResponse httpResponse = httpClient.execute(httpRequest);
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
                e.printStackTrace();

            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            } finally {
                // Runs on success and on every caught exception. Each task uses its own
                // DefaultHttpClient, and that client is shut down here.
                httpClient.getConnectionManager().shutdown();
            }

            return data;
        }

        @Override
        protected void onPostExecute(List<Doctor> result) {
            // 刷新并不改变原来的所有数据
            if (!requestProvince.equals(selectedProvince) || requestPage != page) {
                mDoctorList.onRefreshComplete();
                return;
            }
            // Covers a pull that completes before any list load has succeeded.
            if (doctorList == null) {
                doctorList = new LinkedList<>();
                doctorAdapter = new DoctorAdapter(DoctorActivity.this, doctorList);
                mDoctorList.setAdapter(doctorAdapter);
            }
            // Walking backwards with addFirst keeps the server's order at the top. For [A, B] over
            // [C], B is added and then A, which gives A, B, C.
            for (int i = result.size() - 1; i >= 0; i--) {
                Doctor doctor = result.get(i);
                doctorList.addFirst(doctor);
            }
            // An empty page does not advance the counter, so the next pull asks for the same page
            // again.
            if (!result.isEmpty()) {
                page++;
            }
            doctorAdapter.notifyDataSetChanged();
            // 注意一定要调用 否则不会触发再次上拉
            mDoctorList.onRefreshComplete();
            super.onPostExecute(result);
        }


    }

    /**
     * View holder kept as the grid cell's tag, so recycled cells skip findViewById.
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
            // The id is just the position, which matches how the click listener indexes areaList.
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            GroupItem groupItem;

            // A layout is inflated only when no recycled cell is supplied.
            if (convertView == null) {
                groupItem = new GroupItem();
                convertView = LayoutInflater.from(DoctorActivity.this).inflate(R.layout.group_item, null);
                groupItem.city = (TextView) convertView.findViewById(R.id.city);
                groupItem.num = (TextView) convertView.findViewById(R.id.num);
                convertView.setTag(groupItem);
            } else {
                groupItem = (GroupItem) convertView.getTag();
            }
            groupItem.city.setText(areaList.get(position).getProvince());
            // The count is shown in parentheses, so 12 appears as "(12)".
            groupItem.num.setText("(" + areaList.get(position).getNum() + ")");
            return convertView;
        }
    }


}
