/*
 * Intro tab of the expert details screen. It shows the expert's name, gender, organization,
 * position, experience, area, education and profile text. The pager adapter passes the expert
 * through setData before the fragment is shown. onCreateExecute then copies each field into its
 * bound view. If no data was set, the views keep whatever the layout defines.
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
import com.brariLin.BBTing.bean.school.ExpertData;

/**
 * 专家-简介
 */
public class ExpertIntroFragment extends BaseFragment {
    @Bind(R.id.name_view)
    TextView nameView;
    @Bind(R.id.gender_view)
    TextView genderView;
    @Bind(R.id.organization_view)
    TextView organizationView;
    @Bind(R.id.position_view)
    TextView positionView;
    @Bind(R.id.experience_view)
    TextView experienceView;
    @Bind(R.id.area_view)
    TextView areaView;
    @Bind(R.id.education_view)
    TextView educationView;
    @Bind(R.id.profile_view)
    TextView profileView;

    private View rootView;
    /**
     * The same ExpertData object the activity loaded. It is read once, in onCreateExecute.
     */
    private ExpertData data;

    public void setData(ExpertData data) {
        this.data = data;
    }

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_expert_intro, null);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Without data, the views are left untouched instead of failing on a null object.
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

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the eight view fields after the fragment's view is gone.
        ButterKnife.unbind(this);
    }
}
