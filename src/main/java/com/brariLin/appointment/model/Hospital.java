/*
 * Reads one hospital's id, name, avatar path and three counters from a JSON object.
 */
package com.brariLin.appointment.model;

import org.json.JSONException;
import org.json.JSONObject;

public class Hospital{

	public String hospitalId;
	public String name;
	public String avatarFile;
	public int praise;
	public int popularity;
	public int active;

	public Hospital(JSONObject jsonObject) {

		try {
			hospitalId = jsonObject.getString("hospital_id");
			name = jsonObject.getString("name");
			avatarFile = jsonObject.getString("avatar_file");
			praise = jsonObject.getInt("praise");
			popularity = jsonObject.getInt("popularity");
			active = jsonObject.getInt("active");
		} catch (JSONException e) {
	
			e.printStackTrace();
		}

	}
}
