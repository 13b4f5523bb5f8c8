package com.brariLin.evaluation.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One answer a test question offers.
 */
public class Option {

	private String answerId;
	private String content;

	public Option(JSONObject option) throws JSONException {
		answerId = option.getString("answer_id");
		content = option.getString("content");
	}

	public String getAnswerId() {
		return answerId;
	}

	public String getContent() {
		return content;
	}
}
