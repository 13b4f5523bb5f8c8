/*
 * Holds one patient inquiry card: plain string fields plus five nested CommonObject sections. A
 * card is filled either from a JSON object with snake_case keys or from a Parcel. writeToParcel
 * and CREATOR share one field order, so a card can be passed between Android components. Getters
 * and setters read and write every field without checks.
 */
package com.brariLin.BBTing.inquirycard.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONException;
import org.json.JSONObject;

public class InquiryCard implements Parcelable {
	/**
	 * String fields start empty, except sex, which starts at "1". The remaining string fields and
	 * all CommonObject sections start null.
	 */
	private String nickname = "";
	private String sex = "1";
	private String name = "";
	private String province = "";
	private String city = "";
	// 原预约就诊医院
	private String diagnosisHospital;
	// 原预约就诊时间
	private String time;

	// 植入音频电话时间
	private String audiPhoneTime = "";
	// 准备进行人工耳蜗植入时间
	private String cochleaImplantTime;

	// 开机时间
	private String cochleaOpenTime ;
	// 所在医院
	private String cochleaHospital;

	// 植入音频电话的原因
	private CommonObject reason ;
	// 诊断及治疗
	private CommonObject diagnosis;
	// 音频电话
	private CommonObject audiPhone;
	// 人工耳蜗
	private CommonObject cochlea;
	// 术前评估
	private CommonObject beforeCochlea;

	/**
	 * Leaves sex at "1" and province and city empty; createFromParcel builds on this constructor
	 * and then overwrites every field.
	 */
	public InquiryCard(){
		sex = "1";
		province = "";
		city = "";
	}
	/**
	 * Every key is required, because getString and getJSONObject throw JSONException when a key is
	 * missing. The catch only prints the trace, so fields read before the failing key keep their
	 * parsed values and later ones keep their defaults. Example: if "time" is absent, nickname
	 * through diagnosisHospital are set, audiPhoneTime stays "" and all five sections stay null.
	 */
	public InquiryCard(JSONObject json){
		try {
			nickname = json.getString("nickname");
			sex = json.getString("sex");
			name = json.getString("name");
			province = json.getString("province");
			city = json.getString("city");
			diagnosisHospital = json.getString("diagnosis_hospital");
			time = json.getString("time");
			// JSON keys differ from field names: "audiphone_time" fills audiPhoneTime, "audiphone"
			// fills audiPhone and "before_cochlea" fills beforeCochlea.
			audiPhoneTime = json.getString("audiphone_time");
			cochleaImplantTime = json.getString("cochlea_implant_time");
			cochleaOpenTime = json.getString("cochlea_open_time");
			cochleaHospital = json.getString("cochlea_hospital");
			// Each section is built by CommonObject from its own nested JSON object.
			reason = new CommonObject(json.getJSONObject("reason"));
			diagnosis = new CommonObject(json.getJSONObject("diagnosis"));
			audiPhone = new CommonObject(json.getJSONObject("audiphone"));
			cochlea = new CommonObject(json.getJSONObject("cochlea"));
			beforeCochlea = new CommonObject(json.getJSONObject("before_cochlea"));
		} catch (JSONException e) {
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
	@Override
	public int describeContents() {
		return 0;
	}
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
		// writeParcelable stores the object's class name before its data, and a null section is
		// written as a null marker that reads back as null.
		parcel.writeParcelable(reason, flags);
		parcel.writeParcelable(diagnosis,flags);
		parcel.writeParcelable(audiPhone,flags);
		parcel.writeParcelable(cochlea,flags);
		parcel.writeParcelable(beforeCochlea,flags);
	}
	public static final Creator<InquiryCard> CREATOR = new Creator<InquiryCard>() {

		@Override
		public InquiryCard[] newArray(int size) {
			return new InquiryCard[size];
		}

		@Override
		public InquiryCard createFromParcel(Parcel source) {
			InquiryCard card = new InquiryCard();
			card.nickname = source.readString();
			card.sex = source.readString();
			card.name = source.readString();
			card.province = source.readString();
			card.city = source.readString();
			card.diagnosisHospital = source.readString();
			card.time = source.readString();
			card.audiPhoneTime = source.readString();
			card.cochleaImplantTime = source.readString();
			card.cochleaOpenTime = source.readString();
			card.cochleaHospital = source.readString();
			// The CommonObject class loader lets readParcelable resolve the class name stored by
			// writeParcelable.
			card.reason = source.readParcelable(CommonObject.class.getClassLoader());
			card.diagnosis = source.readParcelable(CommonObject.class.getClassLoader());
			card.audiPhone = source.readParcelable(CommonObject.class.getClassLoader());
			card.cochlea = source.readParcelable(CommonObject.class.getClassLoader());
			card.beforeCochlea = source.readParcelable(CommonObject.class.getClassLoader());
			return card;
		}
	};


}
