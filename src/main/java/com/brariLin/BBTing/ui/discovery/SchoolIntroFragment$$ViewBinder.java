/*
 * Generated binder for the school intro fragment. bind finds the three star selectors and five
 * text views by id in the inflated layout and assigns them to the target's fields. unbind sets all
 * eight back to null.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.ButterKnife;


import com.brariLin.BBTing.R;

public class SchoolIntroFragment$$ViewBinder<T extends SchoolIntroFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        // Each lookup fails with the quoted field description if the layout lacks that id. The
        // castView target type comes from the field's declared type.
        target.praiseView = finder.castView(finder.findRequiredView(source, R.id.praise_view, "field 'praiseView'"), R.id.praise_view, "field 'praiseView'");
        target.popularView = finder.castView(finder.findRequiredView(source, R.id.popular_view, "field 'popularView'"), R.id.popular_view, "field 'popularView'");
        target.activityView = finder.castView(finder.findRequiredView(source, R.id.activity_view, "field 'activityView'"), R.id.activity_view, "field 'activityView'");
        target.businessView = finder.castView(finder.findRequiredView(source, R.id.business_view, "field 'businessView'"), R.id.business_view, "field 'businessView'");
        target.qualificationView = finder.castView(finder.findRequiredView(source, R.id.qualification_view, "field 'qualificationView'"), R.id.qualification_view, "field 'qualificationView'");
        target.areaView = finder.castView(finder.findRequiredView(source, R.id.area_view, "field 'areaView'"), R.id.area_view, "field 'areaView'");
        target.telView = finder.castView(finder.findRequiredView(source, R.id.tel_view, "field 'telView'"), R.id.tel_view, "field 'telView'");
        target.profileView = finder.castView(finder.findRequiredView(source, R.id.profile_view, "field 'profileView'"), R.id.profile_view, "field 'profileView'");
    }

    @Override
    public void unbind(T target) {
        // Called through ButterKnife.unbind in onDestroyView, after which the fields must not be
        // touched.
        target.praiseView = null;
        target.popularView = null;
        target.activityView = null;
        target.businessView = null;
        target.qualificationView = null;
        target.areaView = null;
        target.telView = null;
        target.profileView = null;
    }
}
