/*
 * Parses a topic's id, title and picture from JSON; a missing key is caught, leaving that field
 * and later ones null.
 */
package com.brariLin.homePage.model;

import org.json.JSONObject;

public class Topic {
	public String id;
	public String title;
	public String pic;
	public Topic(JSONObject category){
		try {
			this.id = category.getString("topic_id");
			this.title = category.getString("topic_title");
			this.pic = category.getString("pic");
		} catch (Exception e) {
			e.printStackTrace();
		}
		
	}
}
