/*
 * Holds a doctor summary built from JSON, including a nested Hospital2, and can be passed between
 * Android components as a Parcelable. writeToParcel and CREATOR must handle the same six fields in
 * the same order, since a Parcel is read back strictly in sequence.
 */
package com.brariLin.homePage.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Doctor implements Parcelable {// 专家(Doctor)
	public String doctorId;// 专家ID
	public String name;// 名字
	public String sex;// 性别(male/female)
	public String avatarFile;// 头像
	public Hospital2 hospital;// 医院
	public String qualification;// 专家资质

	public Doctor() {

	}

	public Doctor(JSONObject doctor) {
		try {
			doctorId = doctor.getString("doctor_id");
			name = doctor.getString("name");
			sex = doctor.getString("sex");
			avatarFile = doctor.getString("avatar_file");

			// 获得HOSPITAL 的json
			hospital = new Hospital2(doctor.getJSONObject("hospital"));

			// An empty or "null" qualification is shown as "保密"; any other value is kept.
			if (doctor.getString("qualification").equals("") || doctor.getString("qualification").equals("null") || doctor.getString("qualification") == null){
				qualification = "保密";
			}else{
				qualification = doctor.getString("qualification");
			}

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
		dest.writeString(doctorId);
		dest.writeString(name);
		dest.writeString(sex);
		dest.writeString(avatarFile);
		// The nested hospital is written with its own Parcelable logic and read back with the
		// Hospital2 class loader.
		dest.writeParcelable(hospital, flags);
		dest.writeString(qualification);
	}

	public static final Parcelable.Creator<Doctor> CREATOR = new Parcelable.Creator<Doctor>() {

		@Override
		public Doctor createFromParcel(Parcel source) {
			// Rebuilds the object through the empty constructor, filling fields in the exact order
			// writeToParcel wrote them.
			Doctor doctor = new Doctor();
			doctor.doctorId = source.readString();
			doctor.name = source.readString();
			doctor.sex = source.readString();
			doctor.avatarFile = source.readString();
			doctor.hospital = source.readParcelable(Hospital2.class.getClassLoader());
			doctor.qualification = source.readString();
			return doctor;
		}

		@Override
		public Doctor[] newArray(int i) {
			return new Doctor[i];
		}
	};
}
