/*
 * Holds a position entry's id and name; the JSON constructor logs a missing key and leaves
 * remaining fields null.
 */
package com.brariLin.homePage.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Position {
	public String positionId;
	public String name;

	public Position() {
	}

	public Position(JSONObject object) {
		try {
			positionId = object.getString("position_id");
			name = object.getString("name");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
