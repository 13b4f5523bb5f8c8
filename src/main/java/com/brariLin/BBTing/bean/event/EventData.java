/*
 * A summary item in EventListResult; the full record with dates and content is EventDetailData.
 */
package com.brariLin.BBTing.bean.event;

import com.brariLin.BBTing.bean.Image;

/**
 * 活动列表的一项
 */
public class EventData {
    public int id;
    public String name;
    public Image cover;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Image getCover() {
        return cover;
    }
}
