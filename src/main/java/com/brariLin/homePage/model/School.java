/*
 * Holds a school's id, name, avatar file, address and phone, filled either from a JSON object or
 * from a Parcel so it can be passed between Android components.
 */
package com.brariLin.homePage.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class School implements Parcelable {
	public String schoolId;
	public String name;// 学校名称
	public String avatarFile;// 学校头像
	public String address;// 学校地址
	public String phone;// 学校电话

	public School() {

	}

	/**
	 * Reads the five keys in order; a missing key is caught and printed, leaving that field and
	 * the later ones null.
	 */
	public School(JSONObject schDet) {
		try {
			this.schoolId = schDet.getString("school_id");
			this.name = schDet.getString("name");
			this.avatarFile = schDet.getString("avatar_file");
			this.address = schDet.getString("address");
			this.phone = schDet.getString("phone");
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * Writes the fields in a fixed order that createFromParcel must read back in exactly the same
	 * order, or values land in the wrong fields.
	 */
	@Override
	public void writeToParcel(Parcel p, int arg1) {
		p.writeString(this.schoolId);
		p.writeString(this.name);
		p.writeString(this.avatarFile);
		p.writeString(this.address);
		p.writeString(this.phone);
	}

	public static final Parcelable.Creator<School> CREATOR = new Creator<School>() {
		@Override
		public School createFromParcel(Parcel source) {
			// Uses the empty constructor because the values come from the parcel, not from JSON.
			School school = new School();
			school.schoolId = source.readString();
			school.name = source.readString();
			school.avatarFile = source.readString();
			school.address = source.readString();
			school.phone = source.readString();
			return school;
		}

		@Override
		public School[] newArray(int size) {
			return new School[size];
		}
	};

}
