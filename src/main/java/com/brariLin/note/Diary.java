/*
 * Diary is a data record for one diary entry, with every field held as a string. It is built
 * either blank, with all text fields empty and attaches null, or from a JSON object. The JSON
 * constructor normalizes display values: price gets "RMB" appended or becomes "保密" when absent,
 * and the view, comment and focus counts default to "0". Any JSON error is logged and stops
 * parsing, leaving later fields null.
 */
package com.brariLin.note;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Diary {
	public String diaryId;
	public String uId;
	public String categoryCode;
	public String category;
	public String hospitalId;
	public String hospital;
	public String doctorId;
	public String doctor;
	public String price;
	public String time;
	public String likeCount;
	public String answerCount;
	public String viewCount;
	public String commentCount;
	public String focusCount;
	/**
	 * attaches stays null after the no-argument constructor; the JSON constructor fills it from
	 * the attaches array.
	 */
	public List<Attach> attaches;  
	
	public Diary(){
		diaryId = "";
		uId = "";
		categoryCode = "";
		category = "";
		hospitalId = "";
		hospital = ""; 
		doctorId = ""; 
		doctor = "";
		price = "";
		time = "";
		likeCount = "";
		answerCount = "";
		viewCount = "";
		commentCount = "";
		focusCount = "";
	}
	
	
	public Diary(JSONObject diary)
	{
		try
		{
			this.diaryId = diary.getString("diary_id");
			this.uId = diary.getString("uid");
			this.categoryCode = diary.getString("category_code");
			this.category = diary.getString("category");
			this.hospitalId = diary.getString("hospital_id");
			this.hospital =diary.getString("hospital");
			this.doctorId = diary.getString("doctor_id");
			this.doctor = diary.getString("doctor");
			this.price = diary.getString("price");
			// Example: "300" becomes "300RMB", while the text "null" or an empty value becomes
			// "保密".
			if (price.equals("null")  || price.equals("") || price == null)
				this.price = "保密";
			else this.price += "RMB";
			this.time = diary.getString("time");
			this.likeCount = diary.getString("like_count");
			this.answerCount = diary.getString("answer_count"); 
			this.viewCount = diary.getString("view_count");
			this.commentCount = diary.getString("comment_count");
			this.focusCount = diary.getString("focus_count");
				
			// Counts stay as text; likeCount and answerCount get no "0" default.
			if (viewCount.equals("null") || viewCount.equals("")  || viewCount == null)
				this.viewCount = "0";
			
			if (commentCount.equals("null") || commentCount.equals("")  || commentCount == null)
				this.commentCount = "0";
			
			if (focusCount.equals("null") || focusCount.equals("")  || focusCount == null)
				this.focusCount = "0";
			
			JSONArray attachesJson = diary.getJSONArray("attaches");
			attaches = new ArrayList<Attach>();
		     // Each element becomes an Attach; an empty array gives an empty list.
		     for(int i=0;i<attachesJson.length();i++){
		    	 Attach attach = new Attach((JSONObject) attachesJson.getJSONObject(i));
		    	 attaches.add(attach);
		     }
		}
		catch (Exception e) {
			e.printStackTrace();
		}			
	}
}
