/*
 * Shows a form for applying to an activity and sends the entered name, sex, phone, city, detailed
 * address and baby birthday to the server, together with the activity id and the current user's
 * token. Sex, city and birthday come from dialogs and are stored in fields that stay null until
 * picked, and submit checks those fields. The activity is also the city dialog's click listener,
 * so that dialog's buttons come back into the same onClick switch as the form views. When the
 * server replies with error 0, the screen closes.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.app.DatePickerDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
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
import com.brariLin.BBTing.components.CitiesDialog;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.TimeUtils;
import com.brariLin.BBTing.utils.ToastUtil;

import java.util.Calendar;

/**
 * 活动申请
 */
public class ApplyForActivity extends BaseActivity implements View.OnClickListener {

    @Bind(R.id.name_et)
    EditText nameEt;
    @Bind(R.id.sex)
    TextView sexTv;
    @Bind(R.id.phone_et)
    EditText phoneEt;
    @Bind(R.id.city)
    TextView city;
    @Bind(R.id.address_detail)
    EditText addressDetail;
    @Bind(R.id.age)
    TextView ageTv;
    /**
     * Built on the first tap of the sex view and then reused.
     */
    Dialog selectSexDialog;
    private CitiesDialog selectCityDialog;
    /**
     * 性别
     */
    String sex;
    /**
     * 城市
     */
    private String selectCity;
    /**
     * 姓名
     */
    private String name;
    /**
     * 地址详情
     */
    private String address;
    /**
     * 电话
     */
    private String phone;
    /**
     * 活动id
     */
    private int activityId;
    /**
     * 年
     */
    int mYear;
    /**
     * 月
     */
    int mMonth;
    /**
     * 日
     */
    int mDay;
    /**
     * 宝宝生日
     */
    private String age;

    @Override
    protected int getContentView() {
        return R.layout.activity_apply_for;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        // This is -1 when the launching intent has no such extra, and it is posted unchanged.
        activityId = getIntent().getIntExtra("activity_id", -1);
        // The date picker starts at today's date, and mMonth is zero-based like Calendar.MONTH.
        Calendar c = Calendar.getInstance();
        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
    }

    @OnClick({R.id.sex, R.id.city, R.id.age, R.id.submit_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.submit_btn:
                name = nameEt.getText().toString();
                address = addressDetail.getText().toString();
                phone = phoneEt.getText().toString();

                // Trimming rejects fields that hold only spaces, and the null checks fail until
                // the sex, city and birthday dialogs have each stored a value.
                if (TextUtils.isEmpty(name.trim()) || selectCity == null || selectCity == null || sex == null || TextUtils.isEmpty(address.trim()) || TextUtils.isEmpty(phone.trim()) || age == null) {
                    ToastUtil.showMsg(R.string.fill_info);
                } else {
                    submitInfo();
                }

                break;
            //选择性别
            case R.id.sex:
                // The listeners below are attached only once, when the dialog is first built.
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
                            // The localized label itself is stored, so this text is what gets
                            // posted as gender.
                            sex = App.getInstance().getString(R.string.boy);
                            sexTv.setText(sex);
                            selectSexDialog.dismiss();
                        }
                    });
                    selectSexDialog.findViewById(R.id.girl_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sex = App.getInstance().getString(R.string.girl);
                            sexTv.setText(sex);
                            selectSexDialog.dismiss();
                        }
                    });
                }
                selectSexDialog.show();
                break;
            //选择城市
            case R.id.city:
                // Passing this activity as the listener sends the dialog's blank, cancel_btn and
                // confirm_btn clicks to the cases below.
                if (selectCityDialog == null) {
                    selectCityDialog = new CitiesDialog(this);
                    selectCityDialog.setOnClickListener(this);
                }
                selectCityDialog.show();
                break;
            case R.id.age:
                new DatePickerDialog(this, onDateSetListener,
                        mYear, mMonth, mDay).show();
                break;
            // This case and the next two come only from the city dialog, so selectCityDialog
            // already exists when they run.
            case R.id.blank:
                selectCityDialog.dismiss();
                break;
            case R.id.cancel_btn:
                selectCityDialog.dismiss();
                break;
            case R.id.confirm_btn:
                // The value ends with a trailing space, for example "P C ", so that adding the
                // detailed address in submitInfo gives "P C detail".
                selectCity = selectCityDialog.getmCurrentProviceName() + " " + selectCityDialog.getmCurrentCityName() + " ";
                city.setText(selectCity);
                selectCityDialog.dismiss();
                break;
        }
    }

    //设置日期
    final void updateDisplay() {
        // The month has one added because it is stored zero-based, and nothing is zero-padded, so
        // a single-digit month or day shows as one digit.
        age = mYear + "-" + (mMonth + 1) + "-" + mDay;
        ageTv.setText(age);
    }

    private DatePickerDialog.OnDateSetListener onDateSetListener = new DatePickerDialog.OnDateSetListener() {
        @Override
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            // A date is accepted only when TimeUtils.isBeforeToday returns true for it. Otherwise
            // a toast is shown and the stored date and label stay as they were.
            if (TimeUtils.isBeforeToday(year + "-" + (monthOfYear + 1) + "-" + dayOfMonth)) {
                mYear = year;
                mMonth = monthOfYear;
                mDay = dayOfMonth;
                updateDisplay();     //更新日期
            } else {
                ToastUtil.showMsg("不能选择之后的日期");
            }
        }
    };

    // 提交报名信息
    public void submitInfo() {
        // This must be called only after onClick has copied the text fields into name, address and
        // phone.
        String url = UrlUtils.applyForEvent;
        RequestParams params = new RequestParams(this);
        params.addFormDataPart("name", name);
        params.addFormDataPart("gender", sex);
        // selectCity already ends with a space, so the posted address is the province, the city
        // and then the detailed text.
        params.addFormDataPart("address", selectCity + address);
        params.addFormDataPart("mobile", phone);
        params.addFormDataPart("activity_id", activityId);
        // The token is read from the user saved in SharedPreUtil.
        params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());
        params.addFormDataPart("baby_age", age);
        params.addFormDataPart("city", selectCity);

        // The progress indicator appears in onStart and is dismissed in onFinish, onSuccess and
        // onFailure.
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
                // An error value of 0 counts as success and closes the screen. Any other value
                // shows a generic error string and keeps the form open.
                if (result.getError() == 0) {
                    ToastUtil.showMsg("申请成功！");
                    finish();
                } else {
                    ToastUtil.showMsg(R.string.error);
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                dismissProgress();
                // The toast shows the message string passed in by the HTTP library.
                ToastUtil.showMsg(msg);
            }
        });
    }

}
