/*
 * Entry screen for the evaluation feature, where onClick dispatches on the clicked view's id. Four
 * views are clickable: three open the test, the previous result and the report screens, while the
 * expert view does nothing.
 */
package com.brariLin.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;

public class StartEvaluationActivity extends BaseActivity implements
		View.OnClickListener {

	private ImageView start;

	private View lastTest, growthLesson, expertSay;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation);
		findViews();
	}

	private void findViews() {
		start = (ImageView) findViewById(R.id.start);

		lastTest = findViewById(R.id.last_test);

		growthLesson = findViewById(R.id.growth_lesson);

		expertSay = findViewById(R.id.expert_say);

		start.setOnClickListener(this);
		lastTest.setOnClickListener(this);
		growthLesson.setOnClickListener(this);
		expertSay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.start:
			startActivity(new Intent(this, EvaluationTestActivity.class));
			break;

		case R.id.last_test:
			startActivity(new Intent(this, EvaluationResultActivity.class));
			break;

		// The growth lesson entry opens the evaluation report screen.
		case R.id.growth_lesson:
			startActivity(new Intent(this, EvaluationReportActivity.class));
			break;

		// Registered as clickable but has no action, so tapping it leaves the screen as is.
		case R.id.expert_say:
			break;
		}
	}
}
