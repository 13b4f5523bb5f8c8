/*
 * Produces Chinese date strings: today's month and day, today's weekday, or the weekday of a date
 * written as yyyy年MM月dd日. The two no-argument methods share one static Calendar and static fields,
 * and set the zone to GMT+8 before reading. getWeek(String) uses its own Calendar in the default
 * zone and parses its input through getDateByStr2.
 */
package com.brariLin.common.utils;

import android.annotation.SuppressLint;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.TimeZone;

/************************************************************************************
 * <p>
 * 获取日期显示的格式化字符串
 * </p>
 *
 **********************************************************************************/
public class DateString {

	/**
	 * Shared by getDate and getWeek(); each resets its time from the clock before reading.
	 */
	static final Calendar calendar = Calendar.getInstance();
	private static String mYear;
	private static String mMonth;
	private static String mDay;
	private static String mWay;

	/** 获取当前日期 输出类型为 : 4月14日*/
	public static String getDate() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		// The fields read below are computed in GMT+8, whatever the device zone is.
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		mYear = String.valueOf(calendar.get(Calendar.YEAR)); // 获取年份
		// Calendar.MONTH counts from 0, so April gives 3 and becomes "4".
		mMonth = String.valueOf(calendar.get(Calendar.MONTH) + 1);// 获取月份
		mDay = String.valueOf(calendar.get(Calendar.DATE));// 获取日
		mWay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));// 获取周几
		if ("1".equals(mWay)) {
			mWay = "天";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}
		// There is no zero padding: the 5th of April gives 4月5日.
		return mMonth + "月" + mDay +"日" ;
	}

	/** 获取当前是星期几 */
	public static String getWeek() {
		calendar.setTimeInMillis(System.currentTimeMillis());
		calendar.setTimeZone(TimeZone.getTimeZone("GMT+8:00"));
		mWay = String.valueOf(calendar.get(Calendar.DAY_OF_WEEK));// 获取周几
		// DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday; here Sunday becomes 天, giving 星期天.
		if ("1".equals(mWay)) {
			mWay = "天";
		} else if ("2".equals(mWay)) {
			mWay = "一";
		} else if ("3".equals(mWay)) {
			mWay = "二";
		} else if ("4".equals(mWay)) {
			mWay = "三";
		} else if ("5".equals(mWay)) {
			mWay = "四";
		} else if ("6".equals(mWay)) {
			mWay = "五";
		} else if ("7".equals(mWay)) {
			mWay = "六";
		}
		return "星期" + mWay;
	}
	
	/** 根据时间字符串获取星期几 */
	@SuppressLint("SimpleDateFormat") 
	public static String getWeek(String timeString) {
		String week = "";

		Calendar cal = Calendar.getInstance();
		// An empty string means the current time.
		if (timeString.equals("")) {
			cal.setTime(new Date(System.currentTimeMillis()));
		} else {
			// If parsing fails, getDateByStr2 returns null and getTime throws a
			// NullPointerException.
			cal.setTime(new Date(getDateByStr2(timeString).getTime()));
		}

		int t = cal.get(Calendar.DAY_OF_WEEK);
		switch (t) {
		// Here Sunday becomes 日, giving 星期日, unlike the 星期天 from getWeek().
		case 1:
			week = "日";
			break;
		case 2:
			week = "一";
			break;
		case 3:
			week = "二";
			break;
		case 4:
			week = "三";
			break;
		case 5:
			week = "四";
			break;
		case 6:
			week = "五";
			break;
		case 7:
			week = "六";
			break;
		}
		return "星期" + week;
	}
	
	/** 根据时间字符串获取时间 */
	@SuppressLint("SimpleDateFormat") 
	public static Date getDateByStr2(String dateStr) {
		SimpleDateFormat sd = new SimpleDateFormat("yyyy年MM月dd日");

		Date strDate = null;
		try {
			strDate = sd.parse(dateStr);
		} catch (ParseException e) {
			e.printStackTrace();
		}
		// Null when dateStr does not match the pattern.
		return strDate;
	}

}
