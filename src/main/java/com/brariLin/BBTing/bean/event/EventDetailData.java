/*
 * The full event record, used as EventDetailResult's data and as the activity in
 * MyEventDetailResult.Data. start_time and end_time are kept as text, and images is a list of
 * Image objects. topic_id matters only in the activity_type case that opens a topic. No field has
 * a setter.
 */
package com.brariLin.BBTing.bean.event;

import com.brariLin.BBTing.bean.Image;

import java.util.List;

/**
 * 活动详情：activity_type 1 报名，2 打开话题 topic_id
 */
public class EventDetailData {
    public int id;
    public String name;
    public List<Image> images;
    public String start_time;
    public String end_time;
    public String content;
    public int activity_type;
    public int topic_id;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public List<Image> getImages() {
        return images;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getContent() {
        return content;
    }

    public int getActivity_type() {
        return activity_type;
    }

    public int getTopic_id() {
        return topic_id;
    }
}
