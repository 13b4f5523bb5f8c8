package com.brariLin.NewCircle.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One block of a question's or an answer's content: a piece of text (HTML) or an image URL.
 */
public class QuestionDetail {

	private String type;
	private String content;

	public QuestionDetail(JSONObject block) throws JSONException {
		type = block.getString("type");
		content = block.getString("content");
	}

	public boolean isImg() {
		return "img".equals(type);
	}

	public String getContent() {
		return content;
	}
}
