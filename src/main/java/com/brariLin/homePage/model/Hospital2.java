/*
 * Holds just a hospital's id and name, nested inside Doctor and DoctorDet, and travels inside a
 * Doctor's parcel. The two strings are written and read back in the same order, id first; a
 * missing JSON key logs the error and leaves the rest null.
 */
package com.brariLin.homePage.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class Hospital2 implements Parcelable {
	public String hospitalId;
	public String name;

	public Hospital2() {
	}

	public Hospital2(JSONObject object) {
		try {
			hospitalId = object.getString("hospital_id");
			name = object.getString("name");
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
	}

	public static final Parcelable.Creator<Hospital2> CREATOR = new Parcelable.Creator<Hospital2>() {
		@Override
		public Hospital2 createFromParcel(Parcel source) {
			Hospital2 hospital = new Hospital2();
			hospital.hospitalId = source.readString();
			hospital.name = source.readString();
			return hospital;
		}

		@Override
		public Hospital2[] newArray(int size) {
			return new Hospital2[size];
		}
	};
}
