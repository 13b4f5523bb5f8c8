/*
 * Turns a list of QuestionDetail entries into a vertical stack of child views, with one TextView
 * or one ImageView per entry. setText clears the old children. For a text entry it builds a
 * TextView from the HTML content, with smiley spans and clickable links, and adds it at once. For
 * an image entry it passes the URL to ImageLoader; the loader's start callback adds the ImageView
 * and its completion callback resizes it. Image URLs are gathered in urls, and each ImageView's
 * tag holds its index there, so onClick can open ShowPhotoActivity on the tapped picture.
 */
package com.brariLin.common.myview;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.text.Html;
import android.text.Spannable;
import android.text.method.LinkMovementMethod;
import android.text.util.Linkify;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;
import com.brariLin.BBTing.R;
import com.brariLin.NewCircle.ShowPhotoActivity;
import com.brariLin.NewCircle.model.QuestionDetail;
import com.brariLin.common.utils.SmileUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 自定义 Textview，按顺序显示 html 文本（含表情）与图片
 * 
 */
@SuppressLint("NewApi")
public class CustomTextView extends LinearLayout implements View.OnClickListener {

	/**
	 * Shared by the image callbacks, which replace it on every call before applying it to their
	 * own ImageView.
	 */
	private LinearLayout.LayoutParams params;
	private Context mContext;
	public Boolean flag = false;
	/**
	 * Kept from construction so setText can later read the styled image height (index 1), text
	 * color (index 2) and text size (index 3).
	 */
	private TypedArray mTypedArray;
	/**
	 * Image URLs in the order their entries appear; a view's tag is its index in this list.
	 */
	private List<String> urls;
	private View.OnClickListener listener;

	public CustomTextView(Context context) {
		this(context, null);
	}

	public CustomTextView(final Context context, AttributeSet attrs) {
		super(context, attrs);
		mContext = context;
		// Vertical orientation stacks the entries from top to bottom.
		this.setOrientation(LinearLayout.VERTICAL);  
		// 获取组件的属性
		mTypedArray = context.obtainStyledAttributes(attrs,
				R.styleable.constomTextView);
	}

	/**
	 * Rebuilds all children; size is in sp and color is an ARGB int, and each is used only when
	 * the styled attribute at index 3 or 2 is absent.
	 */
	public void setText(final List<QuestionDetail> questionDetailList,final int size,final int color) {
		// Drops the views from any earlier call, so repeated calls replace the content instead of
		// adding to it.
		removeAllViews();
		// A fresh list restarts indices at 0, matching the tags given below.
		urls = new ArrayList<String>();
		flag = true;
		for (QuestionDetail qusetionDetail : questionDetailList) {

			final boolean img = qusetionDetail.isImg();
			final ImageView imageView = new ImageView(mContext);
			final TextView textView = new TextView(mContext);

			imageView.setImageResource(R.color.bg_white);
			textView.setText("");

			if (img) {
				imageView.setVisibility(View.VISIBLE);
				textView.setVisibility(View.GONE);
				// 图片在 urls 中的位置，点击时用于预览
				imageView.setTag(urls.size());
				imageView.setOnClickListener(this);
				urls.add(qusetionDetail.getContent());
				ImageLoader.getInstance().displayImage(qusetionDetail.getContent(),
						imageView, new ImageLoadingListener() {

					@Override
					public void onLoadingStarted(String arg0, View arg1) {
						// Placeholder height from styled index 1, 300 px by default, used until
						// the bitmap's real size is known.
						int imageheight = mTypedArray.getDimensionPixelOffset(1, 300);
						params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, imageheight);
						params.gravity = Gravity.CENTER_VERTICAL;
						params.setMargins(0, 5, 5, 0);
						imageView.setLayoutParams(params);
						// 设置默认图片
						imageView.setImageResource(R.color.imageloader_default);
						// The ImageView joins the layout only here, so it appears once the loader
						// reports that loading started.
						CustomTextView.this.addView(imageView);
					}

					@Override
					public void onLoadingFailed(String arg0, View arg1, FailReason arg2) {
					}

					@Override
					public void onLoadingComplete(String arg0, View arg1, Bitmap bitmap) {
						ScreenTools tools = ScreenTools.instance(mContext);
						// 按屏幕宽度等比缩放图片
						int width = tools.getScreenWidth() - tools.dip2px(20);
						int height = bitmap.getHeight() * width / bitmap.getWidth();
						params = new LinearLayout.LayoutParams(
								width, height);
						params.setMargins(0, 5, 5, 0);
						imageView.setLayoutParams(params);
					}

					@Override
					public void onLoadingCancelled(String arg0, View arg1) {
					}
				});
			} else {
				// The styled size is already in pixels; otherwise size sp becomes pixels, e.g.
				// 16sp at scale 2 gives 32 px. That is why setTextSize below uses COMPLEX_UNIT_PX.
				float textSize = mTypedArray.getDimension(3, TypedValue.applyDimension(
						TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
				int textColor = mTypedArray.getColor(2, color);
				imageView.setVisibility(View.GONE);
				textView.setVisibility(View.VISIBLE);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
						LinearLayout.LayoutParams.MATCH_PARENT,
						LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 5, 5, 0);
				textView.setLayoutParams(params);
				// The HTML is parsed first, then smiley spans are applied to the result.
				Spannable span = SmileUtils.getSmiledText(mContext, Html.fromHtml(qusetionDetail.getContent()));
				textView.setAutoLinkMask(Linkify.ALL);
				textView.setText(span,TextView.BufferType.SPANNABLE);
				textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
				textView.setTextColor(textColor);
				// Without this movement method the link spans would not react to taps.
				textView.setMovementMethod(LinkMovementMethod.getInstance());
				this.addView(textView);
			}
		}

	}

	@Override
	public void onClick(View v) {
		// Only ImageViews register this listener, and their tag is the Integer index set in
		// setText.
		int location  = (Integer) v.getTag();
		Intent intent = new Intent();
		intent.putExtra("location", location);
		// The list is an ArrayList, which is Serializable, so it can travel as an extra.
		intent.putExtra("urls", (Serializable)urls);
		intent.setClass(mContext, ShowPhotoActivity.class);
		mContext.startActivity(intent);
		return;
	}

}
