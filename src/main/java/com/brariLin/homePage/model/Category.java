/*
 * Holds an id and name read from JSON; a missing key logs the error and leaves later fields null.
 */
package com.brariLin.homePage.model;

import org.json.JSONObject;

public class Category {
	public String id;
	public String name;

	public Category(JSONObject category) {
		try {
			id = category.getString("id");
			name = category.getString("name");
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

}
