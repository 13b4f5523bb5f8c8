/*
 * Displays a filled-in inquiry card: onCreateExecute binds eleven text views and copies each
 * answer from the InquiryCardData passed in the intent under "data". The edit button hands that
 * same object to FillCardActivity and closes this screen.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.InquiryCardData;

public class InquiryCardDetailActivity extends BaseActivity {
	@Bind(R.id.q_1_1_btn)
	TextView q11Btn;
	@Bind(R.id.q_1_2_btn)
	TextView q12Btn;
	@Bind(R.id.q_1_3_btn)
	TextView q13Btn;
	@Bind(R.id.q_1_4_btn)
	TextView q14Btn;
	@Bind(R.id.q_2_1_btn)
	TextView q21Btn;
	@Bind(R.id.q_2_2_btn)
	TextView q22Btn;
	@Bind(R.id.q_2_3_btn)
	TextView q23Btn;
	@Bind(R.id.q_2_4_btn)
	TextView q24Btn;
	@Bind(R.id.q_2_5_btn)
	TextView q25Btn;
	@Bind(R.id.q_2_6_btn)
	TextView q26Btn;
	@Bind(R.id.q_2_7_btn)
	TextView q27Btn;
	/**
	 * Kept so the edit button can pass the same card back to the form.
	 */
	private InquiryCardData data;

	@Override
	protected int getContentView() {
		return R.layout.activity_inquiry_card_detail;
	}

	@Override
	protected void onCreateExecute(Bundle savedInstanceState) {
		ButterKnife.bind(this);
		// Requires the launching intent to carry extras with a serializable InquiryCardData under
		// "data"; without any extras getExtras returns null and this line throws.
		data=(InquiryCardData) getIntent().getExtras().getSerializable("data");
		q11Btn.setText(data.getQ_1_1());
		q12Btn.setText(data.getQ_1_2());
		q13Btn.setText(data.getQ_1_3());
		q14Btn.setText(data.getQ_1_4());
		q21Btn.setText(data.getQ_2_1());
		q22Btn.setText(data.getQ_2_2());
		q23Btn.setText(data.getQ_2_3());
		q24Btn.setText(data.getQ_2_4());
		q25Btn.setText(data.getQ_2_5());
		q26Btn.setText(data.getQ_2_6());
		q27Btn.setText(data.getQ_2_7());
	}

	@OnClick(R.id.edit_btn)
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.edit_btn:
			Intent intent=new Intent(this, FillCardActivity.class);
			Bundle bundle=new Bundle();
			bundle.putSerializable("data", data);
			intent.putExtras(bundle);
			startActivity(intent);
			// Finishing removes this screen, so leaving FillCardActivity does not return to the
			// unedited details.
			finish();
			break;

		}
	}
}
