package com.brariLin.NewCircle;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.brariLin.NewCircle.adapter.CircleDetailsAdapter;
import com.brariLin.NewCircle.model.Answer;
import com.brariLin.NewCircle.model.CircleQuestion;

import java.util.LinkedList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The older form of the question screen (extra "qid"): the question with its pictures as
 * thumbnails (CircleDetailsAdapter), its answers and their comments; otherwise as
 * NewCircleDetailActivity.
 */
public class CircleDetailsActivity extends NewCircleDetailActivity {

	public static CircleDetailsActivity instance;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		instance = this;
		super.onCreate(savedInstanceState);
	}

	@Override
	protected BaseAdapter buildAdapter(JSONObject question, LinkedList<Answer> answerList) throws JSONException {
		// the older adapter shows question_detail as one HTML text: the text blocks, joined
		JSONArray blocks = question.getJSONArray("question_detail");
		StringBuilder text = new StringBuilder();
		for (int i = 0; i < blocks.length(); i++) {
			if ("text".equals(blocks.getJSONObject(i).getString("type"))) {
				text.append(blocks.getJSONObject(i).getString("content"));
			}
		}
		question.put("question_detail", text.toString());
		return new CircleDetailsAdapter(this, answerList, new CircleQuestion(question), qId);
	}
}
