/*
 * Shows the signed-in user's profile page: name and avatar from the locally stored user, topic and
 * favorite counts fetched from the server, and nine entries that open other screens.
 * onCreateViewExecute inflates the layout and binds the views. onCreateExecute and onResume each
 * read the stored user and request the counts; onResume does so only while the user is logged in.
 * The bound views are shared between these lifecycle methods and the network callbacks, which is
 * why the callbacks check circleNum for null once onDestroyView has unbound them.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseFragment;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.bean.user.UserEntity;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.push.FeedBackActivity;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;

public class UserFragment extends BaseFragment {

    @Bind(R.id.circle_num)
    TextView circleNum;
    @Bind(R.id.collect_num)
    TextView collectNum;
    @Bind(R.id.avatar)
    ImageView avatar;
    @Bind(R.id.user_name)
    TextView userName;
    /**
     * Copy of the stored user's entity, refreshed in both onCreateExecute and onResume. It may be
     * null when no entity is stored.
     */
    private UserEntity userEntity;

    @Override
    protected View onCreateViewExecute(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflated without a parent, so the root's layout_ attributes have no container to resolve
        // against.
        View view = View.inflate(getActivity(), R.layout.fragment_user, null);
        // Fills the four @Bind fields and the click listeners before the view is returned.
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        // The token is substituted into the myDetail format string, so a stored current user is
        // required. The count views keep the layout's text until the reply arrives.
        HttpRequest.get(String.format(UrlUtils.myDetail, SharedPreUtil.getInstance().getCurrentUser().getToken()), new BaseHttpRequestCallback<Result>() {
            @Override
            public void onStart() {
                super.onStart();
            }

            @Override
            public void onFinish() {
                super.onFinish();
            }

            @Override
            protected void onSuccess(Result result) {
                super.onSuccess(result);
                if (result.getError() == 0) {
                    // getData must hold a JSON object with numeric topic_no and favorite_no, since
                    // each Integer is unboxed into int. For the data
                    // {"topic_no":3,"favorite_no":7}, the labels become 3 and 7.
                    com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result.getData());
                    int topic_no = jsonObject.getInteger("topic_no");
                    int fav_no = jsonObject.getInteger("favorite_no");
                    // The reply can arrive after onDestroyView has unbound the views. unbind nulls
                    // circleNum and collectNum together, so checking one field guards both setText
                    // calls.
                    if (circleNum == null) return;
                    // Appending an empty string turns the int into text, so 3 becomes "3". This
                    // avoids setText(int), which would read the number as a resource id.
                    circleNum.setText(topic_no + "");
                    collectNum.setText(fav_no + "");
                } else {
                    ToastUtil.showMsg(result.getMessage());
                }
            }

            @Override
            public void onFailure(int statusCode,String result) {
                super.onFailure(statusCode,result);
                ToastUtil.showMsg(result);
            }
        });
        userEntity = SharedPreUtil.getInstance().getCurrentUser().getUser();
        // Avatar and name are filled only when both the entity and its avatar exist. A user
        // without an avatar therefore also keeps the layout's name text.
        if (userEntity != null && userEntity.getAvatar() != null) {
            m.a(this).a(userEntity.getAvatar().getMedium()).a(new BitmapTransformation[]{new GlideCircleTransform(getContext())}).a(avatar);
            userName.setText(userEntity.getName());
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After this, callbacks still in flight find circleNum null and return early.
        ButterKnife.unbind(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skipped when logged out: no token is read, no counts are requested, and the last shown
        // values stay.
        if (SharedPreUtil.getInstance().isLogin()) {
            userEntity = SharedPreUtil.getInstance().getCurrentUser().getUser();
            if (userEntity != null && userEntity.getAvatar() != null) {
                m.a(this).a(userEntity.getAvatar().getMedium()).a(new BitmapTransformation[]{new GlideCircleTransform(getContext())}).a(avatar);
                userName.setText(userEntity.getName());
            }
            // Repeats the creation-time request, so the counts are reloaded every time the
            // fragment resumes while logged in.
            HttpRequest.get(String.format(UrlUtils.myDetail, SharedPreUtil.getInstance().getCurrentUser().getToken()), new BaseHttpRequestCallback<Result>() {
                @Override
                public void onStart() {
                    super.onStart();
                }

                @Override
                public void onFinish() {
                    super.onFinish();
                }

                @Override
                protected void onSuccess(Result result) {
                    super.onSuccess(result);
                    if (result.getError() == 0) {
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSON.parseObject(result.getData());
                        int topic_no = jsonObject.getInteger("topic_no");
                        int fav_no = jsonObject.getInteger("favorite_no");
                        if (circleNum == null) return;
                        circleNum.setText(topic_no + "");
                        collectNum.setText(fav_no + "");
                    } else {
                        ToastUtil.showMsg(result.getMessage());
                    }
                }

                @Override
                public void onFailure(int statusCode,String result) {
                    super.onFailure(statusCode,result);
                    ToastUtil.showMsg(result);
                }
            });
        }
    }

    /**
     * One handler serves all nine ids, and each case launches a screen. The consultation,
     * change_user and baby_status cases also pass an int extra of 1, under the key type or flag.
     */
    @OnClick({R.id.collect_btn, R.id.consultation_btn, R.id.my_event, R.id.feed_back, R.id.setting, R.id.my_msg, R.id.change_user, R.id.circle_btn, R.id.baby_status})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.circle_btn:
                startActivity(new Intent(getContext(), MyTopicActivity.class));
                break;
            case R.id.collect_btn:
                startActivity(new Intent(getContext(), MyFavoriteActivity.class));
                break;
            case R.id.consultation_btn:
                startActivity(new Intent(getContext(), MyConsultationActivity.class).putExtra("type", 1));
                break;
            case R.id.change_user:
                startActivity(new Intent(getActivity(), FillDetailActivity.class).putExtra("flag", 1));
                break;
            case R.id.my_event:
                startActivity(new Intent(getContext(), MyEventActivity.class));
                break;
            case R.id.baby_status:
                startActivity(new Intent(getContext(), FillInfoActivity.class).putExtra("flag", 1));
                break;
            case R.id.setting:
                // setting and feed_back are launched through the host activity's startActivity
                // rather than the fragment's own.
                getActivity().startActivity(new Intent(getActivity(), SettingActivity.class));
                break;
            case R.id.feed_back:
                getActivity().startActivity(new Intent(getActivity(), FeedBackActivity.class));
                break;
        }
    }
}
