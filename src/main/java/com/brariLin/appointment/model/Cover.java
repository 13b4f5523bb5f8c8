/*
 * Holds one picture address, read from a JSON object's "url"; the object must have that key or a
 * JSONException is thrown.
 */
package com.brariLin.appointment.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A picture of a product.
 */
public class Cover {

	private String url;

	public Cover(JSONObject cover) throws JSONException {
		url = cover.getString("url");
	}

	public String getUrl() {
		return url;
	}
}
