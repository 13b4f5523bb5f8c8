/*
 * Converts between date strings and Unix timestamps in seconds, and turns a timestamp into a rough
 * age counted in minutes, hours, days or months. Every formatter here is a SimpleDateFormat using
 * the device's default time zone.
 */
package com.brariLin.common.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtil {

	/**
	 * 时间转换 ===== 转时间戳格式 user_time====时间格式:2013年04月19日；返回：时间戳
	 * */
	public static String getTime(String user_time) {
		// Returns null when user_time does not fit the pattern, because the exception is caught.
		// Milliseconds are divided by 1000 to give seconds, so a parse result of 1366300800000 ms
		// becomes "1366300800".
		String re_time = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		Date d;
		try {
			d = sdf.parse(user_time);
			long l = d.getTime() / 1000L;
			String str = String.valueOf(l);
			re_time = str;
		} catch (ParseException e) {
			e.printStackTrace();
		}
		return re_time;
	}

	/**
	 * 时间转换 cc_time====时间戳格式:1366280120；返回：时间格式:2013年04月19日
	 * */
	public static String getStrTime(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy年MM月dd日");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		return re_StrTime;
	}
	
	/**
	 * 时间转换 cc_time====时间戳格式:1366280120；返回：时间格式:2013-01-01
	 * */
	public static String getStrTime2(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		return re_StrTime;
	}
	
	/**
	 * 时间转换 cc_time====时间戳格式:1366280120；返回：时间格式:05-10
	 * */
	public static String getStrTimeMonthDay(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("MM-dd");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		return re_StrTime;
	}

	/**
	 * 时间转换 cc_time====时间戳格式:1366280120；返回：时间格式:05.10
	 * */

	public static String getStrTime3(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("MM.dd");
		// 例如：cc_time=1291778220
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		return re_StrTime;
	}

	/**
	 * 时间转换 cc_time====时间戳格式:1366280120；返回：时间格式:05月10日
	 */
	public static String getStrTimeMD(String cc_time) {
		String re_StrTime = null;
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日");
		// 例如：cc_time=1291778220L
		long lcc_time = Long.valueOf(cc_time);
		re_StrTime = sdf.format(new Date(lcc_time * 1000L));
		return re_StrTime;
	}

	/*
	 * 时间转换 获取当前时间--〉时间转换为分钟、小时、天
	 */
	public static String HandleTime(String time) {
		// A null time returns the empty string.
		String result = "";
		if (time != null) {
			Date curDate = new Date();
			long mills = curDate.getTime();
			String timer = time;
			// 数据库的时间
			String bb = timer;
			// Appending "000" turns seconds into milliseconds as text, so "1366280120" becomes
			// 1366280120000.
			long aa = Long.parseLong(bb + "000");
			String minute = String.valueOf((mills - aa) / 1000 / 60);
			// 分钟
			int cc = Integer.parseInt(minute);
			// 小时
			int hour = cc / 60;
			// 一天
			int day = hour / 24;
			// 一月
			int month = day / 30;
			// Thresholds are strict, so exactly 60 minutes gives "60分钟前". A time 7200 seconds ago
			// gives 120 minutes, hour 2, so "2小时前". Months count 30 days each. A future time gives
			// negative minutes and falls into the minute branch.
			if (cc > 60) {
				if (hour > 24) {
					if (day > 30) {
						result = month + "月前";
					} else {
						result = day + "天前";
					}
				} else {
					result = hour + "小时前";
				}
			} else {
				result = cc + "分钟前";
			}
		}
		return result;
	}

}
