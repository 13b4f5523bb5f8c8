/*
 * Shows the settings screen, whose only action is logging out behind a confirmation dialog.
 * initViews builds the dialog once and sends the logout text and both dialog buttons to the single
 * onClick switch. Confirming clears the stored user through SharedPreUtil. It then refreshes the
 * home page and closes the profile screen through their static instance fields when they exist,
 * and replaces this screen with the login screen.
 */
package com.brariLin.BBTing.user;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.application.util.SharedPreUtil;
import com.brariLin.BBTing.homePage.HomePageActivity;
import com.brariLin.BBTing.loginAndRegister.LoginActivity;

public class SettingPageActivity extends BaseActivity implements View.OnClickListener {

    private TextView logOut;
    private Dialog cancelDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting_info);
        initViews();
    }

    private void initViews() {
        this.logOut = (TextView) findViewById(R.id.logout);
        this.logOut.setOnClickListener(this);

        // Built once here and reused, so repeated logout taps only show and hide the same dialog.
        this.cancelDialog = new Dialog(this, R.style.diaryDialog);
        this.cancelDialog.setContentView(R.layout.dialog_re_login);
        this.cancelDialog.findViewById(R.id.cancel).setOnClickListener(this);
        this.cancelDialog.findViewById(R.id.sure).setOnClickListener(this);


        Window dialogWindow = this.cancelDialog.getWindow();
        // 设置Dialog的样式和位置
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);

        // With CENTER gravity these are offsets from the center, so zero keeps the dialog exactly
        // centered.
        lp.x = 0;
        lp.y = 0;

        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.logout:
                this.cancelDialog.show();
                break;
            case R.id.sure:
                // Dismissed before finish so the dialog window is not still attached when the
                // activity goes away.
                this.cancelDialog.dismiss();

                SharedPreUtil.getInstance().DeleteUser();
                // Each static instance is null when that screen is not alive, so these checks skip
                // screens that were never opened or are already destroyed.
                if (HomePageActivity.instance != null) {
                    HomePageActivity.instance.findViews();
                }
                if (UserInfoActivity.instance != null) {
                    UserInfoActivity.instance.finish();
                }
                finish();
                startActivity(new Intent(SettingPageActivity.this,
                        LoginActivity.class));
                // Called right after startActivity and finish so the slide-left pair replaces the
                // default transition.
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.cancel:
                this.cancelDialog.dismiss();
                break;
            default:
                break;
        }

    }
}
