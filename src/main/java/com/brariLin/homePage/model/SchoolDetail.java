/*
 * Holds the full profile of one school, parsed from a single JSON object in its constructor.
 */
package com.brariLin.homePage.model;

import org.json.JSONException;
import org.json.JSONObject;

public class SchoolDetail {
	public String schoolId;
	public String name;
	public String avatarFile;
	/**
	 * The three ratings are read with getInt, so a value that is not numeric throws and stops
	 * parsing; the focus, publish and fans counts below stay as text.
	 */
	public int praise;// 好评
	public int popularity;// 人气
	public int active;// 活跃度
	public String business;// 经营范围
	public String qualification;// 资质
	public String address;// 地址
	public String phone;// 电话
	public String introduce;// 简介
	public String focusCount;//关注数
	public String publishCount;//发表数
	public String fansCount;//粉丝数
	public String uId;//用户id

	/**
	 * Any JSONException is caught and printed, so the fields after the failing key keep their
	 * defaults: null for strings and 0 for the int ratings.
	 */
	public SchoolDetail(JSONObject schDet) {
		try {
			this.schoolId = schDet.getString("school_id");
			this.name = schDet.getString("name");
			this.avatarFile = schDet.getString("avatar_file");
			this.praise = schDet.getInt("praise");
			this.popularity = schDet.getInt("popularity");
			this.active = schDet.getInt("active");
			this.business = schDet.getString("business");
			this.qualification = schDet.getString("qualification");
			this.address = schDet.getString("address");
			this.phone = schDet.getString("phone");
			this.introduce = schDet.getString("introduce");
			this.focusCount = schDet.getString("focus_count");
			this.publishCount = schDet.getString("publish_count");
			this.fansCount = schDet.getString("fans_count");
			this.uId = schDet.getString("uid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
