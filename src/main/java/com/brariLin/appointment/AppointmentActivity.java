/*
 * Lists bookable products from the server. onCreate wires the back button, then makes the list
 * pause image loading while it scrolls. It then posts an empty request to the product list URL. A
 * reply with result 1 has its "products" array parsed into Product objects and bound through a new
 * AppointmentAdapter. The paired show and dismiss calls from BaseActivity bracket the request on
 * every path.
 */
package com.brariLin.appointment;

import android.os.Bundle;
import android.view.View;
import android.widget.Toast;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.listener.PauseOnScrollListener;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.appointment.adapter.AppointmentAdapter;
import com.brariLin.appointment.model.Product;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppointmentActivity extends BaseActivity implements
		View.OnClickListener {
	private PullToRefreshListView mListView;
	private AppointmentAdapter adapter;
	private AsyncHttpClient client;
	private RequestParams params;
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
		// The two true flags pause image loading both while the finger drags and while the list
		// flings.
		mListView.setOnScrollListener(new PauseOnScrollListener(ImageLoader
				.getInstance(), true, true));
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.backBtn:
			finish();
			break;

		default:
			break;
		}
	}

	private void getData() {
		show();
		// A fresh list on each call keeps a repeated fetch from appending duplicates.
		productList = new ArrayList<Product>();
		// No fields are sent; the endpoint returns the full list.
		params = new RequestParams();
		client = new AsyncHttpClient();
		client.post(this, MyURL.productListURL, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						System.out.println("所有项目" + new String(responseBody));
						try {
							JSONObject jsonObject = new JSONObject(new String(
									responseBody));
							// A missing "result" key throws and lands in the catch. Any value
							// other than 1 only dismisses, so no adapter is set.
							if (jsonObject.getInt("result") == 1) {
								JSONArray products = jsonObject
										.getJSONArray("products");
								for (int i = 0; i < products.length(); i++) {
									// A malformed element throws JSONException and stops the loop;
									// items already parsed are still shown by the catch block.
									Product product = new Product(products
											.getJSONObject(i));
									productList.add(product);
								}
								setListView();
								dismiss();
							} else {
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							Toast.makeText(AppointmentActivity.this, "获取信息失败",
									Toast.LENGTH_SHORT).show();
							setListView();
							dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] errorData, Throwable error) {
						// Network failure sets no adapter, so the list stays empty.
						Toast.makeText(AppointmentActivity.this, "获取信息失败",
								Toast.LENGTH_SHORT).show();
						dismiss();
					}
				});

	}

	private void setListView() {
		adapter = new AppointmentAdapter(this, productList);
		mListView.setAdapter(adapter);
	}

}
