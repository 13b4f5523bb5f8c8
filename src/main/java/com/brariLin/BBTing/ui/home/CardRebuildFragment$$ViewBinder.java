/*
 * Binds the card rebuild fragment's views to its fields. bind looks up each required view by id in
 * source, casts it to the type of the matching field on the target, and assigns it. The
 * wear-status view also gets a click listener that calls the target's onClick. unbind nulls the
 * same eight fields. bind must run before the fragment reads any of these fields.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import android.view.View;

import com.brariLin.BBTing.R;

public class CardRebuildFragment$$ViewBinder<T extends CardRebuildFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the given description if source has no view with this id, so
        // a layout missing it breaks binding instead of leaving the field null.
        view = finder.findRequiredView(source, R.id.rebuild_next_step_btn, "field 'rebuildNextStepBtn'");
        target.rebuildNextStepBtn = finder.castView(view, R.id.rebuild_next_step_btn, "field 'rebuildNextStepBtn'");
        target.deafaidBtn = finder.castView(finder.findRequiredView(source, R.id.deafaid_btn, "field 'deafaidBtn'"), R.id.deafaid_btn, "field 'deafaidBtn'");
        target.wearTimeBtn = finder.castView(finder.findRequiredView(source, R.id.wear_time_btn, "field 'wearTimeBtn'"), R.id.wear_time_btn, "field 'wearTimeBtn'");
        target.cochlearImplantBtn = finder.castView(finder.findRequiredView(source, R.id.cochlear_implant_btn, "field 'cochlearImplantBtn'"), R.id.cochlear_implant_btn, "field 'cochlearImplantBtn'");
        target.cochlearImplantTimeBtn = finder.castView(finder.findRequiredView(source, R.id.cochlear_implant_time_btn, "field 'cochlearImplantTimeBtn'"), R.id.cochlear_implant_time_btn, "field 'cochlearImplantTimeBtn'");
        target.startTimeBtn = finder.castView(finder.findRequiredView(source, R.id.start_time_btn, "field 'startTimeBtn'"), R.id.start_time_btn, "field 'startTimeBtn'");
        // This description names both the field and the method, because this one view is both a
        // bound field and the click target for onClick.
        view = finder.findRequiredView(source, R.id.is_wear_btn, "field 'isWearBtn' and method 'onClick'");
        target.isWearBtn = finder.castView(view, R.id.is_wear_btn, "field 'isWearBtn'");
        // The click goes through DebouncingOnClickListener.doClick before target.onClick() runs.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick();
            }
        });
        target.implantHospitalBtn = finder.castView(finder.findRequiredView(source, R.id.implant_hospital_btn, "field 'implantHospitalBtn'"), R.id.implant_hospital_btn, "field 'implantHospitalBtn'");
    }

    @Override
    public void unbind(T target) {
        // Clears each of the eight fields bind assigned, so the fragment keeps no view references
        // after unbinding.
        target.rebuildNextStepBtn = null;
        target.deafaidBtn = null;
        target.wearTimeBtn = null;
        target.cochlearImplantBtn = null;
        target.cochlearImplantTimeBtn = null;
        target.startTimeBtn = null;
        target.isWearBtn = null;
        target.implantHospitalBtn = null;
    }
}
