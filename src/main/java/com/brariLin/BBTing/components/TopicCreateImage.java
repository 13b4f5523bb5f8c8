/*
 * A compound view for one attached image on a topic. It displays the image, uploads the local file
 * as a multipart form field to the upload URL and keeps the filename the server returns. The usual
 * flow is setFilePath followed by uploadFile. The progress bar shows while the request runs. On
 * success the stored filename is passed to the listener's callback, and on failure a retry icon
 * appears that starts uploadFile again when tapped. The view acts as the HttpCycleContext for its
 * own requests.
 */
package com.brariLin.BBTing.components;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import cn.finalteam.okhttpfinal.BaseHttpRequestCallback;
import cn.finalteam.okhttpfinal.HttpCycleContext;
import cn.finalteam.okhttpfinal.HttpRequest;
import cn.finalteam.okhttpfinal.RequestParams;

import com.bumptech.glide.m;
import com.brariLin.BBTing.R;
import com.brariLin.BBTing.bean.Result;
import com.brariLin.BBTing.config.App;
import com.brariLin.BBTing.config.UrlUtils;
import com.brariLin.BBTing.utils.ToastUtil;

import java.io.File;

public class TopicCreateImage extends RelativeLayout implements View.OnClickListener, HttpCycleContext {

    /**
     * The empty default makes uploadFile do nothing until setFilePath has been called.
     */
    private String filePath = "";
    private ImageView imageView;
    ProgressBar progressBar;
    ImageView imgRetry;
    /**
     * Stays null until an upload succeeds, and isSuccess and the listener calls read it.
     */
    String responseFileName;
    /**
     * Optional: every call into the listener first checks for null.
     */
    OnImageClickListener mImageClickListener;

    public TopicCreateImage(Context context) {
        this(context, null);
    }

    public TopicCreateImage(Context context, AttributeSet attrs) {
        super(context, attrs);

        LayoutInflater.from(context).inflate(R.layout.view_topic_create_img, this, true);
        // The delete button is looked up only here, and later setVisible finds it again by id.
        findViewById(R.id.topicCreateImage_iv_delete).setOnClickListener(this);
        imageView = (ImageView) findViewById(R.id.topicCreateImage_iv_img);
        progressBar = (ProgressBar) findViewById(R.id.topicCreateImage_pb_loading);
        imgRetry = (ImageView) findViewById(R.id.topicCreateImage_iv_retry);

        imgRetry.setOnClickListener(this);
        imageView.setOnClickListener(this);
    }

    public void setCenterCrop() {
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
    }

    public void setVisible(int visible) {
        findViewById(R.id.topicCreateImage_iv_delete).setVisibility(visible);
    }

    public void setLoadingVisible(int visible) {
        findViewById(R.id.topicCreateImage_pb_loading).setVisibility(visible);
    }

    /**
     * Hides the retry icon so image taps are forwarded again. It leaves filePath unchanged.
     */
    public void setImageView(int id) {
        imgRetry.setVisibility(View.GONE);
        imageView.setImageResource(id);
    }

    public void setFilePath(String path) {
        imgRetry.setVisibility(View.GONE);
        this.filePath = path;
        m.c(App.getInstance().getContext()).a("file://" + path).a(imageView);
    }

    /**
     * Changes only the displayed image. filePath and the retry state are left as they were.
     */
    public void setUrl(String url) {
        m.c(App.getInstance().getContext()).a(url).a(imageView);
    }

    /**
     * Does nothing while filePath is empty. Otherwise it shows the progress bar and posts the file
     * once for each call.
     */
    public void uploadFile() {
        if (!TextUtils.isEmpty(filePath)) {
            progressBar.setVisibility(VISIBLE);
            File file = new File(filePath);
            String url = UrlUtils.uploadPic;
            RequestParams params = new RequestParams(TopicCreateImage.this);
            params.addFormDataPart("file", file);
            HttpRequest.post(url, params, new BaseHttpRequestCallback<Result>() {
                @Override
                protected void onSuccess(Result result) {
                    super.onSuccess(result);
                    Log.d("UPLOAD", "SUCCESS");
                    // An error code of 0 counts as success. The data is parsed as JSON and its
                    // filename string is kept. Any other code shows the retry icon, as a transport
                    // failure does.
                    if (result.getError() == 0) {
                        responseFileName = com.alibaba.fastjson.JSON.parseObject(result.getData()).getString("filename");
                        if (mImageClickListener != null)
                            mImageClickListener.callback(responseFileName);
                    } else {
                        ToastUtil.showMsg("图片上传失败，请重试");
                        imgRetry.setVisibility(View.VISIBLE);
                    }
                    // Runs after both branches, so the progress bar is hidden whether the server
                    // accepted the file or not.
                    progressBar.setVisibility(GONE);
                }

                @Override
                public void onFailure(int errorNo, String strMsg) {
                    super.onFailure(errorNo, strMsg);
                    ToastUtil.showMsg("图片上传失败，请重试");
                    imgRetry.setVisibility(View.VISIBLE);
                    progressBar.setVisibility(GONE);
                }
            });
        }
    }

    public void setImageClickListener(OnImageClickListener mImageClickListener) {
        this.mImageClickListener = mImageClickListener;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.topicCreateImage_iv_img:
                // Image taps are forwarded only when no upload is running and no failure is
                // showing. The filename can still be null if no upload ever ran.
                if (progressBar.getVisibility() == GONE && imgRetry.getVisibility() == GONE && mImageClickListener != null) {
                    mImageClickListener.click(responseFileName);
                }
                break;
            case R.id.topicCreateImage_iv_delete:
                // Delete is forwarded in any state, so the filename may be null.
                if (mImageClickListener != null)
                    mImageClickListener.delete(responseFileName);
                break;
            case R.id.topicCreateImage_iv_retry:
                // Hides the retry icon before posting again. A second failure shows it once more.
                imgRetry.setVisibility(View.GONE);
                uploadFile();
                break;
        }
    }

    public interface OnImageClickListener {
        void click(String filename);

        void callback(String filename);

        void delete(String filename);
    }

    /**
     * True only after a successful upload has stored a non-empty filename.
     */
    public boolean isSuccess() {
        return !TextUtils.isEmpty(responseFileName);
    }

    /**
     * The request key comes from this instance's toString, which ties the requests to this view.
     */
    @Override
    public String getHttpTaskKey() {
        return TopicCreateImage.this.toString();
    }
}
