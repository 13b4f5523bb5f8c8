/*
 * Shows an evaluation report as three animated progress rings, each with a percentage text, and
 * opens the same line-chart screen when any of the three buttons is tapped. onCreate builds a
 * main-thread Handler, sets start and target values, finds the views, then starts one background
 * thread per ring. Each thread raises its counter by one every 50 ms until it reaches its target.
 * On each step it pushes the value to its ring and posts a runnable that rewrites the text on the
 * main thread.
 */
package com.brariLin.evaluation;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.common.myview.TasksCompletedView;

public class EvaluationReportActivity extends BaseActivity implements
		View.OnClickListener {

	private TasksCompletedView mTasksView1;

	private TasksCompletedView mTasksView2;

	private TasksCompletedView mTasksView3;

	private int mCurrentProgress1;
	private int mCurrentProgress2;
	private int mCurrentProgress3;

	private int mTotalProgress1;
	private int mTotalProgress2;
	private int mTotalProgress3;

	private Handler handler;

	private TextView ydScore, tjScore, sjScore;

	private View ydButton, tjButton, sjButton;

	/**
	 * Runs on the main thread via handler and reads mCurrentProgress1 when it executes, so the
	 * text shows the latest value, e.g. "37%" followed by a new line and the label.
	 */
	Runnable runnableUi1 = new Runnable() {

		@Override
		public void run() {

			// 更新界面
			String txt = mCurrentProgress1 + "%\n的宝宝";
			ydScore.setText(txt);

		}

	};

	Runnable runnableUi2 = new Runnable() {

		@Override
		public void run() {

			// 更新界面
			String txt = mCurrentProgress2 + "%\n的宝宝";
			tjScore.setText(txt);
		}

	};

	Runnable runnableUi3 = new Runnable() {

		@Override
		public void run() {

			// 更新界面
			String txt = mCurrentProgress3 + "%\n的宝宝";
			sjScore.setText(txt);

		}

	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_evaluation_report);
		// Created on the main thread, so posted runnables run there; it must exist before the
		// threads below start posting.
		handler = new Handler();

		initVariable();
		initView();

		new Thread(new ProgressRunable1()).start();
		new Thread(new ProgressRunable2()).start();
		new Thread(new ProgressRunable3()).start();
	}

	/**
	 * 初始化一些变量
	 */
	private void initVariable() {
		mCurrentProgress1 = 0;
		// Targets are percentages. At one step per 50 ms, ring 1 takes about 3 s, ring 2 about 4 s
		// and ring 3 about 2 s.
		mTotalProgress1 = 60;

		mCurrentProgress2 = 0;
		mTotalProgress2 = 80;

		mCurrentProgress3 = 0;
		mTotalProgress3 = 40;
	}

	private void initView() {
		mTasksView1 = (TasksCompletedView) findViewById(R.id.tasks_view1);
		mTasksView2 = (TasksCompletedView) findViewById(R.id.tasks_view2);
		mTasksView3 = (TasksCompletedView) findViewById(R.id.tasks_view3);

		ydScore = (TextView) findViewById(R.id.yd_score);
		tjScore = (TextView) findViewById(R.id.tj_score);
		sjScore = (TextView) findViewById(R.id.sj_score);

		ydButton = findViewById(R.id.yd_button);
		tjButton = findViewById(R.id.tj_button);
		sjButton = findViewById(R.id.sj_button);

		ydButton.setOnClickListener(this);
		tjButton.setOnClickListener(this);
		sjButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// All three buttons open InvertedLineChartActivity, with no extras to tell them apart.
		switch (v.getId()) {
		case R.id.yd_button:
			startActivity(new Intent(this, InvertedLineChartActivity.class));
			break;
		case R.id.tj_button:
			startActivity(new Intent(this, InvertedLineChartActivity.class));
			break;
		case R.id.sj_button:
			startActivity(new Intent(this, InvertedLineChartActivity.class));
			break;
		}
	}

	class ProgressRunable1 implements Runnable {

		@Override
		public void run() {
			// Stops once the counter equals the target, so the last value shown is exactly
			// mTotalProgress1, e.g. 60.
			while (mCurrentProgress1 < mTotalProgress1) {
				mCurrentProgress1 += 1;
				mTasksView1.setProgress(mCurrentProgress1);

				// 提交到界面主线程更新UI。
				handler.post(runnableUi1);

				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	class ProgressRunable2 implements Runnable {

		@Override
		public void run() {
			while (mCurrentProgress2 < mTotalProgress2) {
				mCurrentProgress2 += 1;
				mTasksView2.setProgress(mCurrentProgress2);

				// 提交到界面主线程更新UI。
				handler.post(runnableUi2);

				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}

	class ProgressRunable3 implements Runnable {

		@Override
		public void run() {
			while (mCurrentProgress3 < mTotalProgress3) {
				mCurrentProgress3 += 1;
				mTasksView3.setProgress(mCurrentProgress3);

				// 提交到界面主线程更新UI。
				handler.post(runnableUi3);

				try {
					Thread.sleep(50);
				} catch (Exception e) {
					e.printStackTrace();
				}
			}
		}

	}
}
