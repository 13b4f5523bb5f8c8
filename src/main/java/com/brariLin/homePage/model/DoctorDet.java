/*
 * Holds a doctor's detail record parsed from one JSON object, with nested hospital, position and
 * education objects each built by its own class. Fields are read in source order and a missing key
 * stops the rest, so an early failure leaves later fields null, including uId, which is read last.
 */
package com.brariLin.homePage.model;

import org.json.JSONException;
import org.json.JSONObject;

public class DoctorDet {
	public String doctorId;// 专家ID
	public String uId;// 专家用户ID
	public String name;// 名字
	public String sex;// 性别(male/female)
	public String avatarFile;// 头像
	public String qualification;// 专家资质
	public Hospital2 hospital2;// 所属医院
    public String province;
	public Position position;// 职位
	public Education education;// 学历
	public String introduce;// 简介
	public String answerCount;// 回答数
	public String publishCount;// 发帖量
	public String fansCount;// 粉丝数

	public DoctorDet(JSONObject doctor) {
		try {
			doctorId = doctor.getString("doctor_id");
			name = doctor.getString("name");
			sex = doctor.getString("sex");
			avatarFile = doctor.getString("avatar_file");
            qualification = doctor.getString("qualification");
			province = doctor.getString("province");
			introduce = doctor.getString("introduce");

            // Each nested object must be present; its own constructor logs and skips any key it
            // lacks.
            hospital2 = new Hospital2(doctor.getJSONObject("hospital"));
            position = new Position(doctor.getJSONObject("position"));
			education = new Education(doctor.getJSONObject("education"));

			answerCount = doctor.getString("answer_count");
			publishCount = doctor.getString("publish_count");
			fansCount = doctor.getString("fans_count");
			uId = doctor.getString("uid");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}
}
