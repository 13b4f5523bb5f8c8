/*
 * Binds the fragment's next-step TextView and its four EditText fields from the given source by
 * their ids, and sets all five fields back to null on unbind. findRequiredView fails on the first
 * id the layout lacks, so every one of these views must exist in the bound layout.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.ButterKnife;

import android.view.View;

import com.brariLin.BBTing.R;

public class CardCaseFragment$$ViewBinder<T extends com.brariLin.BBTing.ui.home.CardCaseFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // Each lookup is followed by castView, which turns the found View into the field's
        // declared type.
        view = finder.findRequiredView(source, R.id.case_next_step_btn, "field 'caseNextStepBtn'");
        target.caseNextStepBtn = finder.castView(view, R.id.case_next_step_btn, "field 'caseNextStepBtn'");
        view = finder.findRequiredView(source, R.id.reason_btn, "field 'reasonBtn'");
        target.reasonBtn = finder.castView(view, R.id.reason_btn, "field 'reasonBtn'");
        view = finder.findRequiredView(source, R.id.diagnosis_btn, "field 'diagnosisBtn'");
        target.diagnosisBtn = finder.castView(view, R.id.diagnosis_btn, "field 'diagnosisBtn'");
        view = finder.findRequiredView(source, R.id.hospital_btn, "field 'hospitalBtn'");
        target.hospitalBtn = finder.castView(view, R.id.hospital_btn, "field 'hospitalBtn'");
        view = finder.findRequiredView(source, R.id.diagnosis_date_btn, "field 'diagnosisDateBtn'");
        target.diagnosisDateBtn = finder.castView(view, R.id.diagnosis_date_btn, "field 'diagnosisDateBtn'");
    }

    @Override
    public void unbind(T target) {
        // Clearing all five references stops the fragment from holding views after its view
        // hierarchy is destroyed.
        target.caseNextStepBtn = null;
        target.reasonBtn = null;
        target.diagnosisBtn = null;
        target.hospitalBtn = null;
        target.diagnosisDateBtn = null;
    }
}
