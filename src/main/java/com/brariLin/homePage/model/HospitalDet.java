/*
 * Holds the full hospital profile that the hospital home screen displays, parsed from the hospital
 * object of the server reply. Ratings are read as integers for the star rows; all other values are
 * kept as strings, so a JSON null arrives as the text "null".
 */
package com.brariLin.homePage.model;

import org.json.JSONException;
import org.json.JSONObject;

public class HospitalDet {// 医院信息(Hospital)
	public String hospitalId;// 医院ID
	public String uId;// 医院的UID
	public String name;// 名字
	public String avatarFile;// 头像
	public int praise;// 好评程度
	public int popularity;// 人气
	public int active;// 活动量
	public String business;// 医院经营项目
	public String qualification;// 医院资质
	public String address;// 地址
	public String phone;// 手机
	public String introduce;// 简介
	public String focusCount;// 关注数
	public String publishCount;// 发帖量
	public String fansCount;// 粉丝数

	public HospitalDet(JSONObject hospital) {
		try {
			hospitalId = hospital.getString("hospital_id");
			name = hospital.getString("name");
			avatarFile = hospital.getString("avatar_file");
			// The three ratings use getInt, so a missing or non-numeric value stops parsing here
			// and leaves the ratings after it at 0 and later strings null.
			praise = hospital.getInt("praise");
			popularity = hospital.getInt("popularity");
			active = hospital.getInt("active");
			business = hospital.getString("business");
			qualification = hospital.getString("qualification");
			address = hospital.getString("address");
			phone = hospital.getString("phone");
			introduce = hospital.getString("introduce");
			focusCount = hospital.getString("focus_count");
			publishCount = hospital.getString("publish_count");
			fansCount = hospital.getString("fans_count");
			uId = hospital.getString("uid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
