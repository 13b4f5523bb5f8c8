/*
 * Holds a topic together with its replies and a page count. The count lives in the field pages but
 * is read and written through getPage and setPage.
 */
package com.brariLin.BBTing.bean.circle;

import java.util.List;

/**
 * 圈子主题
 */

public class TopicDetailData {


    public List<Reply> replies;
    public TopicData topic;

    public int pages;


    public List<Reply> getReplies() {
        return replies;
    }

    public void setReplies(List<Reply> replies) {
        this.replies = replies;
    }

    public TopicData getTopic() {
        return topic;
    }

    public void setTopic(TopicData topic) {
        this.topic = topic;
    }

    /**
     * The accessor name differs from the field, so code that maps by accessor name sees "page"
     * while code that maps by field name sees "pages".
     */
    public int getPage() {
        return pages;
    }

    public void setPage(int pages) {
        this.pages = pages;
    }

    @Override
    public String toString() {
        // Labels the value "page=" even though the field is named pages.
        return "TopicDetailData{" +
                "replies=" + replies +
                ", topic=" + topic +
                ", page=" + pages +
                '}';
    }
}
