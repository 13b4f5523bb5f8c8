/*
 * Holds a hospital summary (id, name, avatar, address, phone) read from JSON that can be passed
 * between Android components as a Parcelable. writeToParcel writes the five strings in a fixed
 * order and CREATOR reads them back in that same order, so adding a field means changing both in
 * step.
 */
package com.brariLin.homePage.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Hospital implements Parcelable {// 医院信息(Hospital)
	public String hospitalId;// 医院ID
	public String name;// 名字
	public String avatarFile;// 头像
	public String address;// 地址
	public String phone;// 手机

	public Hospital() {

	}

	/**
	 * Any missing key logs the error and leaves that field and those after it null.
	 */
	public Hospital(JSONObject hospital) {
		try {
			hospitalId = hospital.getString("hospital_id");
			name = hospital.getString("name");
			avatarFile = hospital.getString("avatar_file");
			address = hospital.getString("address");
			phone = hospital.getString("phone");

		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(hospitalId);
		dest.writeString(name);
		dest.writeString(avatarFile);
		dest.writeString(address);
		dest.writeString(phone);
	}

	public static final Parcelable.Creator<Hospital> CREATOR = new Parcelable.Creator<Hospital>() {
		@Override
		public Hospital createFromParcel(Parcel source) {
			// Starts from the empty constructor so that parcel data alone fills the fields.
			Hospital hospital = new Hospital();
			hospital.hospitalId = source.readString();
			hospital.name = source.readString();
			hospital.avatarFile = source.readString();
			hospital.address = source.readString();
			hospital.phone = source.readString();
			return hospital;
		}

		@Override
		public Hospital[] newArray(int size) {
			return new Hospital[size];
		}
	};
}
