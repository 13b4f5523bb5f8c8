/*
 * Shows the signed-in user's profile header and four entries that each open another user screen.
 * onCreate puts the activity in the static instance field before initViews wires the views, so
 * other screens such as the settings page can reach and finish it. onDestroy clears that field.
 * The sex icon, avatar and name are filled only when SharedPreUtil reports a login, and
 * setNewAvatar can be called again to reload the avatar and name from the stored user.
 */
package com.brariLin.BBTing.user;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.application.BaseActivity;
import com.brariLin.BBTing.application.util.SharedPreUtil;

import de.hdodenhof.circleimageview.CircleImageView;

public class UserInfoActivity extends BaseActivity implements View.OnClickListener {

    private View userInfo;
    private CircleImageView userIcon;
    private TextView userName;
    private ImageView sex;
    private View myPost,myReply,myCollect,mySet;
    /**
     * Always this activity; the click handler starts screens through it.
     */
    private UserInfoActivity activity;

    /**
     * Null while no profile screen is alive; other screens must check it before use.
     */
    public static UserInfoActivity instance = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.my_user_info);
        this.activity = this;
        instance = this;
        initViews();
    }

    @Override
    protected void onDestroy() {
        // Clears the field only if it still points here, so destroying an older copy does not drop
        // a newer one that has already replaced it.
        if (instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    private void initViews() {
        this.sex = (ImageView)this.findViewById(R.id.sex);
        this.userInfo = findViewById(R.id.top_linear);
        this.userInfo.setOnClickListener(this);
        this.userIcon = (CircleImageView) findViewById(R.id.user_icon);
        this.userName = (TextView) findViewById(R.id.user_name);
        if (SharedPreUtil.getInstance().isLogin())
        {
            // Sex "1" shows the boy icon; any other value shows the girl icon.
            if (SharedPreUtil.getInstance().getUser().getSex().equals("1")){
                this.sex.setImageResource(R.drawable.boy);
            }else {
                this.sex.setImageResource(R.drawable.girl);
            }
            setNewAvatar();
        }
        this.myPost = findViewById(R.id.my_post);
        this.myPost.setOnClickListener(this);
        this.myReply = findViewById(R.id.my_reply);
        this.myReply.setOnClickListener(this);
        this.myCollect = findViewById(R.id.my_collect);
        this.myCollect.setOnClickListener(this);
        this.mySet = findViewById(R.id.my_set);
        this.mySet.setOnClickListener(this);
    }

    public void setNewAvatar() {
        ImageLoader.getInstance().displayImage(
                SharedPreUtil.getInstance().getUser().getAvatarFile(),
                this.userIcon);
        userName.setText(SharedPreUtil.getInstance().getUser().getUserName());
    }

    @Override
    public void onClick(View v) {
        // Every branch opens a new screen on top of this one without finishing it.
        switch(v.getId())
        {
            case R.id.top_linear:
                activity.startActivity(new Intent(activity, EditInfoActivity.class));
                break;
            case R.id.my_post:
                activity.startActivity(new Intent(activity, MyPostActivity.class));
                break;
            case R.id.my_reply:
                activity.startActivity(new Intent(activity, MyReplyActivity.class));
                break;
            case R.id.my_collect:
                activity.startActivity(new Intent(activity, MyCollectionActivity.class));
                break;
            case R.id.my_set:
                activity.startActivity(new Intent(activity, SettingPageActivity.class));
                break;
            default:
                break;
        }
    }
}
