package com.brariLin.homePage.userFragment;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;

/**
 * Another user's page: name, avatar, sex and place from the extras ("uid", "user_name",
 * "avatar_file", "sex", "province", "city"), and below them the user's favourite circles
 * (UserHomeFragment).
 */
public class UserHomeActivity extends BaseActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The list below is added again with the uid; a restored one would have none.
		super.onCreate(null);
		setContentView(R.layout.activity_user_home);
		Bundle extras = getIntent().getExtras();
		findViewById(R.id.backBtn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		((TextView) findViewById(R.id.headTV)).setText(extras.getString("user_name"));
		((TextView) findViewById(R.id.user_name)).setText(extras.getString("user_name"));
		ImageLoader.getInstance().displayImage(extras.getString("avatar_file"),
				(ImageView) findViewById(R.id.user_icon));
		StringBuilder info = new StringBuilder("1".equals(extras.getString("sex")) ? "男" : "女");
		for (String place : new String[] {extras.getString("province"), extras.getString("city")}) {
			if (place != null && !place.equals("") && !place.equals("null")) {
				info.append("  ").append(place);
			}
		}
		((TextView) findViewById(R.id.user_info)).setText(info);
		getFragmentManager().beginTransaction()
				.add(R.id.container, new UserHomeFragment(this, extras.getString("uid")))
				.commit();
	}
}
