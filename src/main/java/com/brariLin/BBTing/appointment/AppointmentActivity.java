/*
 * Shows the product list. onCreate inflates the layout, wires the back button and the
 * pull-to-refresh list, then posts once to the product list URL with empty parameters. A response
 * whose "result" is 1 has each entry of its "products" array turned into a Product and appended to
 * productList, and an adapter is then built over that list. The loading indicator started by
 * show() is dismissed on every response path: success, other result codes, JSON errors and network
 * failure.
 */
package com.brariLin.BBTing.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.appointment.adapter.AppointmentAdapter;
import com.brariLin.BBTing.appointment.model.Product;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView mListView;
    private AppointmentAdapter adapter;
    private AsyncHttpClient client;
    private RequestParams params;
    /**
     * Replaced in getData before the request and filled only inside the success callback.
     */
    private List<Product> productList;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_appointment);
        setupViews();
        getData();
    }

    private void setupViews() {
        findViewById(R.id.backBtn).setOnClickListener(this);
        mListView = (PullToRefreshListView) findViewById(R.id.list);
        // Image loading pauses while the list scrolls and while it flings, which are the two true
        // flags.
        mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader.getInstance(), true, true));
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
        }
    }

    private void getData() {
        show();
        // A fresh list for each request, so entries from an earlier response are not kept.
        productList = new ArrayList<>();
        params = new RequestParams();
        client = new AsyncHttpClient();
        client.post(this, MyURL.productListURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                System.out.println("所有项目" + new String(responseBody));
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    // Any result other than 1 only closes the indicator; no adapter is set, so the
                    // list stays empty.
                    if (jsonObject.getInt("result") == 1) {
                        JSONArray products = jsonObject.getJSONArray("products");
                        for (int i = 0; i < products.length(); i++) {
                            Product product = new Product(products.getJSONObject(i));
                            productList.add(product);
                        }
                        // The adapter is built only after the whole array parses. A JSONException
                        // part-way through skips this line and leaves the list without an adapter.
                        setListView();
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
                // Network or HTTP failure shows a toast, and the list keeps no adapter.
                Toast.makeText(AppointmentActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    /**
     * Each call builds a new adapter over the current productList.
     */
    private void setListView() {
        adapter = new AppointmentAdapter(this,productList);
        mListView.setAdapter(adapter);
    }

}
