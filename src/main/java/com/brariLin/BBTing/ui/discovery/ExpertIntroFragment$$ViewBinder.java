/*
 * Binds the eight text views of the intro layout into ExpertIntroFragment. Each view is looked up
 * as required by its id in the source, cast to the field's type and stored on the target. If an id
 * is missing, findRequiredView fails with a message naming the field. unbind sets the same eight
 * fields back to null.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;

import android.widget.TextView;

import com.brariLin.BBTing.R;

public class ExpertIntroFragment$$ViewBinder<T extends com.brariLin.BBTing.ui.discovery.ExpertIntroFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // The descriptions name only the field, because no click listeners are attached in this
        // binder.
        target.nameView = finder.castView(finder.findRequiredView(source, R.id.name_view, "field 'nameView'"), R.id.name_view, "field 'nameView'");
        target.genderView = finder.castView(finder.findRequiredView(source, R.id.gender_view, "field 'genderView'"), R.id.gender_view, "field 'genderView'");
        target.organizationView = finder.castView(finder.findRequiredView(source, R.id.organization_view, "field 'organizationView'"), R.id.organization_view, "field 'organizationView'");
        target.positionView = finder.castView(finder.findRequiredView(source, R.id.position_view, "field 'positionView'"), R.id.position_view, "field 'positionView'");
        target.experienceView = finder.castView(finder.findRequiredView(source, R.id.experience_view, "field 'experienceView'"), R.id.experience_view, "field 'experienceView'");
        target.areaView = finder.castView(finder.findRequiredView(source, R.id.area_view, "field 'areaView'"), R.id.area_view, "field 'areaView'");
        target.educationView = finder.castView(finder.findRequiredView(source, R.id.education_view, "field 'educationView'"), R.id.education_view, "field 'educationView'");
        target.profileView = finder.castView(finder.findRequiredView(source, R.id.profile_view, "field 'profileView'"), R.id.profile_view, "field 'profileView'");
    }

    @Override
    public void unbind(T target) {
        // Called when the fragment's view is destroyed, so none of the eight views outlives it.
        target.nameView = null;
        target.genderView = null;
        target.organizationView = null;
        target.positionView = null;
        target.experienceView = null;
        target.areaView = null;
        target.educationView = null;
        target.profileView = null;
    }
}
