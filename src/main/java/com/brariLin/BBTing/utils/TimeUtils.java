/*
 * Date helpers for "yyyy-MM-dd" strings and second-based Unix timestamps, parsed and formatted
 * with SimpleDateFormat in the device's default time zone and locale. Parse failures are caught:
 * string2timestamp returns -1, while getWeekday and getChineseDate return an empty string. The two
 * HandleTime methods turn the gap between two moments into a Chinese label, either a same-day
 * label or a count of days after surgery. The one-argument version switches to months after 30
 * days.
 */
package com.brariLin.BBTing.utils;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class TimeUtils {
    public static long string2timestamp(String date) {
        long timestamp = -1;
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe; the
        // result is seconds at local midnight, e.g. "1970-01-02" in UTC gives 86400.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            timestamp = sdf.parse(date).getTime()/1000;
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return timestamp;
    }

    public static String getWeekday(String date){//必须yyyy-MM-dd
        //再转换为时间
        Date date2 = null;
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        try {
            date2 = sdf.parse(date);
        } catch (ParseException e) {
            // Input that does not parse prints a message to stdout and yields an empty string.
            System.out.println("输入的日期格式不合理！");
            return "";
        }
        //选择输出格式
        SimpleDateFormat dateFm = new SimpleDateFormat("EEEE");
        String weekDays = dateFm.format(date2);
        return weekDays;
    }

    public static String getToday(){

        SimpleDateFormat formatter = new SimpleDateFormat ("yyyy-MM-dd");
        Date curDate =  new Date ();//获取当前时间
        String str = formatter.format(curDate);
        return str;
    }

    public static Boolean isBeforeToday(String date){

        Boolean isBefore = false;
        // Both sides are midnight timestamps, so today itself is not before today; an unparsable
        // date gives -1 and counts as before today.
        if(string2timestamp(getToday()) > string2timestamp(date)){
            isBefore = true;
        }
        return isBefore;
    }

    public static String timestamp2string(String timestamp){

        // The input is seconds as a decimal string, multiplied by 1000 for Date's millisecond
        // constructor: "86400" gives "1970.01.02" in UTC. Non-numeric input throws
        // NumberFormatException.
        SimpleDateFormat format = new SimpleDateFormat("yyyy.MM.dd");
        long relTime = Long.valueOf(timestamp);
        return format.format(new Date(relTime * 1000));
    }

    public static String timestamp2string2(String timestamp){

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        long relTime = Long.valueOf(timestamp);
        return format.format(new Date(relTime * 1000));
    }
    /**
     * Measures from the given date's local midnight to now: "000" turns the seconds into
     * milliseconds, and the difference is cut down to whole minutes. Three days back at 10:00 now
     * gives 4920 minutes, 82 hours, 3 days, so "术后3天"; 45 days gives "术后1月".
     */
    public static String HandleTime(String timeintervalString){
        String resultTimeitrval="";
        Long currentTime = null;
        if(timeintervalString!= null) {
            //毫秒
            String currentTimestamp = String.valueOf(new Date().getTime());
            currentTime=TimeUtils.string2timestamp(timeintervalString);
            String currentTimeString=String.valueOf(currentTime)+"000";
            String prfect=String.valueOf(Long.parseLong(currentTimestamp) - Long.parseLong(currentTimeString));
            Long timeOnLine = Long.parseLong(prfect)/1000/60;
            String first_HomePage=String.valueOf(timeOnLine);
            // Integer.parseInt limits the minute count to the int range.
            int first_try=Integer.parseInt(first_HomePage);//间隔分钟
            if(first_try>60){//1小时内为当天
                int first_time=first_try/60;//间隔小时
                // The test is strict, so a gap of 24 hours (1440 to 1499 minutes) still yields
                // "今天".
                if(first_time>24){//超过24小时 转换为天
                    int time=first_time/24;
                    if(time>30){//超过一个月 转换为月
                        int abc=time/30;//月
                        resultTimeitrval = "术后"+String.valueOf(abc)+"月";
                    }else{
                        resultTimeitrval = "术后"+String.valueOf(time)+"天";
                    }
                }else{//不满24小时
                    resultTimeitrval = "今天";
                }
            }else{//不满1h
                resultTimeitrval = "今天";
            }
        }
        return resultTimeitrval;
    }

    /**
     * Both dates are taken at midnight, so the gap is whole days: a record five days after the
     * operation gives 7200 minutes, 120 hours, "术后5天". The same day, or a record before the
     * operation (negative minutes), gives "手术当天".
     */
    public static String HandleTime(String operationTime,String recordtime){
        String resultTimeitrval="";
        if(operationTime!= null && recordtime != null) {

            //一条日志时间
            String recordtime_=String.valueOf(TimeUtils.string2timestamp(recordtime))+"000";
            //手术时间
            String operationtime_=String.valueOf(TimeUtils.string2timestamp(operationTime))+"000";

            String prfect=String.valueOf(Long.parseLong(recordtime_) - Long.parseLong(operationtime_));
            Long timeOnLine = Long.parseLong(prfect)/1000/60;

            String first_HomePage=String.valueOf(timeOnLine);
            int first_try=Integer.parseInt(first_HomePage);//间隔分钟
            Log.i("TimeUtils,recordTime","" + recordtime_);
            Log.i("TimeUtils,startTime","" + operationtime_);
            if(first_try>60){//1小时内为当天
                int first_time=first_try/60;//间隔小时
                // Unlike the one-argument version this uses >=, so a one-day gap gives "术后1天".
                if(first_time>=24){//超过24小时 转换为天
                    int time=first_time/24;
                    resultTimeitrval = "术后"+String.valueOf(time)+"天";
                }else{//不满24小时
                    resultTimeitrval = "手术当天";
                }
            }else{//不满1h
                resultTimeitrval = "手术当天";
            }
        }
        return resultTimeitrval;
    }

    //传入 2008-12-30 显示 2008年12月30日
    public static String getChineseDate(String date){
        //再转换为时间
        Date date2 = null;
        // Input that fails to parse leaves resultDate empty.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        String resultDate = "";
        try {
            date2 = sdf.parse(date);
            SimpleDateFormat dateFm = new SimpleDateFormat("yyyy年MM月dd日");
            resultDate = dateFm.format(date2);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return resultDate;
    }
}
