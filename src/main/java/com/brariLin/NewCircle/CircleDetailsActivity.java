package com.brariLin.NewCircle;

import android.os.Bundle;
import android.widget.BaseAdapter;

import com.brariLin.NewCircle.adapter.CircleDetailsAdapter;
import com.brariLin.NewCircle.model.Answer;
import com.brariLin.NewCircle.model.CircleQuestion;
import com.brariLin.NewCircle.model.QuestionDetail;
import com.brariLin.NewCircle.util.AnalysisJSON;

import java.util.LinkedList;
import java.util.List;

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
	protected void onDestroy() {
		if (instance == this) {
			instance = null;
		}
		super.onDestroy();
	}

	@Override
	protected BaseAdapter buildAdapter(JSONObject question, LinkedList<Answer> answerList) throws JSONException {
		question.put("question_detail", text(AnalysisJSON.getData(question.getJSONArray("question_detail"))));
		return new CircleDetailsAdapter(this, answerList, new CircleQuestion(question), qId);
	}

	/** The older adapter shows a content (question_detail, answer_content) as one HTML text: its text blocks, joined. */
	public static String text(List<QuestionDetail> blocks) {
		StringBuilder text = new StringBuilder();
		for (QuestionDetail block : blocks) {
			if (!block.isImg()) {
				text.append(block.getContent());
			}
		}
		return text.toString();
	}
}
