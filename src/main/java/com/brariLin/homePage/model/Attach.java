/*
 * Holds one attachment entry read from a JSON object; a missing key silently leaves that field and
 * later fields null.
 */
package com.brariLin.homePage.model;

import org.json.JSONObject;

public class Attach {
	public String id;
	public String itemType;
	public String url;

	public Attach(JSONObject attach) {

		try {
			id = attach.getString("id");
			itemType = attach.getString("item_type");
			url = attach.getString("url");
		} catch (Exception e) {
		}
	}

}
