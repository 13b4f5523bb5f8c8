package com.brariLin.appointment.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A product of the appointment list: id, name, price and cover picture.
 */
public class Product {

	public String productId;
	public String name;
	public String price;
	public String cover;

	public Product(JSONObject product) throws JSONException {
		productId = product.getString("product_id");
		name = product.getString("name");
		price = product.getString("price");
		cover = product.getString("cover");
	}
}
