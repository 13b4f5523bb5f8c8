/*
 * Shows a school's ratings and text details from a SchoolData object handed in by its owner.
 * setData must be called before the fragment's create step, because onCreateExecute copies the
 * data into the views once, right after onCreateViewExecute has bound them. The views are unbound
 * in onDestroyView.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.school.SchoolData;
import com.brariLin.BBTing.components.StarSelector;

public class SchoolIntroFragment extends BaseFragment {

    @Bind(R.id.praise_view) StarSelector praiseView;

    @Bind(R.id.popular_view) StarSelector popularView;

    @Bind(R.id.activity_view) StarSelector activityView;

    @Bind(R.id.business_view) TextView businessView;

    @Bind(R.id.qualification_view) TextView qualificationView;

    @Bind(R.id.area_view) TextView areaView;

    @Bind(R.id.tel_view) TextView telView;

    @Bind(R.id.profile_view) TextView profileView;

    private View rootView;

    /**
     * Stays null until setData is called. In that case setData2View leaves every view as inflated.
     */
    private SchoolData data;

    public void setData(SchoolData data){
        this.data = data;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_school_intro, null);
        ButterKnife.bind(this,rootView);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The values are written only here, so a later setData call does not refresh views that
        // are already shown.
        setData2View();
    }

    private void setData2View() {
        if(data!=null){
            // The praise, popularity and activity ratings set the star selectors' positions; the
            // remaining fields are copied as text.
            praiseView.setPosition(data.getPraise());
            popularView.setPosition(data.getPopularity());
            activityView.setPosition(data.getAcitivity());
            businessView.setText(data.getBusiness());
            qualificationView.setText(data.getQualification());
            areaView.setText(data.getArea());
            profileView.setText(data.getProfile());
            telView.setText(data.getTel());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        ButterKnife.unbind(this);
    }

}
