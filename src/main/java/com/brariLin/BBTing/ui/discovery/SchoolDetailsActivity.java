/*
 * Shows one school's details with three tabs: intro, posts and fans. onCreateExecute reads the
 * school id from the launching intent and requests the details. Only after a successful reply does
 * it fill the header (avatar, name, certified label) and attach the pager adapter. The adapter
 * creates each tab's fragment lazily and caches it in a field. The intro tab receives the loaded
 * SchoolData; the posts and fans tabs receive the school id. Tab buttons call setSelected, which
 * moves the pager and marks the matching button as selected.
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

import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.school.SchoolData;
import com.brariLin.BBTing.bean.school.SchoolDetailResult;
import com.brariLin.BBTing.components.NoScrollViewPager;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.ToastUtil;

public class SchoolDetailsActivity extends BaseActivity {


    @Bind(R.id.intro_btn)  ImageView introBtn;
    @Bind(R.id.post_btn)   ImageView postBtn;
    @Bind(R.id.fans_btn)   ImageView fansBtn;
    @Bind(R.id.view_pager) NoScrollViewPager viewPager;
    @Bind(R.id.avatar)     ImageView avatar;
    @Bind(R.id.name)       TextView name;
    @Bind(R.id.certify)  TextView certify;

    /**
     * Read from the "id" intent extra, or -1 when the extra is missing. It is used in the detail
     * URL and passed to the posts and fans tabs.
     */
    private int id;

    /**
     * This and the next two fields are created on first request by
     * ExpertDetailsPagerAdapter.getItem and reused after that.
     */
    private SchoolIntroFragment introFragment;

    private ExpertPostFragment postFragment;

    private ExpertFansFragment fansFragment;

    /**
     * Filled only by a successful detail reply, before the pager adapter exists, so the intro tab
     * receives loaded data.
     */
    SchoolData data;

    @Override
    protected int getContentView() {
        return R.layout.activity_school_details;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        id = getIntent().getIntExtra("id", -1);
        getSchoolDetail();
    }

    private void getSchoolDetail() {
        HttpRequest.get(String.format(UrlUtils.schoolDetail, id), new BaseHttpRequestCallback<SchoolDetailResult>() {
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
            protected void onSuccess(SchoolDetailResult result) {
                super.onSuccess(result);
                if (result.getError() == 0) {
                    data = result.getData();
                    m.a(SchoolDetailsActivity.this).a(data.getAvatar().getMedium()).a(new GlideCircleTransform(SchoolDetailsActivity.this)).a(avatar);
                    name.setText(data.getName());
                    // The certified label is shown only when the school is flagged as certified;
                    // otherwise it is removed from the layout with GONE.
                    if (data.getIs_certified())
                        certify.setVisibility(View.VISIBLE);
                    else certify.setVisibility(View.GONE);
                    // The adapter is attached here, not in onCreateExecute. That keeps getItem(0)
                    // from running before data is set. On an error reply the pager stays without
                    // an adapter.
                    viewPager.setAdapter(new ExpertDetailsPagerAdapter(getSupportFragmentManager()));
                    // With only three pages, a limit of 3 keeps every tab's fragment alive while
                    // switching, so the posts list is not reloaded.
                    viewPager.setOffscreenPageLimit(3);
                    setSelected(0);
                } else {
                    ToastUtil.showMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(int code, String msg) {
                super.onFailure(code, msg);
                dismissProgress();
                ToastUtil.showMsg(msg);
            }
        });
    }


    /**
     * Maps the intro, posts and fans buttons to pages 0, 1 and 2.
     */
    @OnClick({R.id.intro_btn,R.id.post_btn,R.id.fans_btn})
    public void onClick(View view){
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
     * Jumps to the page without animation, then sets the selected state so that exactly one of the
     * three buttons is selected for positions 0 to 2.
     */
    final void setSelected(int position){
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
     * Three fixed pages. getItem returns the cached fragment for a position, creating and
     * configuring it the first time.
     */
    class ExpertDetailsPagerAdapter extends FragmentPagerAdapter {
        public ExpertDetailsPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public Fragment getItem(int position) {
            BaseFragment fragment = null;
            switch (position) {
                case 0:
                    if (introFragment==null) {
                        introFragment = new SchoolIntroFragment();
                        introFragment.setData(data);
                    }
                    fragment = introFragment;
                    break;
                case 1:
                    if (postFragment==null) {
                        postFragment = new ExpertPostFragment();
                        // Type 0 makes the posts fragment load the school article list, not the
                        // expert one.
                        postFragment.setId(id,0);
                    }
                    fragment = postFragment;
                    break;
                case 2:
                    if (fansFragment==null) {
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
            return 3;
        }
    }
}
