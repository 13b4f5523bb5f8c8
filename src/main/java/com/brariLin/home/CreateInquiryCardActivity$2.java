/*
 * Handles the server reply to the create-inquiry request by parsing the body as JSON and branching
 * on its integer "result" field. Code 1 puts the _access$100 object into the intent of
 * CreateInquiryCardActivity.instance as the "details" extra, sets that intent as the result and
 * closes the activity with a slide animation. Codes 0, 2, 3 and 4 only show a toast.
 */
package com.brariLin.home;

import android.content.Intent;
import android.widget.Toast;

import com.brariLin.BBTing.R;
import com.brariLin.common.AsyncHttp.AsyncHttpResponseHandler;

import org.apache.http.Header;
import org.json.JSONException;
import org.json.JSONObject;

class CreateInquiryCardActivity$2 extends AsyncHttpResponseHandler {
	
	final CreateInquiryCardActivity activity;
	
	CreateInquiryCardActivity$2(CreateInquiryCardActivity activity) {
		this.activity = activity;
	}

	public void onSuccess(int rCode, Header[] request, byte[] args) {

		System.out.println("args2" + new String(args));
		try {
			JSONObject obj = new JSONObject(new String(args));
			int result = obj.getInt("result");
			if (result == 0) {
				Toast.makeText(activity, "创建问诊单失败，请重试", Toast.LENGTH_SHORT)
						.show();
			} else if (result == 1) {
	
				Intent intent = CreateInquiryCardActivity.instance
						.getIntent().putExtra("details", CreateInquiryCardActivity._access$100(activity));
				// The result code passed is the layout resource id
				// R.layout.activity_create_inquiry_card, so whoever reads this result must compare
				// against that same value.
				CreateInquiryCardActivity.instance.setResult(
						R.layout.activity_create_inquiry_card, intent);
				activity.finish();
				activity.overridePendingTransition(android.R.anim.slide_in_left, android.R.anim.slide_out_right);
				Toast.makeText(activity, "创建问诊单成功，正在跳转",
						Toast.LENGTH_SHORT).show();
				
			} else if (result == 2) {
				Toast.makeText(activity, "参数不足", Toast.LENGTH_SHORT).show();
			} else if (result == 3) {
				Toast.makeText(activity, "请输入耳聋原因", Toast.LENGTH_SHORT).show();
			} else if (result == 4) {
				Toast.makeText(activity, "昵称已存在", Toast.LENGTH_SHORT).show();
			} 
		} catch (JSONException e) {
			// A body that is not JSON or has no integer "result" ends here with only a stack
			// trace, and any result value outside 0 to 4 shows nothing.
			e.printStackTrace();
		}
	}

	/**
	 * Network failures are ignored: no toast appears and the activity stays open.
	 */
	public void onFailure(int res, Header[] request, byte[] ags, Throwable tt) {
	}
}
