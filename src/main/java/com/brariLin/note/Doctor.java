/*
 * Builds a doctor record by copying string fields from one JSON object. When hospital or
 * qualification is empty or the text "null", it substitutes a fixed placeholder. A missing key
 * throws JSONException, which is printed, and that field and every later one stay null.
 */
package com.brariLin.note;

import org.json.JSONException;
import org.json.JSONObject;

public class Doctor {
	public String doctorId;
	public String name ;
	public String sex ; 
	public String avatarFile; 
	public String hospitalId ; 
	public String qualificationId; 
	public String  hospital; 
	public String qualification;

	public Doctor(JSONObject jsonObject) {
		try {
			this.doctorId = jsonObject.getString("doctor_id");
			this.name = jsonObject.getString("name");
			this.sex = jsonObject.getString("sex");
			this.avatarFile = jsonObject.getString("avatar_file");
			this.hospitalId = jsonObject.getString("hospital_id");
			this.qualificationId = jsonObject.getString("qualification_id");
			// On Android, JSONObject.getString returns the text "null" for a JSON null, so that
			// value falls back to the placeholder just like "".
			if(jsonObject.getString("hospital").equals("") ||jsonObject.getString("hospital").equals("null")||jsonObject.getString("hospital")==null){
				this.hospital ="保密";
			}else{
				this.hospital = jsonObject.getString("hospital");
			}
			if(jsonObject.getString("qualification").equals("") ||jsonObject.getString("qualification").equals("null")||jsonObject.getString("qualification")==null){
				this.qualification ="保密";
			}else{
				this.qualification = jsonObject.getString("qualification");
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
