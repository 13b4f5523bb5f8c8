/*
 * Shows and submits the second group of inquiry card answers (q_2_1 to q_2_7), prefilled from an
 * InquiryCardData. onCreateExecute binds views against the rootView from onCreateViewExecute, so
 * that must run first; it then copies the seven values into string fields and the views. The
 * next-step button reads the views back and rejects the form if any value is blank. Otherwise it
 * writes the values into data and posts all eleven q fields with the user's token. The is-wear
 * value is set from a two-choice dialog that onClick builds once and reuses; onDestroyView
 * dismisses that dialog and unbinds the views.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.Bind;

import butterknife.OnClick;
import butterknife.ButterKnife;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;
import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.InquiryCardData;
import com.brariLin.BBTing.bean.InquiryCardResult;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class CardRebuildFragment extends BaseFragment {

    @Bind(R.id.rebuild_next_step_btn)
    TextView rebuildNextStepBtn;
    @Bind(R.id.deafaid_btn)
    EditText deafaidBtn;
    @Bind(R.id.wear_time_btn)
    EditText wearTimeBtn;
    @Bind(R.id.cochlear_implant_btn)
    EditText cochlearImplantBtn;
    @Bind(R.id.cochlear_implant_time_btn)
    EditText cochlearImplantTimeBtn;
    @Bind(R.id.start_time_btn)
    EditText startTimeBtn;
    @Bind(R.id.is_wear_btn)
    TextView isWearBtn;
    @Bind(R.id.implant_hospital_btn)
    EditText implantHospitalBtn;
    /**
     * Kept from onCreateViewExecute because onCreateExecute binds the annotated fields against it.
     */
    private View rootView;

    /**
     * Working copies of the seven answers. They are reloaded from the views on each submit, and
     * isWear is also set by the dialog.
     */
    String deafaid = "";
    String wearTime = "";
    String cochlearImplant = "";
    String implantTime = "";
    String startTime = "";
    String isWear = "";
    String implantHospital = "";

    /**
     * Must be non-null by the time onCreateExecute runs, since it is read there without a check;
     * only the one-argument constructor sets it.
     */
    InquiryCardData data;


    /**
     * Leaves data null, and nothing in this class assigns it later.
     */
    @SuppressLint("ValidFragment")
    public CardRebuildFragment() {
    }

    /**
     * A null argument is replaced by an empty InquiryCardData, so the getters and setters called
     * later always have an object.
     */
    @SuppressLint("ValidFragment")
    public CardRebuildFragment(InquiryCardData data) {
        if(data!=null){
            this.data = data;
        }else {
            this.data = new InquiryCardData();
        }
    }

    public static CardRebuildFragment newInstance(InquiryCardData data) {
        return new CardRebuildFragment(data);
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstance) {
        // Inflates with no parent, so the container argument is not used.
        rootView = View.inflate(getActivity(), R.layout.fragment_card_rebuild, null);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstance) {
        // Binding has to come before the setText calls below, which go through the bound fields.
        ButterKnife.bind(this, rootView);
        deafaid = data.getQ_2_1();
        wearTime = data.getQ_2_2();
        cochlearImplant = data.getQ_2_3();
        implantTime = data.getQ_2_4();
        startTime = data.getQ_2_5();
        isWear = data.getQ_2_6();
        implantHospital = data.getQ_2_7();
        deafaidBtn.setText(deafaid);
        wearTimeBtn.setText(wearTime);
        cochlearImplantBtn.setText(cochlearImplant);
        cochlearImplantTimeBtn.setText(implantTime);
        startTimeBtn.setText(startTime);
        isWearBtn.setText(isWear);
        implantHospitalBtn.setText(implantHospital);

        rebuildNextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads every view again, so the values checked and sent are the current edits and
                // the dialog's choice shown in isWearBtn.
                deafaid = deafaidBtn.getText().toString();
                wearTime = wearTimeBtn.getText().toString();
                cochlearImplant = cochlearImplantBtn.getText().toString();
                implantTime = cochlearImplantTimeBtn.getText().toString();
                startTime = startTimeBtn.getText().toString();
                isWear = isWearBtn.getText().toString();
                implantHospital = implantHospitalBtn.getText().toString();

                // trim() makes whitespace-only input count as empty: a field holding "  " fails
                // the check, a toast asks the user to complete the information, and nothing is
                // sent.
                if (TextUtils.isEmpty(deafaid.trim()) ||
                        TextUtils.isEmpty(wearTime.trim()) ||
                        TextUtils.isEmpty(cochlearImplant.trim()) ||
                        TextUtils.isEmpty(implantTime.trim()) ||
                        TextUtils.isEmpty(startTime.trim()) ||
                        TextUtils.isEmpty(isWear.trim()) ||
                        TextUtils.isEmpty(implantHospital.trim())) {
                    ToastUtil.showMsg("请完善信息");
                    return;
                }

                // data changes only after validation passes, so a rejected attempt leaves the card
                // object as it was.
                data.setQ_2_1(deafaid);
                data.setQ_2_2(wearTime);
                data.setQ_2_3(cochlearImplant);
                data.setQ_2_4(implantTime);
                data.setQ_2_5(startTime);
                data.setQ_2_6(isWear);
                data.setQ_2_7(implantHospital);

                RequestParams params = new RequestParams();
                // The q_1 values are sent from data as they are; this fragment neither shows nor
                // checks them.
                params.addFormDataPart("q_1_1", data.getQ_1_1());
                params.addFormDataPart("q_1_2", data.getQ_1_2());
                params.addFormDataPart("q_1_3", data.getQ_1_3());
                params.addFormDataPart("q_1_4", data.getQ_1_4());
                params.addFormDataPart("q_2_1", data.getQ_2_1());
                params.addFormDataPart("q_2_2", data.getQ_2_2());
                params.addFormDataPart("q_2_3", data.getQ_2_3());
                params.addFormDataPart("q_2_4", data.getQ_2_4());
                params.addFormDataPart("q_2_5", data.getQ_2_5());
                params.addFormDataPart("q_2_6", data.getQ_2_6());
                params.addFormDataPart("q_2_7", data.getQ_2_7());

                // getCurrentUser() must return a user here, because its token is read without a
                // null check and sent as access_token.
                params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());

                // The progress indicator is shown in onStart and dismissed in onFinish, onSuccess
                // and onFailure, so one request can call dismissProgress more than once.
                HttpRequest.post(UrlUtils.createInquiryCrad, params, new BaseHttpRequestCallback<InquiryCardResult>() {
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
                    protected void onSuccess(InquiryCardResult result) {
                        super.onSuccess(result);
                        dismissProgress();
                        // An error of 0 means success. Any other value shows the server's message
                        // and leaves the form open for another try.
                        if (result.getError() == 0) {
                            ToastUtil.showMsg("提交成功");
                            // This closes the hosting FillCardActivity through its static
                            // instance, not through getActivity(), unless it is already destroyed.
                            if (FillCardActivity.getInstance() != null) {
                                FillCardActivity.getInstance().finish();
                            }
                        } else {
                            ToastUtil.showMsg(result.getMessage());
                        }
                    }

                    @Override
                    public void onFailure(int statusCode, String errorMsg) {
                        super.onFailure(statusCode, errorMsg);
                        dismissProgress();
                        ToastUtil.showMsg(errorMsg);
                    }
                });
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Dismissing before unbind keeps the dialog from outliving the views. Nulling it makes the
        // next onClick build a new dialog.
        if (selectSexDialog != null) {
            selectSexDialog.dismiss();
            selectSexDialog = null;
        }
        // The bound fields stay null after this until onCreateExecute binds again.
        ButterKnife.unbind(this);
    }

    /**
     * Built on first use by onClick and reused after that; null whenever no dialog exists.
     */
    Dialog selectSexDialog;

    // Reuses the sex selection dialog layout as a yes/no picker
    @OnClick(R.id.is_wear_btn)
    public void onClick() {
        // Listeners are attached only when the dialog is built, so later clicks just show the same
        // dialog.
        if (selectSexDialog == null) {
            selectSexDialog = new Dialog(getContext(), R.style.dialog);
            selectSexDialog.setContentView(R.layout.dialog_select_sex);
            selectSexDialog.setCanceledOnTouchOutside(true);
            // Tapping the blank area closes the dialog without changing isWear.
            selectSexDialog.findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    selectSexDialog.dismiss();
                }
            });
            ((TextView) selectSexDialog.findViewById(R.id.boy_btn)).setText("是");
            selectSexDialog.findViewById(R.id.boy_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Each choice sets both isWear and the label. The submit handler reads the
                    // label, so the label is what gets sent.
                    isWear = "是";
                    isWearBtn.setText(isWear);
                    selectSexDialog.dismiss();
                }
            });

            ((TextView) selectSexDialog.findViewById(R.id.girl_btn)).setText("否");
            selectSexDialog.findViewById(R.id.girl_btn).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    isWear = "否";
                    isWearBtn.setText(isWear);
                    selectSexDialog.dismiss();
                }
            });
        }
        selectSexDialog.show();
    }


}
