/*
 * Shows one expert's profile header and three tabs: intro, posts and fans. onCreateExecute binds
 * the views, reads the expert id from the intent and requests the detail record. Only a response
 * with error 0 fills the header, attaches the pager adapter and selects tab 0. The buttons and the
 * pager are kept in step through setSelected. The adapter builds each tab fragment once and hands
 * it either the loaded ExpertData or the id, so the adapter must not exist before data is set.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.school.ExpertData;
import com.brariLin.BBTing.bean.school.ExpertDetailResult;
import com.brariLin.BBTing.components.NoScrollViewPager;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ToastUtil;

/**
 * 专家详情
 */
public class ExpertDetailsActivity extends BaseActivity {
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.expert_name)
    TextView expertName;
    @Bind(R.id.expert_level)
    TextView expertLevel;
    @Bind(R.id.qualifications)
    TextView qualifications;
    @Bind(R.id.intro_btn)
    ImageView introBtn;
    @Bind(R.id.post_btn)
    ImageView postBtn;
    @Bind(R.id.fans_btn)
    ImageView fansBtn;
    @Bind(R.id.view_pager)
    NoScrollViewPager viewPager;

    /**
     * Set in onSuccess and passed to the intro fragment when the adapter first builds page 0.
     */
    ExpertData data;
    /**
     * Read from the intent extra "id". It is -1 when the extra is absent, and -1 is still sent in
     * the detail request.
     */
    private int id;
    /**
     * The tab fragments are cached in these fields, so getItem returns the same instance every
     * time it is asked for a position.
     */
    private ExpertFansFragment fansFragment;
    private ExpertPostFragment postFragment;
    public ExpertIntroFragment introFragment;

    @Override
    protected int getContentView() {
        return R.layout.activity_expert_details;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", -1);
        getSchoolDetail();
    }

    private void getSchoolDetail() {
        // UrlUtils.expertDetail is formatted with id as its only argument. For id 7, that 7 goes
        // into its placeholder.
        HttpRequest.get(String.format(UrlUtils.expertDetail, id), new BaseHttpRequestCallback<ExpertDetailResult>() {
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
            protected void onSuccess(ExpertDetailResult result) {
                super.onSuccess(result);
                // Any non-zero error shows the server message and leaves the pager without an
                // adapter, so no tabs appear.
                if (result.getError() == 0) {
                    data = result.getData();
                    // The medium avatar URL goes through this chain with a GlideCircleTransform
                    // and ends at the avatar view.
                    m.a(ExpertDetailsActivity.this).a(data.getAvatar().getMedium())
                            .a(new BitmapTransformation[]{new GlideCircleTransform(ExpertDetailsActivity.this)})
                            .a(avatar);
                    expertName.setText(data.getName());
                    // The certification label is shown only for certified experts. GONE also frees
                    // its space in the layout.
                    if (data.getIs_certified()) {
                        expertLevel.setVisibility(View.VISIBLE);
                    } else {
                        expertLevel.setVisibility(View.GONE);
                    }

                    // The adapter is created only here, after data has been assigned, so page 0
                    // receives non-null expert data.
                    viewPager.setAdapter(new ExpertDetailsPagerAdapter(getSupportFragmentManager()));
                    // With three pages, a limit of 3 keeps every tab's fragment alive while the
                    // user switches between them.
                    viewPager.setOffscreenPageLimit(3);
                    setSelected(0);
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

    /**
     * Maps each button to a page index: intro to 0, post to 1, fans to 2. Any other id is ignored.
     */
    @OnClick({R.id.intro_btn, R.id.post_btn, R.id.fans_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.intro_btn:
                setSelected(0);
                break;
            case R.id.post_btn:
                setSelected(1);
                break;
            case R.id.fans_btn:
                setSelected(2);
                break;
        }
    }

    /**
     * Jumps the pager without animation, then marks exactly one button as selected. A position
     * outside 0–2 still moves the pager but leaves the button states unchanged.
     */
    final void setSelected(int position) {
        viewPager.setCurrentItem(position, false);
        dismissProgress();

        switch (position) {
            case 0:
                introBtn.setSelected(true);
                postBtn.setSelected(false);
                fansBtn.setSelected(false);
                break;
            case 1:
                introBtn.setSelected(false);
                postBtn.setSelected(true);
                fansBtn.setSelected(false);
                break;
            case 2:
                introBtn.setSelected(false);
                postBtn.setSelected(false);
                fansBtn.setSelected(true);
                break;
        }
    }

    /**
     * Supplies the three tab fragments. Each one is created lazily on first request and stored in
     * the activity's fields.
     */
    class ExpertDetailsPagerAdapter extends FragmentPagerAdapter {
        public ExpertDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            // Stays null for a position outside 0–2. getCount keeps the pager within that range.
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (introFragment == null) {
                        introFragment = new ExpertIntroFragment();
                        // The intro fragment captures data as it is at first creation, so a later
                        // change to data does not reach it.
                        introFragment.setData(data);
                    }
                    fragment = introFragment;
                    break;
                case 1:
                    if (postFragment == null) {
                        postFragment = new ExpertPostFragment();
                        // Receives the expert id together with the constant 1. The fans tab below
                        // gets the id alone.
                        postFragment.setId(id, 1);
                    }
                    fragment = postFragment;
                    break;
                case 2:
                    if (fansFragment == null) {
                        fansFragment = new ExpertFansFragment();
                        fansFragment.setId(id);
                    }
                    fragment = fansFragment;
                    break;
            }
            return fragment;
        }

        @Override
        public int getCount() {
            // Three pages, matching the three buttons and the three cases in getItem.
            return 3;
        }
    }
}
