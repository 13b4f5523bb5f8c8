/*
 * Shows the details of one product, named by the "pid" extra it is started with. onCreate reads
 * the id and wires the back, online and send views. It then posts the id to the product endpoint.
 * A reply with result 1 has its "product" object turned into a ProductDetail and bound through a
 * new ProductDetailAdapter. Send opens the booking screen with the same id.
 */
package com.brariLin.appointment;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.appointment.adapter.ProductDetailAdapter;
import com.brariLin.appointment.model.ProductDetail;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

public class ProductDetailActivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView mListView;
	private ProductDetailAdapter adapter;
	private AsyncHttpClient client;
	private RequestParams params;
	private String pId;
	private ProductDetail productDetail;
	private TextView online, send;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_product_detail);
		// Callers must start this screen with a "pid" extra; with no extras at all, getExtras
		// returns null and this line throws.
		pId = getIntent().getExtras().getString("pid");
		setupView();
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
			// The submit screen books the current product.
			startActivity(new Intent(this, SubmitAppointmentActivity.class).putExtra("pid", pId));
			break;
		default:
			break;
		}
	}

	private void getData() {
		show();
		params = new RequestParams();
		client = new AsyncHttpClient();
		// The id goes out as a form field named "pid".
		params.put("pid", pId);
		client.post(this, MyURL.productLURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						System.out.println("所有项目" + new String(responseBody));
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							if (jsonObject.getInt("result") == 1) {
								JSONObject products = jsonObject
										.getJSONObject("product");
								// productDetail must be set before setListView, which reads it to
								// build the adapter.
								productDetail = new ProductDetail(products);
								setListView();
								dismiss();
							} else {
								// A non-1 result only dismisses and leaves the list without an
								// adapter.
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorData, Throwable error) {
						Toast.makeText(ProductDetailActivity.this, "获取信息失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});
	}

	private void setListView() {
		adapter = new ProductDetailAdapter(this, productDetail);
		mListView.setAdapter(adapter);
	}
}
