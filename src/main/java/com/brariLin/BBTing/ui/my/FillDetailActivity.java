/*
 * Lets the user set an avatar, nickname and gender, and saves them through the updateUser
 * endpoint. The avatar is picked through SelectPictureDialog and CropHelper, which start an
 * activity through handleIntent and deliver the cropped or compressed file to the callbacks below.
 * uploadImg then posts that file and keeps the returned filename in avatarUrl. The next button
 * sends the user id plus whichever of name, gender and avatar are set, then uses flag to choose
 * where to go once the save succeeds. The fields avatarUrl, sex, filePath and flag carry state
 * between these steps.
 */
package com.brariLin.BBTing.ui.my;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.bean.user.UserData;
import com.brariLin.BBTing.bean.user.UserDataResult;
import com.brariLin.BBTing.bean.user.UserEntity;
import com.brariLin.BBTing.components.SelectPictureDialog;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.ui.MainActivity;
import com.brariLin.BBTing.utils.GlideCircleTransform;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;
import com.brariLin.library.b.CropHandler;
import com.brariLin.library.b.CropHelper;
import com.brariLin.library.b.CropParams;

import java.io.File;

public class FillDetailActivity extends BaseActivity implements CropHandler {

    @Bind(R.id.avatar_img)
    ImageView avatarImg;
    @Bind(R.id.nick_name_et)
    EditText nickNameEt;
    @Bind(R.id.retry)
    ImageView retry;
    @Bind(R.id.loading)
    ProgressBar loading;
    @Bind(R.id.select_sex)
    TextView sexTv;
    /**
     * Set only from a successful upload. While it is null, updateUser sends no avatar part.
     */
    String avatarUrl;
    /**
     * Stays null until a button in the sex dialog is pressed. The flag 1 prefill writes only to
     * sexTv, so a gender the user leaves unchanged is not sent.
     */
    String sex;
    /**
     * Read from the "flag" intent extra, with -1 when the extra is missing. Only 0 and 1 lead to
     * navigation after a save.
     */
    int flag;
    /**
     * Local path of the last cropped or compressed image, kept so that retry can upload it again.
     */
    String filePath;

    /**
     * Set in onCreateExecute and cleared in onDestroy, so getInstance returns null once that
     * activity has been destroyed.
     */
    private static FillDetailActivity instance;

    public static FillDetailActivity getInstance() {
        return instance;
    }

    @Override
    protected int getContentView() {
        return R.layout.activity_fill_detail;
    }

    @Override
    protected void onCreateExecute(Bundle savedInstanceState) {
        ButterKnife.bind(this);
        instance = this;
        mCropParams = new CropParams(this);
        // A missing extra gives -1, which takes the else branch just like 0 does.
        flag = getIntent().getIntExtra("flag",-1);
        if(flag == 1) {
            UserEntity entity = SharedPreUtil.getInstance().getCurrentUser().getUser();
            m.a(this).a(entity.getAvatar().getSmall()).a(new BitmapTransformation[]{new GlideCircleTransform(this)}).a(avatarImg);
            nickNameEt.setText(entity.getName());
            sexTv.setText(entity.getGender());
        }else {
            m.a(this).a(R.mipmap.select_avatar).a(new BitmapTransformation[]{new GlideCircleTransform(this)}).a(avatarImg);
        }
    }

    @OnClick({R.id.next_btn,R.id.select_avatar,R.id.retry,R.id.select_sex})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.select_avatar:
                // The dialog receives the shared mCropParams, so its results arrive through this
                // activity's CropHandler callbacks.
                new SelectPictureDialog(this, mCropParams).show();
                break;
            case R.id.retry:
                // If filePath is empty, uploadImg does nothing, and retry just stays hidden.
                retry.setVisibility(View.GONE);
                uploadImg();
                break;
            case R.id.select_sex:
                // The dialog is built once and reused. Its listeners write to the activity's
                // fields, so later shows still update sex.
                if(selectSexDialog == null) {
                    selectSexDialog = new Dialog(this,R.style.dialog);
                    selectSexDialog.setContentView(R.layout.dialog_select_sex);
                    selectSexDialog.setCanceledOnTouchOutside(true);
                    // Tapping the blank area only dismisses the dialog and leaves sex as it was.
                    selectSexDialog.findViewById(R.id.blank).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            selectSexDialog.dismiss();
                        }
                    });
                    selectSexDialog.findViewById(R.id.boy_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sex = "男";
                            sexTv.setText(sex);
                            selectSexDialog.dismiss();
                        }
                    });
                    selectSexDialog.findViewById(R.id.girl_btn).setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            sex = "女";
                            sexTv.setText(sex);
                            selectSexDialog.dismiss();
                        }
                    });
                }
                selectSexDialog.show();
                break;
            case R.id.next_btn:
                updateUser();
                break;
        }
    }

    Dialog selectSexDialog;

    private void updateUser() {
        RequestParams params = new RequestParams();
        params.addFormDataPart("id", SharedPreUtil.getInstance().getCurrentId());
        // An empty nickname sends no name part. A nickname made only of spaces is still sent.
        if(!nickNameEt.getText().toString().equals("")) {
            params.addFormDataPart("name", nickNameEt.getText().toString());
        }
        if(sex != null) {
            params.addFormDataPart("gender", sex);
        }
        if(avatarUrl != null) {
            params.addFormDataPart("avatar", avatarUrl);
        }
        HttpRequest.post(UrlUtils.updateUser, params, new BaseHttpRequestCallback<UserDataResult>() {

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
            protected void onSuccess(UserDataResult response) {
                super.onSuccess(response);
                dismissProgress();
                // Error code 0 counts as success. The stored user is replaced with the returned
                // data and saved before any navigation.
                if(response.getError() == 0) {
                    UserData data = SharedPreUtil.getInstance().getCurrentUser();
                    data.setUser(response.getData());
                    SharedPreUtil.getInstance().setCurrentUser(data);
                    if(flag == 0) {
                        // With flag 0 and done_baby_info 0, FillInfoActivity opens on top and this
                        // activity is not finished. Otherwise MainActivity opens and this one
                        // closes.
                        if(data.getDone_baby_info() == 0) {
                            startActivity(new Intent(FillDetailActivity.this, FillInfoActivity.class));
                        }else {
                            startActivity(new Intent(FillDetailActivity.this, MainActivity.class));
                            finish();
                        }
                    }else if (flag == 1) {
                        finish();
                    }
                }else {
                    ToastUtil.showMsg(R.string.error);
                }
            }

            @Override
            public void onFailure(int statusCode, String msg) {
                super.onFailure(statusCode, msg);
                dismissProgress();
                ToastUtil.showMsg(msg);
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only the gallery and camera request codes are passed to CropHelper. Any other result is
        // ignored.
        if (requestCode == CropHelper.REQUEST_GALLERY ||
                requestCode == CropHelper.REQUEST_CAMERA) {
            //调用从相册或相机获取图片后要调用
            CropHelper.handleResult(this, requestCode, resultCode, data);
        }
    }

    private void uploadImg() {
        // A null or empty path skips the upload completely, so the loading indicator never
        // appears.
        if(!TextUtils.isEmpty(filePath)) {
            loading.setVisibility(View.VISIBLE);
            File file = new File(filePath);
            String url = UrlUtils.uploadPic;
            RequestParams params = new RequestParams(this);
            params.addFormDataPart("file", file);
            HttpRequest.post(url, params, new BaseHttpRequestCallback<Result>() {
                @Override
                protected void onSuccess(Result response) {
                    super.onSuccess(response);
                    Log.d("UPLOAD", "SUCCESS");
                    if(response.getError() == 0) {
                        // The response data is parsed as JSON and its filename field is read. If
                        // that key is missing, fastjson returns null, and the avatar is then left
                        // out of updateUser.
                        avatarUrl = com.alibaba.fastjson.JSON.parseObject(response.getData()).getString("filename");
                        // On success the avatar view is refreshed from the local filePath, not
                        // from the server filename.
                        retry.setVisibility(View.GONE);
                        m.a(FillDetailActivity.this).a(filePath).a(new BitmapTransformation[]{new GlideCircleTransform(FillDetailActivity.this)}).a(avatarImg);
                    }else {
                        ToastUtil.showMsg("头像上传失败，请重试");
                        retry.setVisibility(View.VISIBLE);
                    }
                    // Loading is hidden on both the success and the error branch. onFailure hides
                    // it as well.
                    loading.setVisibility(View.GONE);
                }

                @Override
                public void onFailure(int statusCode, String msg) {
                    super.onFailure(statusCode, msg);
                    ToastUtil.showMsg("头像上传失败，请重试");
                    retry.setVisibility(View.VISIBLE);
                    loading.setVisibility(View.GONE);
                }
            });
        }
    }

    @Override
    protected void onDestroy() {
        CropHelper.clearCacheDir();
        // The check keeps a newer instance registered when an older activity is destroyed after
        // it.
        if(instance == this) {
            instance = null;
        }
        super.onDestroy();
    }

    /**
     * Created in onCreateExecute. Until then getCropParams returns null.
     */
    private CropParams mCropParams;
    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // When compress is set, nothing is uploaded here. onCompressed uploads unconditionally, so a
        // picked image is not sent from both callbacks.
        if(!mCropParams.compress) {
            filePath = uri.getPath();
            uploadImg();
        }
    }

    @Override
    public void onCompressed(Uri uri) {
        // Replaces filePath so that a later retry uploads the compressed file.
        filePath = uri.getPath();
        uploadImg();
    }

    /**
     * Cancelling leaves filePath and avatarUrl as they were.
     */
    @Override
    public void onCancel() {

    }

    @Override
    public void onFailed(String message) {
        // The message passed by the caller is not shown. A fixed toast is displayed instead.
        Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // The request code passed in comes back to onActivityResult, which uses it to recognise
        // gallery and camera results.
        startActivityForResult(intent, requestCode);
    }
}
