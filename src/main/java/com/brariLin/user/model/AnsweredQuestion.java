/*
 * Reads one answered question from its JSON object; a missing question_id, question_content,
 * add_time or user key throws JSONException to the caller, and the values cannot change after
 * construction.
 */
package com.brariLin.user.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A question of the user's that someone answered: the question, when, and who answered.
 */
public class AnsweredQuestion {

	private String questionId;
	private String questionContent;
	private String addTime;
	private AnsweredUser user;

	public AnsweredQuestion(JSONObject question) throws JSONException {
		questionId = question.getString("question_id");
		questionContent = question.getString("question_content");
		addTime = question.getString("add_time");
		// The nested "user" object is parsed separately by AnsweredUser.
		user = new AnsweredUser(question.getJSONObject("user"));
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getQuestionContent() {
		return questionContent;
	}

	public String getAddTime() {
		return addTime;
	}

	public AnsweredUser getUser() {
		return user;
	}
}
