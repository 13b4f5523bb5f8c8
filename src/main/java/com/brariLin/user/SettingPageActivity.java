/*
 * Settings screen whose logout entry asks for confirmation in a centred dialog before signing out.
 * One onClick serves the logout text and the dialog's cancel and sure buttons, since initViews
 * registers this activity as the listener on all three. Confirming wipes the "userInfo"
 * preferences, updates or closes other live screens and opens the login screen.
 */
package com.brariLin.user;

import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.homePage.HomePageActivity;
import com.brariLin.loginAndRegister.LoginActivity;

public class SettingPageActivity extends BaseActivity implements View.OnClickListener{

    private TextView logOut;
    private Dialog cancelDialog;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_setting_info);
        initViews();
    }

    private void initViews(){
        logOut = (TextView)findViewById(R.id.logout);
        logOut.setOnClickListener(this);
        // The dialog is built once here and reused for every logout tap.
        cancelDialog = new Dialog(this, R.style.diaryDialog);
        cancelDialog.setContentView(R.layout.dialog_re_login);
        cancelDialog.findViewById(R.id.cancel).setOnClickListener(this);
        cancelDialog.findViewById(R.id.sure).setOnClickListener(this);
        Window dialogWindow = cancelDialog.getWindow();
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        dialogWindow.setGravity(Gravity.CENTER);
        // Zero offsets keep the dialog exactly at the centre set by the gravity.
        lp.x = 0;
        lp.y = 0;
        dialogWindow.setAttributes(lp);
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()){
            case R.id.cancel:
                cancelDialog.dismiss();
                break;
            case R.id.sure:
                cancelDialog.dismiss();
                SharedPreferences sp = getSharedPreferences("userInfo",MODE_PRIVATE);
                SharedPreferences.Editor editor = sp.edit();
                // SharedPreferences applies clear() before the other edits on commit, whatever the
                // call order, so IS_LOGIN ends up stored as false in the otherwise emptied file.
                editor.putBoolean("IS_LOGIN",false);
                editor.clear();
                editor.commit();
                // Each static instance is checked because that screen may not be open;
                // HomePageActivity has findViews run again and the profile screen is closed.
                if(HomePageActivity.instance != null){
                    HomePageActivity.instance.findViews();
                }
                if(UserInfoActivity.instance != null){
                    UserInfoActivity.instance.finish();
                }
                // This screen is finished before login opens, so going back from the login screen
                // does not return here.
                finish();
                startActivity(new Intent(this,LoginActivity.class));
                overridePendingTransition(R.anim.push_left_in, R.anim.push_left_out);
                break;
            case R.id.logout:
                cancelDialog.show();
                break;
        }
    }
}
