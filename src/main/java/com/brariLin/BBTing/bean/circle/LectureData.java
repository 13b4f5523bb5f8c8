/*
 * An item of LectureListResult; issue_no has no getter, unlike id and topic.
 */
package com.brariLin.BBTing.bean.circle;

/**
 * 专家讲堂的一期，issue_no 为期号
 */
public class LectureData {
    public int id;
    public int issue_no;
    public TopicData topic;

    public int getId() {
        return id;
    }

    public TopicData getTopic() {
        return topic;
    }
}
