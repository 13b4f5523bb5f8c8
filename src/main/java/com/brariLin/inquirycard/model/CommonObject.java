package com.brariLin.inquirycard.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One choice of an inquiry card field (a cause, a diagnosis, a hearing device): its id, sent to
 * the server, and its name, shown.
 */
public class CommonObject implements Parcelable {

	public String id;
	public String name;

	public CommonObject(JSONObject object) throws JSONException {
		id = object.getString("id");
		name = object.getString("name");
	}

	private CommonObject(Parcel source) {
		id = source.readString();
		name = source.readString();
	}

	public String getName() {
		return name;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(id);
		parcel.writeString(name);
	}

	public static final Creator<CommonObject> CREATOR = new Creator<CommonObject>() {
		@Override
		public CommonObject createFromParcel(Parcel source) {
			return new CommonObject(source);
		}

		@Override
		public CommonObject[] newArray(int size) {
			return new CommonObject[size];
		}
	};
}
