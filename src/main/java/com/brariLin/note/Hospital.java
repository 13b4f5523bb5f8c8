/*
 * Builds a hospital record by copying six string fields from a JSON object. There is no
 * placeholder substitution. A missing key prints the JSONException and leaves that field and all
 * later ones null.
 */
package com.brariLin.note;

import org.json.JSONException;
import org.json.JSONObject;

public class Hospital {
	public String hospitalId ;
	public String name ;
	public String avatarFile; 
	public String typeId ; 
	public String address;
	public String type;

	public Hospital(JSONObject jsonObject) {
		try {
			this.hospitalId = jsonObject.getString("hospital_id");
			this.name = jsonObject.getString("name");
			this.avatarFile = jsonObject.getString("avatar_file");
			this.typeId = jsonObject.getString("type_id");
			this.address = jsonObject.getString("address");
			this.type = jsonObject.getString("type");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
