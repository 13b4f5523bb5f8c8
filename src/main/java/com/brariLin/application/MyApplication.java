/*
 * Sets up process-wide services when the app starts. onCreate registers the push notification
 * click handler and initialises the chat SDK helper. It then opens the "userInfo" preferences with
 * one shared editor, builds the default image display options and global ImageLoader
 * configuration, and starts the SMS SDK. Other code reaches these through static fields, so it
 * must run after onCreate. The account methods pass straight through to hxSDKHelper.
 */
package com.brariLin.application;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Bitmap;

import cn.smssdk.SMSSDK;

import com.nostra13.universalimageloader.cache.disc.naming.Md5FileNameGenerator;
import com.nostra13.universalimageloader.cache.memory.impl.UsingFreqLimitedMemoryCache;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.assist.ImageScaleType;
import com.nostra13.universalimageloader.core.assist.QueueProcessingType;
import com.nostra13.universalimageloader.core.display.FadeInBitmapDisplayer;
import com.nostra13.universalimageloader.core.display.RoundedBitmapDisplayer;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;
import com.brariLin.BBTing.R;
import com.brariLin.chat.domain.User;
import com.brariLin.common.data.MyURL;
import com.umeng.message.PushAgent;

import java.util.Map;

public class MyApplication extends Application {
	public static String currentUserNick = "";
	/**
	 * Built when the class loads but only usable once onCreate has called onInit.
	 */
	public static DemoHXSDKHelper hxSDKHelper = new DemoHXSDKHelper();
	/**
	 * Set in onCreate; getInstance returns null before that.
	 */
	private static MyApplication instance;
	public static DisplayImageOptions defaultOptions;
	public Context appContext;
	/**
	 * Opened in private mode (0), and a single editor is kept so callers share it instead of
	 * making their own.
	 */
	public static SharedPreferences sp;
	public static SharedPreferences.Editor editor;// 获取编辑器
	public final String PREF_USERNAME = "username";

	@Override
	public void onCreate() {
		super.onCreate();
		appContext = this;
		instance = this;

		PushAgent mPushAgent = PushAgent.getInstance(instance);
		mPushAgent.setNotificationClickHandler(new NotificationClickHandler());

		// huanxin sdk初始化
		hxSDKHelper.onInit(appContext);

		sp = getSharedPreferences("userInfo", 0);
		editor = sp.edit();// 获取编辑器

		// These options are the defaults for every ImageLoader display call that passes none.
		// RGB_565 uses 2 bytes per pixel instead of 4, halving bitmap memory. EXACTLY_STRETCHED
		// scales the decoded image to the exact target size.
		defaultOptions = new DisplayImageOptions.Builder()
				// 加载中图片
				.showImageOnLoading(R.color.imageloader_default)
				// 地址为空时显示图片
				.showImageForEmptyUri(R.color.imageloader_default)
				// 加载失败显示图片
				.showImageOnFail(R.color.imageloader_default)
				.cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
				.imageScaleType(ImageScaleType.EXACTLY_STRETCHED)
				.bitmapConfig(Bitmap.Config.RGB_565).resetViewBeforeLoading(true)
				.displayer(new RoundedBitmapDisplayer(0))
				.displayer(new FadeInBitmapDisplayer(50)).build();

		// Five loader threads run just below normal priority. LIFO order loads the most recently
		// requested images first, which suits fast-scrolling lists. Decoded images are capped at
		// 1080x1920 for the memory cache. The disk cache holds up to 50 MB or 100 files, named by
		// MD5 of the URI. Downloads time out after 5 s connecting and 30 s reading.
		ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(
				getApplicationContext())
				.threadPoolSize(5)
				.threadPriority(Thread.NORM_PRIORITY - 1)
				.memoryCacheExtraOptions(1080, 1920)
				.denyCacheImageMultipleSizesInMemory()
				.memoryCache(new UsingFreqLimitedMemoryCache(16 * 1024 * 1024))
				.memoryCacheSize(2 * 1024 * 1024).diskCacheSize(50 * 1024 * 1024)
				.diskCacheFileNameGenerator(new Md5FileNameGenerator())
				.tasksProcessingOrder(QueueProcessingType.LIFO)
				.diskCacheFileCount(100)
				// 设置连接超时和读取超时时间
				.imageDownloader(new BaseImageDownloader(this, 5 * 1000, 30 * 1000))
				.denyCacheImageMultipleSizesInMemory().writeDebugLogs()
				.defaultDisplayImageOptions(defaultOptions).build();
		// The ImageLoader singleton must be initialised here before any screen uses it, for
		// example in the PauseOnScrollListener of list screens.
		ImageLoader.getInstance().init(config);

		SMSSDK.initSDK(this, MyURL.SMSSDKAPPKEY, MyURL.SMSSDKAPPSECRET);

	}

	public static MyApplication getInstance() {
		return instance;
	}

	public Map<String, User> getContactList() {
		return hxSDKHelper.getContactList();
	}

	public void setContactList(Map<String, User> contactList) {
		hxSDKHelper.setContactList(contactList);
	}

	/**
	 * The user name is the chat SDK id kept by the helper.
	 */
	public String getUserName() {
		return hxSDKHelper.getHXId();
	}

	public String getPassword() {
		return hxSDKHelper.getPassword();
	}

	public void setUserName(String username) {
		hxSDKHelper.setHXId(username);
	}

	public void setPassword(String pwd) {
		hxSDKHelper.setPassword(pwd);
	}

	public void logout() {
		hxSDKHelper.logout();
	}
}
