/*
 * Holds an education entry's id and name; the JSON constructor logs a missing key and leaves
 * remaining fields null.
 */
package com.brariLin.homePage.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Education {
	public String educationId;
	public String name;
	
	public Education() {}
	public Education(JSONObject object) {
		try {
			educationId = object.getString("education_id");
			name = object.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
