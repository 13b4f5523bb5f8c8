/*
 * Builds a detailed doctor profile from one JSON object. Country, hospital, education_exp,
 * introduce, position and qualification fall back to fixed placeholder texts when they are empty
 * or the text "null". The favourites array becomes a list of Category objects. Fields are read in
 * order inside one try, so a missing key prints the JSONException and leaves that field and all
 * later ones unset, categoryList included.
 */
package com.brariLin.note;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDet {
	public String doctorId;
	public String name ;
	public String sex ; 
	public String introduce ; 
	public String position ; 
	public String hospitalId ; 
	public String positionId ; 
	public String qualificationId; 
	public String  hospital; 
	public String qualification;
	public String country;
	public String educationId;
	public String educationExp ;
	
	/**
	 * Stays null if parsing fails before the favourites loop, and is empty when the array has no
	 * elements.
	 */
	public List<Category> categoryList;
	

	public DoctorDet(JSONObject jsonObject) {
		try {
			this.doctorId = jsonObject.getString("doctor_id");
			this.name = jsonObject.getString("name");
			this.sex = jsonObject.getString("sex");
			this.hospitalId = jsonObject.getString("hospital_id");
			this.positionId = jsonObject.getString("position_id");
			this.qualificationId = jsonObject.getString("qualification_id");
			if(jsonObject.getString("country").equals("") ||jsonObject.getString("country").equals("null")||jsonObject.getString("country")==null){
				this.country ="暂无地址信息";
			}else{
				this.country = jsonObject.getString("country");
			}
			if(jsonObject.getString("hospital").equals("") ||jsonObject.getString("hospital").equals("null")||jsonObject.getString("hospital")==null){
				this.hospital ="保密";
			}else{
				this.hospital = jsonObject.getString("hospital");
			}
			
			// Unlike education_exp, education_id is copied as is, with no placeholder.
			this.educationId = jsonObject.getString("education_id");
			if(jsonObject.getString("education_exp").equals("") ||jsonObject.getString("education_exp").equals("null")||jsonObject.getString("education_exp")==null){
				this.educationExp ="保密";
			}else{
				this.educationExp = jsonObject.getString("education_exp");
			}
			
			if(jsonObject.getString("introduce").equals("")||jsonObject.getString("introduce").equals("null")||jsonObject.getString("introduce")==null){
				this.introduce = "暂无介绍";
			}else{
				this.introduce = jsonObject.getString("introduce");
			}
			if(jsonObject.getString("position").equals("")||jsonObject.getString("position").equals("null")||jsonObject.getString("position")==null){
				this.position = "暂无";
			}else{
				this.position = jsonObject.getString("position");
			}
			if(jsonObject.getString("qualification").equals("") ||jsonObject.getString("qualification").equals("null")||jsonObject.getString("qualification")==null){
				this.qualification ="保密";
			}else{
				this.qualification = jsonObject.getString("qualification");
			}
			categoryList = new LinkedList<Category>();
			// The favourites array is looked up again on each pass. Each element goes to
			// Category's constructor in array order, so a three-element array gives a three-item
			// list.
			for (int i = 0; i < jsonObject.getJSONArray("favourites").length(); i++) {
				categoryList.add(new Category(jsonObject.getJSONArray("favourites").getJSONObject(i)));
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

}
