/*
 * Shows the home screen: a zoomable list whose header image and adapter are filled from one
 * home-data request. onCreateExecute binds the views, then sizes and configures the header, then
 * starts getHomeData. The response is kept in a field that both builds the adapter and feeds the
 * header click in onClick. Clicks on the header, and on other views routed to this listener, open
 * the detail, consultation, login, guidance, card or topic screens.
 */
package com.brariLin.BBTing.ui.home;

import butterknife.Bind;

import butterknife.ButterKnife;

import android.content.Intent;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.m;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.HomeData;
import com.brariLin.BBTing.bean.HomeListResult;
import com.brariLin.BBTing.components.PullToRefreshZoomListViewEx;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    @Bind(R.id.home_refresh_list_view)
    PullToRefreshZoomListViewEx listView;
    /**
     * Stays null until a successful response with at least one banner arrives, which is what makes
     * onResume request again.
     */
    HomeAdapter adapter;

    /**
     * Last successful home data; onClick reads its first banner, so it is null-checked there.
     */
    HomeData data;

    ImageView imageView;

    private View rootView;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_home, null);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // Binds against rootView, so it relies on onCreateViewExecute having inflated it first.
        ButterKnife.bind(this,rootView);
        imageView = (ImageView) rootView.findViewById(R.id.imageView);

        DisplayMetrics dm = new DisplayMetrics();
        this.getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        int screenWidth = dm.widthPixels;
        // header height is two thirds of the screen width
        int screenHeight = (int) (2.0f * (screenWidth / 3.0f));
        // For example, a 1080-pixel-wide screen gives a 1080 by 720 pixel header.
        AbsListView.LayoutParams pm = new AbsListView.LayoutParams(screenWidth, screenHeight);

        listView.setHeaderLayoutParams(pm);
        listView.setHeaderOnClickListener(this);
        // Pull gestures are turned off, so the list is filled only by getHomeData calls.
        listView.getPullRootView().setMode(PullToRefreshBase.Mode.DISABLED);

        listView.setParallax(false);

        listView.setHideHeader(false);

        listView.setZoomEnabled(true);

        getHomeData();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Retries the load on returning to the screen when no adapter was built, such as after a
        // failure or a response without banners.
        if (adapter == null)
            getHomeData();
    }

    private void getHomeData() {
        HttpRequest.get(UrlUtils.homeData, new BaseHttpRequestCallback<HomeListResult>() {
            public void onStart() {
                super.onStart();
                showProgress();
            }

            public void onFinish() {
                super.onFinish();
                dismissProgress();
            }

            @Override
            protected void onSuccess(HomeListResult result) {
                super.onSuccess(result);
                if (result.getError() == 0 && result.getData() != null) {
                    data = result.getData();
                    // Without at least one banner neither the header image nor the list is set,
                    // and the server message is shown instead.
                    if (data.getBanners() != null && data.getBanners().size() >= 1) {
                        m.a(HomeFragment.this.getActivity())
                                .a(data.getBanners().get(0).getImage().getBig())
                                .a(HomeFragment.this.imageView);
                        adapter = new HomeAdapter(getContext(), HomeFragment.this, data.getArticles()
                                , data.getTopics(), data.getBanners());
                        listView.setAdapter(adapter);
                    } else
                        ToastUtil.showMsg(result.getMessage());
                } else
                    ToastUtil.showMsg(result.getMessage());
                dismissProgress();
            }

            @Override
            public void onFailure(int errorNo, String strMsg) {
                // Only the progress indicator is cleared; no message is shown and adapter stays
                // null.
                super.onFailure(errorNo, strMsg);
                dismissProgress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears listView through the generated binder's unbind.
        ButterKnife.unbind(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.main_top_container:
                // banner data may not have been loaded yet
                if (data != null && data.getBanners() != null && data.getBanners().size() >= 1) {
                    startActivity(new Intent(getActivity(), TopicDetailActivity.class).putExtra("id", data.getBanners().get(0).getId()));
                }
                break;
            case R.id.quick_consultation_btn:
                // Users who are not logged in go to the login screen instead, since
                // QuickConsultationActivity reads the current user's token when posting.
                if (SharedPreUtil.getInstance().isLogin()) {
                    startActivity(new Intent(getActivity(), QuickConsultationActivity.class));
                    break;
                }
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.expert_instruct_btn:
                startActivity(new Intent(getActivity(), ExpertInstructActivity.class));
                break;
            case R.id.inquiry_card_btn:
                startActivity(new Intent(getActivity(), FillCardActivity.class));
                break;
            case R.id.more_topic:
                ((MainActivity)getActivity()).setMoreTopic();
                break;
        }
    }


}
