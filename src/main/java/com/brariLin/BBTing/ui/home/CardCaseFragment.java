/*
 * Collects the four visit-history answers of an inquiry card form, pre-filled from and written
 * back into the InquiryCardData given at construction. onCreateExecute binds views to the inflated
 * root, fills the fields from data, and wires the next-step button. That button checks that every
 * field has non-blank text before copying the values into data and asking FillCardActivity to
 * switch to fragment 1. onDestroyView unbinds the view references.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.InquiryCardData;
import com.brariLin.BBTing.utils.ToastUtil;

public class CardCaseFragment extends BaseFragment {
    @Bind(R.id.case_next_step_btn)
    TextView caseNextStepBtn;
    @Bind(R.id.reason_btn)
    EditText reasonBtn;
    @Bind(R.id.diagnosis_btn)
    EditText diagnosisBtn;
    @Bind(R.id.hospital_btn)
    EditText hospitalBtn;
    @Bind(R.id.diagnosis_date_btn)
    EditText diagnosisDateBtn;
    private View rootView;
    String reason = "";        //就诊原因
    String diagnosis = "";        //诊断结果
    String hospital = "";        //最近一次就诊医院
    String diagnosisDate = "";        //诊断日期
    /**
     * Read without a null check in onCreateExecute, so it must be set, as newInstance does, before
     * the view is created; edits are written into this same object.
     */
    InquiryCardData data;

    @SuppressLint("ValidFragment")
    public CardCaseFragment() {
        super();
    }

    @SuppressLint("ValidFragment")
    public CardCaseFragment(InquiryCardData data) {
        super();
        this.data = data;
    }

    public static CardCaseFragment newInstance(InquiryCardData data) {
        CardCaseFragment fragment = new CardCaseFragment(data);

        return fragment;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent; the root is kept so onCreateExecute can bind views against
        // it.
        rootView = View.inflate(getActivity(), R.layout.fragment_card_case, null);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Must come before the setText calls below, since the view fields are null until bound.
        ButterKnife.bind(this, rootView);

        reasonBtn.setText(data.getQ_1_1());
        diagnosisBtn.setText(data.getQ_1_2());
        hospitalBtn.setText(data.getQ_1_3());
        diagnosisDateBtn.setText(data.getQ_1_4());
        caseNextStepBtn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                diagnosis = diagnosisBtn.getText().toString();
                hospital = hospitalBtn.getText().toString();
                reason = reasonBtn.getText().toString();
                diagnosisDate = diagnosisDateBtn.getText().toString();
                // Trimming means text made only of spaces counts as empty, so the user must fill
                // all four fields before moving on.
                if (TextUtils.isEmpty(diagnosis.trim()) || TextUtils.isEmpty(hospital.trim()) ||
                        TextUtils.isEmpty(reason.trim()) || TextUtils.isEmpty(diagnosisDate.trim())) {
                    ToastUtil.showMsg("请完善信息");
                    return;
                }
                // Data is only changed after every field passes, so a rejected attempt leaves the
                // card as it was.
                data.setQ_1_1(reason);
                data.setQ_1_2(diagnosis);
                data.setQ_1_3(hospital);
                data.setQ_1_4(diagnosisDate);
                FillCardActivity.getInstance().switchFragment(1);
            }
        });

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound views so the fragment holds no view references after its view is gone.
        ButterKnife.unbind(this);
    }
}
