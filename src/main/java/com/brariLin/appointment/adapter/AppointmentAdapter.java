/*
 * Binds the bookable products to list rows, showing each product's cover, name and price. Each row
 * keeps a ViewHolder as its tag so that a recycled row skips the findViewById calls. A tap on a
 * row opens the product detail screen and passes the product id as the extra "pid".
 */
package com.brariLin.appointment.adapter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.appointment.ProductDetailActivity;
import com.brariLin.appointment.model.Product;

import java.util.List;

/**
 * The products that can be booked: picture, name and price; a tap opens the product.
 */
public class AppointmentAdapter extends BaseAdapter {

	private Activity activity;
	private List<Product> productList;

	public AppointmentAdapter(Activity activity, List<Product> productList) {
		this.activity = activity;
		this.productList = productList;
	}

	@Override
	public int getCount() {
		return productList.size();
	}

	@Override
	public Object getItem(int position) {
		return productList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The position is the id, so an id names a row, not a product; it changes when the list
		// changes.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder holder;
		if (convertView == null) {
			holder = new ViewHolder();
			// Inflated without a parent; the list attaches the row itself.
			convertView = activity.getLayoutInflater().inflate(R.layout.listitem_product, null);
			holder.image = (ImageView) convertView.findViewById(R.id.image);
			holder.name = (TextView) convertView.findViewById(R.id.name);
			holder.price = (TextView) convertView.findViewById(R.id.price);
			// The holder rides on the row, so a recycled convertView finds its three views again
			// through getTag.
			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		final Product product = productList.get(position);
		// Every bind sets the cover, name and price again, so a recycled row does not keep the
		// earlier product's values.
		ImageLoader.getInstance().displayImage(product.cover, holder.image);
		holder.name.setText(product.name);
		// The price string is shown as it came, after a full-width yen sign: "199" shows as
		// "￥199".
		holder.price.setText("￥" + product.price);
		// The listener is set again on each bind because the row may be reused. It captures this
		// position's product, not the row.
		convertView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(activity, ProductDetailActivity.class);
				Bundle b = new Bundle();
				b.putString("pid", product.productId);
				intent.putExtras(b);
				activity.startActivity(intent);
			}
		});
		return convertView;
	}

	static class ViewHolder {
		private ImageView image;
		private TextView name;
		private TextView price;
	}
}
