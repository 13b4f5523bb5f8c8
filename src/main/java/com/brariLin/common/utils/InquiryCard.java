/*
 * Holds sixteen text fields describing a person's inquiry and passes them between Android
 * components as a Parcelable. writeToParcel flattens the fields in a fixed order, and CREATOR
 * rebuilds a card by reading them back in that same order. The getters and setters only read and
 * write the matching field.
 */
package com.brariLin.common.utils;

import android.os.Parcel;
import android.os.Parcelable;

public class InquiryCard implements Parcelable {

	/**
	 * The empty-string defaults keep a fresh card's getters from returning null. A value read from
	 * a parcel, or passed to a setter, can still be null.
	 */
	private String reason = "";
	private String nickname = "";
	private String sex = "";
	private String name = "";
	private String province = "";
	private String city = "";
	private String diagnosis = "";
	private String diagnosisHospital = "";
	private String time = "";
	private String audiphone = "";
	private String audiphoneTime = "";
	private String cochlea = "";
	private String cochleaImplantTime = "";
	private String cochleaOpenTime = "";
	private String isWear = "";
	private String cochleaHospital = "";

	@Override
	public int describeContents() {
		// 0 means the parcel carries no file descriptors.
		return 0;
	}

	@Override
	public void writeToParcel(Parcel desc, int flags) {
		// Write order differs from declaration order: isWear and cochleaHospital come before
		// cochleaImplantTime and cochleaOpenTime. Parcel entries have no names, so
		// createFromParcel must read in exactly this sequence. Adding, removing or reordering a
		// field here without the same change there shifts every later value into the wrong field.
		desc.writeString(reason);
		desc.writeString(nickname);
		desc.writeString(sex);
		desc.writeString(name);
		desc.writeString(province);
		desc.writeString(city);
		desc.writeString(diagnosis);
		desc.writeString(diagnosisHospital);
		desc.writeString(time);
		desc.writeString(audiphone);
		desc.writeString(audiphoneTime);
		desc.writeString(cochlea);
		desc.writeString(isWear);
		desc.writeString(cochleaHospital);
		desc.writeString(cochleaImplantTime);
		desc.writeString(cochleaOpenTime);
	}

	public static final Parcelable.Creator<InquiryCard> CREATOR = new Parcelable.Creator<InquiryCard>() {

		@Override
		public InquiryCard createFromParcel(Parcel source) {
			// Starts from the no-arg constructor, so every default is set first and then
			// overwritten in write order.
			InquiryCard person = new InquiryCard();
			person.reason = source.readString();
			person.nickname = source.readString();
			person.sex = source.readString();
			person.name = source.readString();
			person.province = source.readString();
			person.city = source.readString();
			person.diagnosis = source.readString();
			person.diagnosisHospital = source.readString();
			person.time = source.readString();
			person.audiphone = source.readString();
			person.audiphoneTime = source.readString();
			person.cochlea = source.readString();
			person.isWear = source.readString();
			person.cochleaHospital = source.readString();
			person.cochleaImplantTime = source.readString();
			person.cochleaOpenTime = source.readString();
			return person;
		}

		@Override
		public InquiryCard[] newArray(int size) {
			// Required by Parcelable for typed arrays; the new array's elements start as null.
			return new InquiryCard[size];
		}
	};

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public String getSex() {
		return sex;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getDiagnosis() {
		return diagnosis;
	}

	public void setDiagnosis(String diagnosis) {
		this.diagnosis = diagnosis;
	}

	public String getDiagnosisHospital() {
		return diagnosisHospital;
	}

	public void setDiagnosisHospital(String diagnosisHospital) {
		this.diagnosisHospital = diagnosisHospital;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getAudiphone() {
		return audiphone;
	}

	public void setAudiphone(String audiphone) {
		this.audiphone = audiphone;
	}

	public String getAudiphoneTime() {
		return audiphoneTime;
	}

	public void setAudiphoneTime(String audiphoneTime) {
		this.audiphoneTime = audiphoneTime;
	}

	public String getCochlea() {
		return cochlea;
	}

	public void setCochlea(String cochlea) {
		this.cochlea = cochlea;
	}

	public String getCochleaImplantTime() {
		return cochleaImplantTime;
	}

	public void setCochleaImplantTime(String cochleaImplantTime) {
		this.cochleaImplantTime = cochleaImplantTime;
	}

	public String getCochleaOpenTime() {
		return cochleaOpenTime;
	}

	public void setCochleaOpenTime(String cochleaOpenTime) {
		this.cochleaOpenTime = cochleaOpenTime;
	}

	public String getIsWear() {
		return isWear;
	}

	public void setIsWear(String isWear) {
		this.isWear = isWear;
	}

	public String getCochleaHospital() {
		return cochleaHospital;
	}

	public void setCochleaHospital(String cochleaHospital) {
		this.cochleaHospital = cochleaHospital;
	}

	public String getReason() {
		return reason;
	}

	public void setReason(String reason) {
		this.reason = reason;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}

	@Override
	public String toString() {
		// Returns fixed text with no field values, so logging a card shows none of its contents.
		return "Person []";
	}
}
