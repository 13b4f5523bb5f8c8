/*
 * Holds one diary entry, either all-empty through the no-argument constructor or filled from
 * server keys through the JSON constructor. The JSON constructor reads fields in a fixed order and
 * turns a blank price and blank counts into display text. Any missing key stops the rest of the
 * parsing and leaves later fields null, and attaches stays null if the failure comes before the
 * list is created.
 */
package com.brariLin.homePage.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class Diary {
	public String diaryId;
	public String uId;
	public String categoryCode;
	public String category;
	public List<Attach> attaches;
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
	 * Starts every string field as an empty string; attaches is not set here and stays null.
	 */
	public Diary() {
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

	public Diary(JSONObject diary) {
		try {
			diaryId = diary.getString("diary_id");
			uId = diary.getString("uid");
			categoryCode = diary.getString("category_code");
			category = diary.getString("category");
			hospitalId = diary.getString("hospital_id");
			hospital = diary.getString("hospital");
			doctorId = diary.getString("doctor_id");
			doctor = diary.getString("doctor");
			price = diary.getString("price");
			// Turns the raw price into display text: the text "null" or an empty value becomes
			// "保密", anything else gets "RMB" appended, so "5000" becomes "5000RMB".
			if (price.equals("null") || price.equals("") || price == null) {
				price = "保密";
			} else {
				price = price + "RMB";
			}
			time = diary.getString("time");
			likeCount = diary.getString("like_count");
			answerCount = diary.getString("answer_count");
			viewCount = diary.getString("view_count");
			commentCount = diary.getString("comment_count");
			focusCount = diary.getString("focus_count");
			// Blank or "null" view, comment and focus counts fall back to "0"; like and answer
			// counts are kept as received.
			if (viewCount.equals("null") || viewCount.equals("")
					|| viewCount == null) {
				viewCount = "0";
			}
			if (commentCount.equals("null") || commentCount.equals("")
					|| commentCount == null) {
				commentCount = "0";
			}
			if (focusCount.equals("null") || focusCount.equals("")
					|| focusCount == null) {
				focusCount = "0";
			}

			// ATTACHES 获取
			attaches = new ArrayList<Attach>();
			// Each element of the attaches array becomes an Attach, kept in array order.
			JSONArray attachesJson = diary.getJSONArray("attaches");
			for (int i = 0; i < attachesJson.length(); i++) {
				Attach attach = new Attach(attachesJson.getJSONObject(i));
				attaches.add(attach);
			}

		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
