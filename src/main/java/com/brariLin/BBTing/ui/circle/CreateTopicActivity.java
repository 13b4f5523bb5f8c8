/*
 * Screen for writing a new topic, a reply to a topic, or a reply to a reply, chosen by the
 * "topic_tag" extra read in onCreateExecute. Picked pictures come back through the CropHandler
 * callbacks and become tiles in the flow layout; each tile uploads its file and reports a string
 * that is kept in img_urls. Tapping post checks the text fields, then submit sends a form with the
 * token, the text, the ids and, when present, img_urls as JSON. On success the screen returns
 * RESULT_OK with the launching intent and closes. onCreateExecute must run before any click,
 * because it sets tag, the crop params and the image cap.
 */
package com.brariLin.BBTing.ui.circle;

import butterknife.Bind;

import butterknife.ButterKnife;
import butterknife.OnClick;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.brariLin.BBTing.R;
import com.brariLin.BBTing.base.BaseActivity;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.components.FlowLayout;
import com.brariLin.BBTing.components.SelectPictureDialog;
import com.brariLin.BBTing.components.TopicCreateImage;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.ScreenUtils;
import com.brariLin.BBTing.utils.SharedPreUtil;
import com.brariLin.BBTing.utils.ToastUtil;
import com.brariLin.library.b.CropHandler;
import com.brariLin.library.b.CropHelper;
import com.brariLin.library.b.CropParams;

import java.util.ArrayList;
import java.util.List;

public class CreateTopicActivity extends BaseActivity implements CropHandler {

    @Bind(R.id.title_et)
    EditText titleEt;
    @Bind(R.id.et_content)
    EditText etContent;

    @Bind(R.id.add_image_btn)
    ImageView addImageBtn;
    @Bind(R.id.flow_layout_images)
    FlowLayout flowLayoutImages;

    @Bind(R.id.title_bar_title)
    TextView titleBarTitle;
    @Bind(R.id.post_btn)
    TextView postBtn;

    /**
     * Cap on picture tiles: 9 by default, lowered to 3 in onCreateExecute for tag 1111.
     * add2FlowLayout compares it with the flow layout's child count, and a tile delete compares it
     * with images.size().
     */
    private int IMAGES_COUNT = 9;
    // 1110 发帖, 1111 回帖, 1112 回复某条回帖
    int tag;
    /**
     * 添加到帖子里的图片集合
     */
    public List<String> img_urls = new ArrayList<>();
    /**
     * Holds the tile views in the order they were added and is used to count tiles when one is
     * deleted. img_urls is filled separately by the upload callbacks, so a tile has an entry there
     * only after its callback fires.
     */
    public List<TopicCreateImage> images = new ArrayList<>();

    @Override
    protected int getContentView() {
        return R.layout.activity_create_topic;
    }


    /**
     * Set only for tag 1110 and sent as zone_id.
     */
    private int zoneId;

    //回复id
    private int replyToId;
    /**
     * Set for tags 1111 and 1112 from the "topic_id" extra; replyToId is set only for 1112.
     */
    private int topicId;

    @Override
    protected void onCreateExecute(Bundle bundle) {
        ButterKnife.bind(this);
        Bundle intent = getIntent().getExtras();
        tag = intent.getInt("topic_tag");
        // Created here, before any click can open the picture dialog that receives it in addImage.
        mCropParams = new CropParams(this);
        // Tile side is a third of the screen width minus dip2px(35). With a width of 1080 and
        // dip2px(35) = 105, that is 360 - 105 = 255 px square. The add button gets the same size
        // as the picture tiles.
        int width = App.getInstance().getWidth()/3 - ScreenUtils.dip2px(35);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(width,width);
        addImageBtn.setLayoutParams(params);
        // A tag outside the three codes leaves the views as the layout declares them and leaves
        // the ids at 0.
        switch (tag) {
            case 1110:
                zoneId = intent.getInt("zone_id");
                titleEt.setVisibility(View.VISIBLE);
                flowLayoutImages.setVisibility(View.VISIBLE);
                titleBarTitle.setText("发帖");
                break;
            case 1111:
                titleEt.setVisibility(View.GONE);
                topicId = intent.getInt("topic_id");
                titleBarTitle.setText("回复");
                // Replies allow three pictures. Tag 1112 hides the picture area and keeps the
                // default cap.
                IMAGES_COUNT = 3;
                break;
            case 1112:
                titleEt.setVisibility(View.GONE);
                flowLayoutImages.setVisibility(View.GONE);
                topicId = intent.getInt("topic_id");
                replyToId = intent.getInt("reply_to_id");
                titleBarTitle.setText("回复");
                break;
        }

    }


    @OnClick({R.id.post_btn, R.id.add_image_btn})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.post_btn:// 发帖,回帖,回帖回复
                // The keyboard is hidden for both fields before any check, so it goes away even
                // when validation stops the post.
                dismissInput(etContent);
                dismissInput(titleEt);
                switch (tag) {
                    case 1110:
                        // The checks trim the text, so whitespace-only input is rejected. The
                        // title is checked only for tag 1110, because the other tags hide it.
                        if (TextUtils.isEmpty(titleEt.getText().toString().trim())) {
                            ToastUtil.showMsg("请填写题目");
                            return;
                        }
                        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                            ToastUtil.showMsg("请在下方填入您要说的话");
                            return;
                        }
                        submit();
                        break;
                    case 1111:
                        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                            ToastUtil.showMsg("请在下方填入您要说的话");
                            return;
                        }
                        submit();
                        break;
                    case 1112:
                        if (TextUtils.isEmpty(etContent.getText().toString().trim())) {
                            ToastUtil.showMsg("请在下方填入您要说的话");
                            return;
                        }
                        submit();
                        break;
                }
                break;
            case R.id.add_image_btn:// 选择图片
                dismissInput(etContent);
                dismissInput(titleEt);
                addImage();
        }
    }

    @Override
    public void finish() {
        // super.finish runs first, and then the keyboard is hidden for both fields. This also
        // covers the finish calls made from the success callback.
        super.finish();
        dismissInput(etContent);
        dismissInput(titleEt);
    }

    /**
     * 提交
     */
    private void submit() {
        String url = "";
        RequestParams params = new RequestParams();
        // When no user is logged in, nothing is sent and no message is shown. The token comes from
        // the stored current user.
        if (SharedPreUtil.getInstance().isLogin()) {
            params.addFormDataPart("access_token", SharedPreUtil.getInstance().getCurrentUser().getToken());

            switch (tag) {
                case 1110:
                    url = UrlUtils.createTopic;
                    // The images part is omitted while img_urls is empty, for example when tiles
                    // exist but none of their uploads has called back yet. Otherwise fastjson
                    // writes the list as JSON array text.
                    if (img_urls.size() > 0) {
                        params.addFormDataPart("images", com.alibaba.fastjson.JSON.toJSONString(img_urls));
                    }
                    params.addFormDataPart("content", etContent.getText().toString());
                    params.addFormDataPart("title", titleEt.getText().toString());
                    // zone_id is sent as an int form value.
                    params.addFormDataPart("zone_id", zoneId);
                    Log.d(TAG + "1", img_urls.toString());
                    Log.d(TAG + "2", com.alibaba.fastjson.JSON.toJSONString(img_urls));
                    break;
                case 1111:
                    url = UrlUtils.createReply;
                    if (img_urls.size() > 0) {
                        params.addFormDataPart("images", com.alibaba.fastjson.JSON.toJSONString(img_urls));
                    }
                    params.addFormDataPart("content", etContent.getText().toString());
                    params.addFormDataPart("topic_id", topicId);
                    break;
                // A reply to a reply never attaches images, which matches the flow layout hidden
                // for this tag in onCreateExecute.
                case 1112:
                    url = UrlUtils.createReply;
                    params.addFormDataPart("content", etContent.getText().toString());
                    params.addFormDataPart("topic_id", topicId);
                    params.addFormDataPart("reply_to_id", replyToId);
                    break;
            }
            // The post is asynchronous; onStart and onFinish bracket it with the progress
            // indicator.
            HttpRequest.post(url, params, new BaseHttpRequestCallback<Result>() {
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
                protected void onSuccess(Result result) {
                    super.onSuccess(result);
                    // Only error 0 counts as success. Any other value shows a generic toast and
                    // leaves the screen open with the input intact. Every tag ends the same way:
                    // setResult hands the launching intent back with RESULT_OK, then finish closes
                    // the screen.
                    if (result.getError() == 0) {
                        switch (tag) {
                            case 1110:
                                ToastUtil.showMsg("创建成功");
                                setResult(RESULT_OK, getIntent());
                                finish();
                                break;
                            case 1111:
                                ToastUtil.showMsg("回复成功");
                                setResult(RESULT_OK, getIntent());
                                finish();
                                break;
                            case 1112:
                                ToastUtil.showMsg("回复成功");
                                setResult(RESULT_OK, getIntent());
                                finish();
                                break;
                        }
                    } else {
                        ToastUtil.showMsg("出错了，请稍后再试");
                    }
                }

                @Override
                public void onFailure(int code, String msg) {
                    super.onFailure(code, msg);
                    dismissProgress();
                    // The failure message is shown exactly as the callback delivers it.
                    ToastUtil.showMsg(msg);
                }
            });
        }
    }

    private void addImage() {
        // The dialog gets the shared mCropParams; its result returns through onActivityResult and
        // the CropHandler callbacks below.
        new SelectPictureDialog(this, mCropParams).show();
    }



    /**
     * 添加到流式布局
     */
    private void add2FlowLayout(String url) {
        // An empty path adds no tile and only shows a toast.
        if (TextUtils.isEmpty(url)) {
            ToastUtil.showMsg("aha just try again");
            return;
        }
        final TopicCreateImage image = new TopicCreateImage(this);

        // Same tile size as the add button set in onCreateExecute.
        int width = App.getInstance().getWidth()/3 - ScreenUtils.dip2px(35);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(width,width);
        image.setLayoutParams(params);
        image.setFilePath(url);
        image.setImageClickListener(new TopicCreateImage.OnImageClickListener() {
            @Override
            public void delete(String url) {
                // Deleting a tile removes its uploaded string (if its callback had fired), removes
                // the tile from images and from the layout, and then shows the add button once the
                // count is below the cap. For example, going from 9 of 9 down to 8 shows it again.
                if (img_urls.contains(url)) {
                    img_urls.remove(url);
                }
                images.remove(image);
                flowLayoutImages.removeView(image);
                if (images.size() < IMAGES_COUNT) {
                    addImageBtn.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void click(String url) {

            }

            @Override
            public void callback(String s) {
                // Each finished upload appends its result string; submit sends this list.
                img_urls.add(s);
            }
        });

        // Inserted before the current last child, so whatever was last in the layout stays last
        // after every insert.
        flowLayoutImages.addView(image, flowLayoutImages.getChildCount() - 1);
        images.add(image);
        // The upload starts at once; its result arrives through callback above.
        image.uploadFile();
        // The child count includes the one extra last child. With a cap of 9, nine tiles make 10
        // children, and 10 > 9 hides the add button. Eight tiles make 9 children, which keeps it
        // visible.
        if (flowLayoutImages.getChildCount() > IMAGES_COUNT) {
            addImageBtn.setVisibility(View.GONE);
        } else {
            addImageBtn.setVisibility(View.VISIBLE);
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request codes 127 and 128 are passed to CropHelper.handleResult. Other codes are ignored.
        if (requestCode == CropHelper.REQUEST_GALLERY || requestCode == CropHelper.REQUEST_CAMERA) {
            CropHelper.handleResult(this, requestCode, resultCode, data);
        }
    }

    @Override
    protected void onDestroy() {
        // Clears the crop cache before the activity is torn down.
        CropHelper.clearCacheDir();
        super.onDestroy();
    }

    /**
     * Created in onCreateExecute, returned by getCropParams and checked in onPhotoCropped.
     */
    CropParams mCropParams;

    @Override
    public CropParams getCropParams() {
        return mCropParams;
    }

    @Override
    public void onPhotoCropped(Uri uri) {
        // When mCropParams.compress is true, the cropped URI is not added. A tile then comes only from
        // onCompressed, which avoids adding the same picture twice.
        if (!mCropParams.compress) {
            add2FlowLayout(uri.getPath());
        }
    }

    @Override
    public void onCompressed(Uri uri) {
        // With compression on, this is the only path that adds a tile.
        add2FlowLayout(uri.getPath());
    }

    @Override
    public void onCancel() {
    }

    @Override
    public void onFailed(String message) {
        Toast.makeText(this, "图片裁剪失败", Toast.LENGTH_LONG).show();
    }

    @Override
    public void handleIntent(Intent intent, int requestCode) {
        // Starts the crop helper's intent from this activity, so the result comes back to
        // onActivityResult.
        startActivityForResult(intent, requestCode);
    }


    /**
     * 隐藏键盘
     */
    private void dismissInput(View view) {
        // Uses the view's window token with no flags, so each call only targets the keyboard open
        // for that view's window.
        InputMethodManager imm = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
