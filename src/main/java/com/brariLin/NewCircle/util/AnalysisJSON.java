package com.brariLin.NewCircle.util;

import com.brariLin.NewCircle.model.QuestionDetail;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * Reads the content blocks ({"type": "text"|"img", "content": ...}) of a question or an answer.
 */
public class AnalysisJSON {

	public static List<QuestionDetail> getData(JSONArray blocks) throws JSONException {
		List<QuestionDetail> list = new ArrayList<QuestionDetail>();
		for (int i = 0; i < blocks.length(); i++) {
			list.add(new QuestionDetail(blocks.getJSONObject(i)));
		}
		return list;
	}
}
