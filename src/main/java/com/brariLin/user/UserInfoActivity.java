/*
 * Profile hub that shows the stored avatar, name and gender icon and opens the edit-profile,
 * my-posts, my-replies, my-collections and settings screens. onCreate sets instance and activity,
 * then initViews reads MyApplication.sp to fill the header and registers this activity as the
 * click listener on every row, and onClick routes by view id. setNewAvatar lets code holding
 * instance redraw the avatar and name after the stored values change.
 */
package com.brariLin.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.application.BaseActivity;
import com.brariLin.application.MyApplication;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private View userInfo;//用户信息
    private View myPost;//我的发布
    private View myReply;//我的回复
    private View myCollect;//我的收藏
    private View mySet;//设置
    private CircleImageView userIcon;//用户头像
    /**
     * Always the same object as this; onClick launches every screen through it.
     */
    private UserInfoActivity activity;
    private TextView userName;
    private ImageView sex;
    /**
     * Set in onCreate and cleared in onDestroy only while it still refers to this activity;
     * SettingPageActivity uses it to close this screen on logout.
     */
    public static UserInfoActivity instance;

    @Override
    protected void onCreate( Bundle savedInstanceState ) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_info);
        activity = this;
        instance = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initViews(){
        sex = (ImageView)findViewById(R.id.sex);
        userInfo = findViewById(R.id.top_linear);
        userInfo.setOnClickListener(this);
        userIcon = (CircleImageView)findViewById(R.id.user_icon);
        userName = (TextView)findViewById(R.id.user_name);
        // The header is filled only when the stored COUNT is above 0; otherwise the layout's own
        // defaults stay.
        if(MyApplication.sp.getInt("COUNT",0)>0) {
            // SEX defaults to "1", so a missing value shows the boy icon; "2" shows the girl icon
            // and any other value leaves the layout's image.
            if(MyApplication.sp.getString("SEX","1").equals("1")){
                sex.setImageResource(R.drawable.boy);
            }else if(MyApplication.sp.getString("SEX","1").equals("2")){
                sex.setImageResource(R.drawable.girl);
            }

            ImageLoader.getInstance().displayImage(MyApplication.sp.getString("AVATAR_FILE", ""), userIcon);
            userName.setText(MyApplication.sp.getString("USER_NAME",""));
        }
        myPost = findViewById(R.id.my_post);
        myPost.setOnClickListener(this);
        myReply = findViewById(R.id.my_reply);
        myReply.setOnClickListener(this);
        myCollect = findViewById(R.id.my_collect);
        myCollect.setOnClickListener(this);
        mySet = findViewById(R.id.my_set);
        mySet.setOnClickListener(this);
    }

    /**
     * Unlike initViews it skips the COUNT check and the gender icon, and it needs initViews to
     * have run first so userIcon and userName are set.
     */
    public void setNewAvatar(){
        ImageLoader.getInstance().displayImage(MyApplication.sp.getString("AVATAR_FILE",""),userIcon);
        userName.setText(MyApplication.sp.getString("USER_NAME",""));
    }

    @Override
    public void onClick( View v ) {
        switch (v.getId()){
            case R.id.top_linear:
                activity.startActivity(new Intent(activity,EditInfoActivity.class));
                break;
            case R.id.my_post:
                activity.startActivity(new Intent(activity,MyPostActivity.class));
                break;
            case R.id.my_reply:
                activity.startActivity(new Intent(activity,MyReplyActivity.class));
                break;
            case R.id.my_collect:
                activity.startActivity(new Intent(activity,MyCollectionActivity.class));
                break;
            case R.id.my_set:
                activity.startActivity(new Intent(activity,SettingPageActivity.class));
                break;
        }
    }
}
