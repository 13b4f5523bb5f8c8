/*
 * Holds one inquiry card: eleven string fields and five CommonObject fields, filled either from
 * the server's JSON "card" object or from a Parcel. The JSON constructor reads keys in a fixed
 * order and stops at the first missing or mistyped one. Fields already read keep their values, and
 * that field and every later one keep their initial values. writeToParcel and CREATOR write and
 * read the same sixteen values in the same order, strings first, so the two must change together.
 */
package com.brariLin.inquirycard.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryCard implements Parcelable{
	/**
	 * These initial values remain when the JSON constructor stops early; fields with no
	 * initializer start as null.
	 */
	private String nickname = "";
	private String sex = "1";
	private String name = "";
	private String province = "";
	private String city = "";
	private String diagnosisHospital;
	private String time;
	private String audiPhoneTime = "";
	private String cochleaImplantTime;
	private String cochleaOpenTime;
	private String cochleaHospital;
	private CommonObject reason;
	private CommonObject diagnosis;
	private CommonObject audiPhone;
	private CommonObject cochlea;
	private CommonObject beforeCochlea;
	
	/**
	 * Sets the same values the field initializers already give. CREATOR uses this constructor and
	 * then overwrites every field.
	 */
	public InquiryCard(){
		sex = "1";
		province = "";
		city = "";
		
	}
	
	public InquiryCard(JSONObject card) {
		// Order matters here. A JSONException on any key skips the rest, so a failure among the
		// strings also leaves all five CommonObject fields null.
		try {
			nickname = card.getString("nickname");
			sex = card.getString("sex");
			name = card.getString("name");
			province = card.getString("province");
			city = card.getString("city");
			diagnosisHospital = card.getString("diagnosis_hospital");
			time = card.getString("time");
			audiPhoneTime = card.getString("audiphone_time");
			cochleaImplantTime = card.getString("cochlea_implant_time");
			cochleaOpenTime = card.getString("cochlea_open_time");
			cochleaHospital = card.getString("cochlea_hospital");
			
			// Each nested object is wrapped in a CommonObject. getJSONObject throws when the value
			// is absent or is not an object, for example a JSON null.
			reason = new CommonObject(card.getJSONObject("reason"));
			diagnosis = new CommonObject(card.getJSONObject("diagnosis"));
			audiPhone = new CommonObject(card.getJSONObject("audiphone"));
			cochlea = new CommonObject(card.getJSONObject("cochlea"));
			beforeCochlea = new CommonObject(card.getJSONObject("before_cochlea"));
		} catch (JSONException e) {
			// The exception is only printed, and the caller receives a partly filled card with no
			// sign of the failure.
			e.printStackTrace();
		}
	}
	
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
	public String getName() {
		return name;
	}
	public void setName(String name) {
		this.name = name;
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
	public String getAudiPhoneTime() {
		return audiPhoneTime;
	}
	public void setAudiPhoneTime(String audiPhoneTime) {
		this.audiPhoneTime = audiPhoneTime;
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
	public String getCochleaHospital() {
		return cochleaHospital;
	}
	public void setCochleaHospital(String cochleaHospital) {
		this.cochleaHospital = cochleaHospital;
	}
	public CommonObject getReason() {
		return reason;
	}
	public void setReason(CommonObject reason) {
		this.reason = reason;
	}
	public CommonObject getDiagnosis() {
		return diagnosis;
	}
	public void setDiagnosis(CommonObject diagnosis) {
		this.diagnosis = diagnosis;
	}
	public CommonObject getAudiPhone() {
		return audiPhone;
	}
	public void setAudiPhone(CommonObject audiPhone) {
		this.audiPhone = audiPhone;
	}
	public CommonObject getCochlea() {
		return cochlea;
	}
	public void setCochlea(CommonObject cochlea) {
		this.cochlea = cochlea;
	}
	public CommonObject getBeforeCochlea() {
		return beforeCochlea;
	}
	public void setBeforeCochlea(CommonObject beforeCochlea) {
		this.beforeCochlea = beforeCochlea;
	}

	/**
	 * No file descriptors are written, so no content flags are reported.
	 */
	@Override
	public int describeContents() {
		return 0;
	}

	/**
	 * The eleven strings are written first, then the five CommonObject values with
	 * writeParcelable. writeParcelable accepts null and records it, so a null field is read back
	 * as null.
	 */
	@Override
	public void writeToParcel(Parcel parcel, int flags) {
		parcel.writeString(nickname);
		parcel.writeString(sex);
		parcel.writeString(name);
		parcel.writeString(province);
		parcel.writeString(city);
		parcel.writeString(diagnosisHospital);
		parcel.writeString(time);
		parcel.writeString(audiPhoneTime);
		parcel.writeString(cochleaImplantTime);
		parcel.writeString(cochleaOpenTime);
		parcel.writeString(cochleaHospital);
		
		parcel.writeParcelable(reason, flags);
		parcel.writeParcelable(diagnosis, flags);
		parcel.writeParcelable(audiPhone, flags);
		parcel.writeParcelable(cochlea, flags);
		parcel.writeParcelable(beforeCochlea, flags);
	}
	
	/**
	 * Rebuilds a card by reading values in exactly the order writeToParcel wrote them. Any new
	 * field must be added at the same position in both methods.
	 */
	public static final Creator<InquiryCard> CREATOR = new Creator<InquiryCard>() {
		@Override
		public InquiryCard createFromParcel(Parcel source) {
			InquiryCard inquiryCard = new InquiryCard();
			inquiryCard.nickname = source.readString();
			inquiryCard.sex = source.readString();
			inquiryCard.name = source.readString();
			inquiryCard.province = source.readString();
			inquiryCard.city = source.readString();
			inquiryCard.diagnosisHospital = source.readString();
			inquiryCard.time = source.readString();
			inquiryCard.audiPhoneTime = source.readString();
			inquiryCard.cochleaImplantTime = source.readString();
			inquiryCard.cochleaOpenTime = source.readString();
			inquiryCard.cochleaHospital = source.readString();
			
			// CommonObject's class loader is passed so that the nested Parcelable class can be
			// found when the card is unparceled.
			inquiryCard.reason = source.readParcelable(CommonObject.class.getClassLoader());
			inquiryCard.diagnosis = source.readParcelable(CommonObject.class.getClassLoader());
			inquiryCard.audiPhone = source.readParcelable(CommonObject.class.getClassLoader());
			inquiryCard.cochlea = source.readParcelable(CommonObject.class.getClassLoader());
			inquiryCard.beforeCochlea = source.readParcelable(CommonObject.class.getClassLoader());
			
			return inquiryCard;
		}
		@Override
		public InquiryCard[] newArray(int size) {
			return new InquiryCard[size];
		}
	};
}
