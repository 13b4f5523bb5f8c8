/*
 * An item of MyEventResult's list. It names the activity only by its activity_name text and keeps
 * apply_time as a string.
 */
package com.brariLin.BBTing.bean.event;

/**
 * 我报名的活动
 */
public class MyEventData {
    public int id;
    public String activity_name;
    public String apply_time;

    public int getId() {
        return id;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getApply_time() {
        return apply_time;
    }
}
