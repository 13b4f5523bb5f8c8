/*
 * Shows one product, whose id arrives as the intent extra "pid". onCreate reads the id, wires the
 * back, online and send views and the list, then posts the id to the product detail URL. A
 * response whose "result" is 1 has its "product" object turned into a ProductDetail, which becomes
 * the single source for ProductDetailAdapter. Back finishes the screen and send opens
 * SubmitAppointmentActivity. The loading indicator is dismissed on every response path.
 */
package com.brariLin.BBTing.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.appointment.adapter.ProductDetailAdapter;
import com.brariLin.BBTing.appointment.model.ProductDetail;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.BBTing.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.BBTing.common.AsyncHttp.RequestParams;
import com.brariLin.BBTing.common.data.MyURL;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity implements View.OnClickListener {
    private PullToRefreshListView mListView;
    private ProductDetailAdapter adapter;
    private AsyncHttpClient client;
    private RequestParams params;
    private String pId;
    private ProductDetail productDetail;
    private TextView online;
    private TextView send;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_product_detail);
        // The starting intent must carry extras with a string "pid"; it is read before any view
        // setup and is the request's only parameter.
        pId = getIntent().getExtras().getString("pid");
        setupView();
        // The request starts after setupView so that mListView exists when the success callback
        // sets the adapter.
        getData();
    }

    private void setupView() {
        findViewById(R.id.backBtn).setOnClickListener(this);
        online = (TextView) findViewById(R.id.online);
        online.setOnClickListener(this);
        send = (TextView) findViewById(R.id.send);
        send.setOnClickListener(this);
        mListView = (PullToRefreshListView) findViewById(R.id.list);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backBtn:
                finish();
                break;
            case R.id.send:
                // Starts the submit screen with no extras attached.
                Intent i = new Intent(ProductDetailActivity.this,SubmitAppointmentActivity.class);
                startActivity(i);
                break;

        }
    }

    private void getData() {
        show();
        params = new RequestParams();
        client = new AsyncHttpClient();
        params.put("pid", pId);
        client.post(this, MyURL.productLURL, params, new AsyncHttpResponseHandler() {
            @Override
            public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
                System.out.println("所有项目" + new String(responseBody));
                try {
                    JSONObject jsonObject = new JSONObject(new String(responseBody));
                    // Any other result code only closes the indicator, leaving the list without an
                    // adapter.
                    if (jsonObject.getInt("result") == 1) {
                        JSONObject products = jsonObject.getJSONObject("product");
                        // Built once per response; the adapter takes its covers, doctor and
                        // hospital from this object in its constructor.
                        productDetail = new ProductDetail(products);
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
                // Failure shows a toast and leaves productDetail null, so no adapter is ever
                // built.
                Toast.makeText(ProductDetailActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
                dismiss();
            }
        });
    }

    private void setListView() {
        adapter = new ProductDetailAdapter(this,productDetail);
        mListView.setAdapter(adapter);
    }
}
