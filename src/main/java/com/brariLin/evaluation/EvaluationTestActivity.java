/*
 * Runs a multiple-choice evaluation fetched from the server in batches. getQuestion posts the user
 * id, and from the second request on it also posts the answers gathered so far. A reply with
 * result 1 and at least one question replaces the question list and shows the first question. Each
 * option click records an answerId-questionId pair and advances location, then shows the next
 * question or, after the batch's last one, requests a new batch with the collected pairs.
 * location, paramQidAid, questionFlag and questionNumber are state shared by the request callback,
 * the click handler and setUIData.
 */
package com.brariLin.evaluation;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.evaluation.model.Examination;
import com.brariLin.evaluation.model.Option;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class EvaluationTestActivity extends BaseActivity implements
		View.OnClickListener {

	private List<Examination> examinationList;

	private List<Option> selectedOptionList;
	private Examination selectedExamination;
	private int location;
	/**
	 * questionFlag is 0 until the first batch loads and -1 afterwards. questionNumber is the
	 * 1-based number shown in the title and keeps counting across batches.
	 */
	private int questionFlag = 0, questionNumber = 1; // questionFlag的作用是用来判断是否是第一次请求答案的

	private RequestParams params;
	private String paramQidAid;
	private AsyncHttpClient client;

	private TextView testTitle;

	private ImageView testImage;

	private View selectA, selectB, selectC;

	private TextView aText, bText, cText, standard;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_test);
		findViews();
		getQuestion();
	}

	private void findViews() {
		paramQidAid = "";
		testTitle = (TextView) findViewById(R.id.question_title);

		testImage = (ImageView) findViewById(R.id.question_image);

		selectA = findViewById(R.id.select_a);
		selectB = findViewById(R.id.select_b);
		selectC = findViewById(R.id.select_c);

		aText = (TextView) findViewById(R.id.test_a_text);
		bText = (TextView) findViewById(R.id.test_b_text);
		cText = (TextView) findViewById(R.id.test_c_text);

		standard = (TextView) findViewById(R.id.standard);

		selectA.setOnClickListener(this);
		selectB.setOnClickListener(this);
		selectC.setOnClickListener(this);
	}

	/**
	 * 获取问题列表
	 */
	private void getQuestion() {
		// The progress shown here is dismissed on every outcome handled below: loaded, empty list,
		// result other than 1, JSON error and network failure.
		show();
		params = new RequestParams();
		client = new AsyncHttpClient();
		if (questionFlag == 0) {
			// USER_ID falls back to 0 when the preference is absent.
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		} else {
			params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
			params.put("answers", paramQidAid);
		}
		System.out.println("输入的参数是+" + params);
		client.post(this, MyURL.evaluationQuestions, params,
				new AsyncHttpResponseHandler() {
					@Override
					public void onSuccess(int statusCode, Header[] headers,
							byte[] responseBody) {
						try {
							System.out.println("得到的数据+"
									+ new String(responseBody));
							JSONObject object = new JSONObject(new String(
									responseBody));
							if (object.getInt("result") == 1) {
								JSONArray questionsJson = object
										.getJSONArray("questions");
								if (questionsJson.length() > 0) {
									examinationList = new ArrayList<Examination>();
									for (int i = 0; i < questionsJson.length(); i++) {
										Examination examination = new Examination(
												questionsJson.getJSONObject(i));
										examinationList.add(examination);
									}
									// Restarting at 0 also makes the next click start a fresh
									// paramQidAid, so each request carries only the previous
									// batch's answers.
									location = 0;
									selectedExamination = examinationList
											.get(location);
									selectedOptionList = selectedExamination
											.getAnswers();
									questionFlag = -1; // 设置为flag为-1,以后每一次选题后，都向服务器发送答案
									setUIData();
									dismiss();
								} else {
									// An empty batch leaves the previous list and location in
									// place.
									dismiss();
								}
							} else {
								dismiss();
							}
						} catch (JSONException e) {
							e.printStackTrace();
							dismiss();
						}
					}

					@Override
					public void onFailure(int statusCode, Header[] headers,
							byte[] responseBody, Throwable error) {
						dismiss();
					}
				});
	}

	@Override
	public void onClick(View v) {
		String qidAid;
		// Both are null until the first batch loads, so clicks before that do nothing.
		if (selectedOptionList == null || examinationList == null) {
			return;
		}
		switch (v.getId()) {
		case R.id.select_a:
			questionNumber++;
			// Option A is index 0. The pair is the answer id, a dash, then the question id, e.g.
			// 11-3.
			qidAid = selectedOptionList.get(0).getAnswerId() + "-"
					+ selectedExamination.getQuestionId();
			// The first answer of a batch replaces the string; later ones are comma-joined, e.g.
			// 11-3 then 12-4 gives 11-3,12-4.
			if (location == 0) {
				paramQidAid = qidAid;
			} else {
				paramQidAid = paramQidAid + "," + qidAid;
			}
			location++;
			// Past the last question of the batch, the collected pairs go to the server in a new
			// request.
			if (location < examinationList.size()) {
				selectedExamination = examinationList.get(location);
				selectedOptionList = selectedExamination.getAnswers();
				setUIData();
			} else {
				getQuestion();
			}
			break;
		case R.id.select_b:
			questionNumber++;
			// Same steps as option A, using the option at index 1.
			qidAid = selectedOptionList.get(1).getAnswerId() + "-"
					+ selectedExamination.getQuestionId();
			if (location == 0) {
				paramQidAid = qidAid;
			} else {
				paramQidAid = paramQidAid + "," + qidAid;
			}
			location++;
			if (location < examinationList.size()) {
				selectedExamination = examinationList.get(location);
				selectedOptionList = selectedExamination.getAnswers();
				setUIData();
			} else {
				getQuestion();
			}
			break;
		case R.id.select_c:
			questionNumber++;
			// Same steps, using the option at index 2.
			qidAid = selectedOptionList.get(2).getAnswerId() + "-"
					+ selectedExamination.getQuestionId();
			if (location == 0) {
				paramQidAid = qidAid;
			} else {
				paramQidAid = paramQidAid + "," + qidAid;
			}
			location++;
			if (location < examinationList.size()) {
				selectedExamination = examinationList.get(location);
				selectedOptionList = selectedExamination.getAnswers();
				setUIData();
			} else {
				getQuestion();
			}
			break;
		}
	}

	private void setUIData() {
		// Shows one option row per answer, up to three, and hides the rest. With more than three
		// answers, the rows keep their previous text and visibility.
		switch (selectedOptionList.size()) {
		case 0:
			selectA.setVisibility(View.GONE);
			selectB.setVisibility(View.GONE);
			selectC.setVisibility(View.GONE);
			break;
		case 1:
			aText.setText(selectedOptionList.get(0).getContent());
			selectA.setVisibility(View.VISIBLE);
			selectB.setVisibility(View.GONE);
			selectC.setVisibility(View.GONE);
			break;
		case 2:
			aText.setText(selectedOptionList.get(0).getContent());
			selectA.setVisibility(View.VISIBLE);
			bText.setText(selectedOptionList.get(1).getContent());
			selectB.setVisibility(View.VISIBLE);
			selectC.setVisibility(View.GONE);
			break;
		case 3:
			aText.setText(selectedOptionList.get(0).getContent());
			selectA.setVisibility(View.VISIBLE);
			bText.setText(selectedOptionList.get(1).getContent());
			selectB.setVisibility(View.VISIBLE);
			cText.setText(selectedOptionList.get(2).getContent());
			selectC.setVisibility(View.VISIBLE);
			break;
		default:
			break;
		}

		// The click has already incremented questionNumber, so the second question reads 题目2.
		testTitle.setText("题目" + questionNumber + ":"
				+ selectedExamination.getContent());
	}
}
