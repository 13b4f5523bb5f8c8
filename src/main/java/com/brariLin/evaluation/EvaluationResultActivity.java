/*
 * Fetches the user's hearing-test records and fills the time, question-count and score views from
 * the last record, while the base class's progress dialog is open.
 */
package com.brariLin.evaluation;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;
import com.brariLin.common.utils.TimeUtil;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The user's last hearing test: when, how many questions were answered, and the score.
 */
public class EvaluationResultActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_result);
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		getResult();
	}

	private void getResult() {
		show();
		RequestParams params = new RequestParams();
		// The user id comes from the app preferences; 0 is sent when none is stored.
		params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		new AsyncHttpClient().post(this, MyURL.evaluationResultURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				// The dialog is closed before parsing, so it also closes when the answer cannot be
				// read.
				dismiss();
				try {
					JSONObject jsonObject = new JSONObject(new String(responseBody));
					// Any result other than 1 leaves the views as the layout set them.
					if (jsonObject.getInt("result") == 1) {
						JSONArray tests = jsonObject.getJSONArray("tests");
						if (tests.length() == 0) {
							((TextView) findViewById(R.id.num)).setText("还没有测评记录");
						} else {
							// Only the last entry of tests is shown; its time goes through
							// TimeUtil.getStrTime before display.
							JSONObject last = tests.getJSONObject(tests.length() - 1);
							((TextView) findViewById(R.id.time)).setText(TimeUtil.getStrTime(last.getString("time")));
							((TextView) findViewById(R.id.num)).setText("共答题 " + last.getString("num") + " 道");
							((TextView) findViewById(R.id.score)).setText("得分 " + last.getString("score"));
						}
					}
				} catch (JSONException e) {
					// A malformed answer is only logged; the user sees no message.
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				dismiss();
				// A network or server failure shows a short toast instead.
				Toast.makeText(EvaluationResultActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
			}
		});
	}
}
