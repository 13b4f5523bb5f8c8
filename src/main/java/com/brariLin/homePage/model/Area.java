package com.brariLin.homePage.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A province of a list's filter, with the number of entries in it.
 */
public class Area {

	private String province;
	private String num;

	public Area(JSONObject area) throws JSONException {
		province = area.getString("province");
		num = area.getString("num");
	}

	public String getProvince() {
		return province;
	}

	public String getNum() {
		return num;
	}
}
