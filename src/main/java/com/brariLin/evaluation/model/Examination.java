package com.brariLin.evaluation.model;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A question of the hearing evaluation and the answers it offers.
 */
public class Examination {

	private String questionId;
	private String content;
	private List<Option> answers = new ArrayList<Option>();

	public Examination(JSONObject question) throws JSONException {
		questionId = question.getString("question_id");
		content = question.getString("content");
		JSONArray options = question.getJSONArray("answers");
		for (int i = 0; i < options.length(); i++) {
			answers.add(new Option(options.getJSONObject(i)));
		}
	}

	public String getQuestionId() {
		return questionId;
	}

	public String getContent() {
		return content;
	}

	public List<Option> getAnswers() {
		return answers;
	}
}
