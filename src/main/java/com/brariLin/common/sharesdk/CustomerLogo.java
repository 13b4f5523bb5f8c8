package com.brariLin.common.sharesdk;

import android.graphics.Bitmap;
import android.view.View;

/** 自定义按钮 */
public class CustomerLogo {
	/** 按钮正常情况下的图标 */
	public Bitmap enableLogo;
	/** 按钮在点击或者按下时的图标 */
	public Bitmap disableLogo;
	/** 按钮的标题 */
	public String label;
	/** 点击事件监听 */
	public View.OnClickListener listener;
	
}
