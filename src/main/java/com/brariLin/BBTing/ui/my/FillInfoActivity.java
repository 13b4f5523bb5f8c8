/*
 * Collects a baby's nickname, sex, birthday and city and posts them to the server, creating the
 * record or, when started with the intent extra flag set to 1, updating the one stored for the
 * current user. onCreateExecute binds the views and seeds the date picker with today, onClick
 * drives the pickers and the completeness check, and submitInfo sends the form. The String fields
 * carry the chosen values from the pickers to the check and the request. On success the baby is
 * written into the locally saved user and the screen finishes; a first-time fill also opens the
 * main screen and closes earlier sign-up screens.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.bean.user.Baby;
import com.brariLin.BBTing.bean.user.UserData;
import com.brariLin.BBTing.components.CitiesDialog;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.TimeUtils;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.Calendar;

public class FillInfoActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.baby_nick_et)
    EditText babyNickEt;

    @Bind(R.id.baby_sex)
    TextView babySex;

    @Bind(R.id.baby_birthday)
    TextView babyBirthday;

    @Bind(R.id.city)
    TextView city;

    /**
     * nickName, sex, birthDay and selectCity stay null until chosen or prefilled, and the next
     * button refuses to submit while any is null or the nickname is empty.
     */
    String nickName;

    String sex;

    String birthDay;

    String selectCity;

    /**
     * Year, 0-based month and day shown when the date picker opens, updated only by an accepted
     * pick.
     */
    int mYear;

    int mMonth;

    int mDay;

    private CitiesDialog selectCityDialog;

    Dialog selectSexDialog;

    /**
     * 1 means edit the existing baby; any other value, including the default -1 for a missing
     * extra, means first-time creation.
     */
    int flag;

    @Override
    protected int getContentView() {
        return R.layout.activity_fill_info;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // 获取当前的年、月、日
        final Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        flag = getIntent().getIntExtra("flag", -1);
        // In edit mode the saved baby fills both the views and the fields, so submitting unchanged
        // data passes the completeness check.
        if (flag == 1) {
            Baby baby = SharedPreUtil.getInstance().getCurrentUser().getUser().getBaby();
            babyNickEt.setText(baby.getName());
            babySex.setText(baby.getGender());
            babyBirthday.setText(baby.getBirthday());
            city.setText(baby.getCity());
            nickName = baby.getName();
            birthDay = baby.getBirthday();
            selectCity = baby.getCity();
            sex = baby.getGender();
        }
    }

    @Override
    @OnClick({R.id.baby_sex, R.id.baby_birthday, R.id.city, R.id.next_btn})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.baby_birthday:
                new DatePickerDialog(this,
                        onDateSetListener,
                        mYear, mMonth, mDay)
                        .show();
                break;
            case R.id.city:
                // The city dialog is built once and reused; the activity is its click listener, so
                // the blank, cancel_btn and confirm_btn cases below handle clicks delivered
                // through it.
                if (selectCityDialog == null) {
                    selectCityDialog = new CitiesDialog(this);
                    selectCityDialog.setOnClickListener(this);
                }
                selectCityDialog.show();
                break;
            case R.id.blank:
                selectCityDialog.dismiss();
                break;
            case R.id.cancel_btn:
                selectCityDialog.dismiss();
                break;
            case R.id.confirm_btn:
                // The value is province, space, city and a trailing space, and is sent to the
                // server exactly as shown.
                selectCity = selectCityDialog.getmCurrentProviceName() + " " + selectCityDialog.getmCurrentCityName() + " ";
                city.setText(selectCity);
                selectCityDialog.dismiss();
                break;
            case R.id.next_btn:
                // The nickname is read only at submit time, so text typed into the box needs no
                // listener.
                nickName = babyNickEt.getText().toString();
                if (nickName.equals("") || birthDay == null || selectCity == null || sex == null) {
                    ToastUtil.showMsg(R.string.fill_info);
                } else {
                    submitInfo();
                }
                break;
            case R.id.baby_sex:
                // The sex dialog and its three listeners are created on first use only, so later
                // taps just reshow it.
                if (selectSexDialog == null) {
                    selectSexDialog = new Dialog(this, R.style.dialog);
                    selectSexDialog.setContentView(R.layout.dialog_select_sex);
                    selectSexDialog.setCanceledOnTouchOutside(true);

                    selectSexDialog.findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSexDialog.dismiss();
                        }
                    });

                    selectSexDialog.findViewById(R.id.boy_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // The stored sex is the localized boy or girl string, so the value
                            // sent depends on the app's language resources.
                            sex = App.getInstance().getString(R.string.boy);
                            babySex.setText(sex);
                            selectSexDialog.dismiss();
                        }
                    });
                    selectSexDialog.findViewById(R.id.girl_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sex = App.getInstance().getString(R.string.girl);
                            babySex.setText(sex);
                            selectSexDialog.dismiss();
                        }
                    });
                }
                selectSexDialog.show();
                break;
        }
    }

    private DatePickerDialog.OnDateSetListener onDateSetListener =
            new DatePickerDialog.OnDateSetListener() {
                @Override
                public void onDateSet(DatePicker view, int year, int month, int day) {
                    // The month from the picker is 0-based, so a month of 0 is checked as 1; a
                    // date not accepted by TimeUtils.isBeforeToday is rejected with a toast and
                    // the previous date is kept.
                    if (TimeUtils.isBeforeToday(year + "-" + (month + 1) + "-" + day)) {
                        mYear = year;
                        mMonth = month;
                        mDay = day;
                        updateDisplay();
                    } else {
                        ToastUtil.showMsg("不能选择之后的日期");
                    }
                }
            };

    /**
     * 更新日期显示
     */
    final void updateDisplay() {
        // Builds an unpadded year-month-day string; a month index of 4 and day 9 give "-5-9" after
        // the year.
        birthDay = mYear + "-" + (mMonth + 1) + "-" + mDay;
        babyBirthday.setText(birthDay);
    }

    public void submitInfo() {
        // The same form fields go to the create or the update endpoint depending on flag.
        String url = UrlUtils.createBabyInfo;
        if (flag == 1) {
            url = UrlUtils.updateBabyInfo;
        }
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("name", nickName);
        params.addFormDataPart("gender", sex);
        params.addFormDataPart("birthday", birthDay);
        params.addFormDataPart("city", selectCity);
        params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());
        // onStart shows the progress indicator and onFinish hides it, so it is cleared whether the
        // request succeeds or fails.
        HttpRequest.post(url, params, new BaseHttpRequestCallback<Result>() {

            @Override
            public void onStart() {
                super.onStart();
                showProgress();
            }

            @Override
            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            protected void onSuccess(Result result) {
                super.onSuccess(result);
                dismissProgress();
                // Only an error code of 0 counts as success; any other value shows the generic
                // error toast and keeps the screen open.
                if (result.getError() == 0) {
                    // For a first-time fill, done_baby_info is set to 1 and saved, MainActivity is
                    // started, and the login, phone-check and detail screens are finished if still
                    // open.
                    if (flag != 1) {
                        UserData userData = SharedPreUtil.getInstance().getCurrentUser();
                        userData.setDone_baby_info(1);
                        SharedPreUtil.getInstance().setCurrentUser(userData);
                        startActivity(new Intent(FillInfoActivity.this, MainActivity.class));
                        if (LoginActivity.getInstance() != null) {
                            LoginActivity.getInstance().finish();
                        }
                        if (VerifyPhoneActivity.getInstance() != null) {
                            VerifyPhoneActivity.getInstance().finish();
                        }
                        if (FillDetailActivity.getInstance() != null) {
                            FillDetailActivity.getInstance().finish();
                        }
                    }
                        // In both modes the submitted values replace the baby in the saved user,
                        // so the prefill in onCreateExecute shows them next time.
                        Baby baby = new Baby();
                        baby.setBirthday(birthDay);
                        baby.setCity(selectCity);
                        baby.setGender(sex);
                        baby.setName(nickName);
                        UserData userData = SharedPreUtil.getInstance().getCurrentUser();
                        userData.getUser().setBaby(baby);
                        SharedPreUtil.getInstance().setCurrentUser(userData);
                    finish();
                } else {
                    ToastUtil.showMsg(R.string.error);
                }
            }

            // The server or network message is shown as is, and the form stays filled so the user
            // can try again.
            @Override
            public void onFailure(int error_code, String msg) {
                super.onFailure(error_code, msg);
                dismissProgress();
                ToastUtil.showMsg(msg);
            }
        });
    }

    @Override
    public void back(View view) {
        // Leaving this screen also closes the login and phone-check screens when they are still
        // open.
        if (LoginActivity.getInstance() != null) {
            LoginActivity.getInstance().finish();
        }
        if (VerifyPhoneActivity.getInstance() != null) {
            VerifyPhoneActivity.getInstance().finish();
        }
        finish();
    }

    @Override
    public void onBackPressed() {
        // The system back key leaves the same way as the back view, closing the login and
        // phone-check screens first.
        if (LoginActivity.getInstance() != null) {
            LoginActivity.getInstance().finish();
        }
        if (VerifyPhoneActivity.getInstance() != null) {
            VerifyPhoneActivity.getInstance().finish();
        }
        finish();
    }
}
