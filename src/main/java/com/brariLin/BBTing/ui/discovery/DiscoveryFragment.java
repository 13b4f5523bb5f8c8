/*
 * Shows a discovery screen built from one remote request. After the layout is inflated and bound,
 * onCreateExecute starts the request. A successful response is kept in data and fills two image
 * banners, three title rows and the article list. Taps on those views and on three buttons go
 * through onClick, which ignores every tap until data is set. onDestroyView unbinds the views, so
 * the asynchronous callback checks a bound field before it touches the UI.
 */
package com.brariLin.BBTing.ui.discovery;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;

import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.DiscoveryData;
import com.brariLin.BBTing.bean.DiscoveryResult;
import com.brariLin.BBTing.components.HeightFixedListView;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.circle.TopicDetailActivity;
import com.brariLin.BBTing.ui.my.LoginActivity;
import com.brariLin.BBTing.ui.my.MyConsultationActivity;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class DiscoveryFragment extends BaseFragment {

    @Bind(R.id.banner_article1)
    ImageView bannerArticle1;
    @Bind(R.id.banner_article2)
    ImageView bannerArticle2;
    @Bind(R.id.article_with_title1)
    TextView articleWithTitle1;
    @Bind(R.id.article_with_title2)
    TextView articleWithTitle2;
    @Bind(R.id.article_with_title3)
    TextView articleWithTitle3;
    @Bind(R.id.topic_list)
    HeightFixedListView topicList;
    /**
     * Holds the inflated layout that is returned to the base class.
     */
    private View rootView;

    /**
     * Stays null until a response with error 0 and non-null data arrives; onClick depends on it.
     */
    DiscoveryData data;

    /**
     * Created on each successful response; the item click listener reads rows from it.
     */
    DiscoveryAdapter adapter;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = View.inflate(getActivity(), R.layout.fragment_expert, null);
        // Every bound field stays null until this bind runs.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The request is asynchronous, so the list stays empty and cannot be clicked until
        // onSuccess sets the adapter.
        getDiscoveryData();
        topicList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Looks the adapter item up by the row id cast to int and passes that item's getId
                // as the "id" extra.
                startActivity(new Intent(getActivity(), ArticleDetailActivity.class)
                        .putExtra("id",adapter.getItem((int) id).getId()));
            }
        });
    }

    private void getDiscoveryData() {
        // onStart shows the progress indicator and onFinish hides it, so it covers both success
        // and failure.
        HttpRequest.get(UrlUtils.discoveryData, new BaseHttpRequestCallback<DiscoveryResult>() {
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
            protected void onSuccess(DiscoveryResult result) {
                super.onSuccess(result);
                // After onDestroyView the bound fields are null, and getContext is null once the
                // fragment is detached; either case drops the response without touching views.
                if (bannerArticle1 == null || getContext() == null) {
                    return;
                }
                // Only error 0 with non-null data counts as success; any other response shows the
                // server's message and leaves data unchanged.
                if (result.getError() == 0 && result.getData() != null){
                    data = result.getData();
                    // Reads entries 0 and 1 of topics_with_image and entries 0 to 2 of
                    // topics_with_title, so the response must have at least that many of each.
                    m.c(getContext())
                            .a(data.getTopics_with_image().get(0).getImage().getBig())
                            .a(bannerArticle1);
                    m.c(getContext())
                            .a(data.getTopics_with_image().get(1).getImage().getBig())
                            .a(bannerArticle2);
                    articleWithTitle1.setText(data.getTopics_with_title().get(0).getTitle());
                    articleWithTitle2.setText(data.getTopics_with_title().get(1).getTitle());
                    articleWithTitle3.setText(data.getTopics_with_title().get(2).getTitle());
                    // Replaces any earlier adapter, so a repeated request shows only the latest
                    // article list.
                    adapter = new DiscoveryAdapter(getContext(),data.getArticles());
                    topicList.setAdapter(adapter);
                }else {
                    ToastUtil.showMsg(result.getMessage());
                }
                dismissProgress();
            }

            @Override
            public void onFailure(int statusCode, String t) {
                super.onFailure(statusCode, t);
                // On failure data stays null, so onClick keeps ignoring taps on this screen.
                dismissProgress();
            }
        });
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Clears the bound fields that the check in onSuccess relies on.
        ButterKnife.unbind(this);
    }

    @OnClick({R.id.banner_article1, R.id.banner_article2, R.id.article_with_title1, R.id.article_with_title2,
            R.id.article_with_title3, R.id.consultation_btn, R.id.expert_btn,R.id.school_btn})
    public void onClick(View view) {
        // Even the expert, school and consultation buttons, which don't read data, stay inactive
        // until the first successful load.
        if (data != null){
            switch (view.getId()) {
                case R.id.expert_btn:
                    startActivity(new Intent(getActivity(),ExpertListActivity.class));
                    break;
                case R.id.school_btn:
                    startActivity(new Intent(getActivity(),SchoolListActivity.class));
                    break;
                case R.id.consultation_btn:
                    // Logged-in users open their consultations with type 0; everyone else is sent
                    // to the login screen first.
                    if (SharedPreUtil.getInstance().isLogin())
                        startActivity(new Intent(getContext(),MyConsultationActivity.class).putExtra("type",0));
                    else
                        startActivity(new Intent(getActivity(),LoginActivity.class));
                    break;
                // The banner and title cases use the same list indexes as onSuccess, so each view
                // opens the topic it displays.
                case R.id.banner_article1:
                    startActivity(new Intent(getActivity(), TopicDetailActivity.class)
                            .putExtra("id",data.getTopics_with_image().get(0).getId()));
                    break;
                case R.id.banner_article2:
                    startActivity(new Intent(getActivity(), TopicDetailActivity.class)
                            .putExtra("id",data.getTopics_with_image().get(1).getId()));
                    break;
                case R.id.article_with_title1:
                    startActivity(new Intent(getActivity(), TopicDetailActivity.class)
                            .putExtra("id",data.getTopics_with_title().get(0).getId()));
                    break;
                case R.id.article_with_title2:
                    startActivity(new Intent(getActivity(), TopicDetailActivity.class)
                            .putExtra("id",data.getTopics_with_title().get(1).getId()));
                    break;
                case R.id.article_with_title3:
                    startActivity(new Intent(getActivity(), TopicDetailActivity.class)
                            .putExtra("id",data.getTopics_with_title().get(2).getId()));
                    break;
            }
        }
    }
}
