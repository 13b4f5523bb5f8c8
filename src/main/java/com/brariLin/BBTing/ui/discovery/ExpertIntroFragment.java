package com.brariLin.BBTing.ui.discovery;

import a.h;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.school.ExpertData;

/**
 * 专家-简介
 */
public class ExpertIntroFragment extends BaseFragment {
    @a.a_2(a = R.id.name_view)
    TextView nameView;
    @a.a_2(a = R.id.gender_view)
    TextView genderView;
    @a.a_2(a = R.id.organization_view)
    TextView organizationView;
    @a.a_2(a = R.id.position_view)
    TextView positionView;
    @a.a_2(a = R.id.experience_view)
    TextView experienceView;
    @a.a_2(a = R.id.area_view)
    TextView areaView;
    @a.a_2(a = R.id.education_view)
    TextView educationView;
    @a.a_2(a = R.id.profile_view)
    TextView profileView;

    private View rootView;
    private ExpertData data;

    /**
     * Call this before the view is created. onCreateExecute reads data once, so a later call does
     * not refresh the text.
     */
    public void setData(ExpertData data) {
        this.data = data;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_expert_intro, null);
        h.a(this, rootView);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // With null data, all eight text views keep their layout defaults.
        if (data != null) {
            nameView.setText(data.getName());
            genderView.setText(data.getGender());
            organizationView.setText(data.getOrganization());
            positionView.setText(data.getPosition());
            experienceView.setText(data.getExperience());
            areaView.setText(data.getArea());
            educationView.setText(data.getEducation());
            profileView.setText(data.getProfile());
        }
    }

    /**
     * This fragment is cached by ExpertDetailsActivity and outlives its view, so view fields must
     * not be used once it is gone.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        h.a(this);
    }
}
