/*
 * Posts the user id to the same results address as the test-result screen, collects every score in
 * the order the server lists them, and draws them as points joined by lines on a custom view. The
 * request runs once from onCreate. Its success handler fills scores and invalidates the chart, and
 * ChartView.onDraw reads that list on each draw, so until the answer arrives only the axes and
 * labels are drawn.
 */
package com.brariLin.evaluation;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;
import com.brariLin.common.AsyncHttp.AsyncHttpClient;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;
import com.brariLin.common.AsyncHttp.RequestParams;
import com.brariLin.common.data.MyURL;

import java.util.ArrayList;
import java.util.List;

import org.apache.http.Header;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The scores of the user's hearing tests, oldest first, as a line chart whose axis runs
 * downwards (0 at the top, 100 at the bottom), the way hearing charts are drawn.
 */
public class InvertedLineChartActivity extends BaseActivity {

	/**
	 * The response handler appends to this list and onDraw reads it; both run on the main thread,
	 * where the handler was made.
	 */
	private final List<Integer> scores = new ArrayList<Integer>();
	private ChartView chart;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_inverted_line_chart);
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		chart = new ChartView(this);
		((FrameLayout) findViewById(R.id.chart)).addView(chart, new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		getScores();
	}

	private void getScores() {
		RequestParams params = new RequestParams();
		params.put("uid", MyApplication.sp.getInt("USER_ID", 0));
		new AsyncHttpClient().post(this, MyURL.evaluationResultURL, params, new AsyncHttpResponseHandler() {
			@Override
			public void onSuccess(int statusCode, Header[] headers, byte[] responseBody) {
				try {
					JSONObject jsonObject = new JSONObject(new String(responseBody));
					if (jsonObject.getInt("result") == 1) {
						JSONArray tests = jsonObject.getJSONArray("tests");
						for (int i = 0; i < tests.length(); i++) {
							scores.add(tests.getJSONObject(i).getInt("score"));
						}
						chart.invalidate();
					}
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}

			@Override
			public void onFailure(int statusCode, Header[] headers, byte[] responseBody, Throwable error) {
				Toast.makeText(InvertedLineChartActivity.this, "获取信息失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	private class ChartView extends View {

		private final Paint axis = new Paint(Paint.ANTI_ALIAS_FLAG);
		private final Paint line = new Paint(Paint.ANTI_ALIAS_FLAG);

		ChartView(Context context) {
			super(context);
			axis.setColor(Color.GRAY);
			axis.setTextSize(24);
			line.setColor(getResources().getColor(R.color.pink));
			line.setStrokeWidth(4);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			// The left margin of 48 pixels leaves room for the axis labels; the axes run along the
			// top and left edges.
			float left = 48, top = 16, right = getWidth() - 16, bottom = getHeight() - 16;
			canvas.drawLine(left, top, right, top, axis);
			canvas.drawLine(left, top, left, bottom, axis);
			canvas.drawText("0", 8, top + 8, axis);
			canvas.drawText("100", 0, bottom, axis);
			// Spreads the points across the width: with 5 scores on a 400-pixel view, right is 384
			// and step is (384 - 48) / 4 = 84; a single score gets step 0 and sits on the left
			// axis.
			float step = scores.size() > 1 ? (right - left) / (scores.size() - 1) : 0;
			float lastX = 0, lastY = 0;
			for (int i = 0; i < scores.size(); i++) {
				float x = left + i * step;
				// Scales a score down from the top: with a height of 216, top is 16 and bottom
				// 200, so a score of 50 lands at 16 + 184 × 50 / 100 = 108.
				float y = top + (bottom - top) * scores.get(i) / 100f;
				canvas.drawCircle(x, y, 6, line);
				// The first point has no predecessor, so lines start from the second point back to
				// the one before.
				if (i > 0) {
					canvas.drawLine(lastX, lastY, x, y, line);
				}
				lastX = x;
				lastY = y;
			}
		}
	}
}
