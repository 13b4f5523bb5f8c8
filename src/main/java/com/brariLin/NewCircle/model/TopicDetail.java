/*
 * Fills topic detail data from a JSON object, including the today_update and all_update counts and
 * the is_focus flag. A JSONException is caught and printed, leaving the rest of the fields at
 * their defaults.
 */
package com.brariLin.NewCircle.model;

import org.json.JSONException;
import org.json.JSONObject;

//话题详情

public class TopicDetail {
    public int topicId;
    public String topicTitle;
    public String topicDescription;
    public String topicPic;
    public String topicLock;
    public int focusCount;
    public int todayUpdate;
    public int allUpdate;
    public boolean isFocus;

    public TopicDetail(JSONObject jsonObject) {
        try {
            this.topicId = jsonObject.getInt("topic_id");
            this.topicTitle = jsonObject.getString("topic_title");
            this.topicDescription = jsonObject.getString("topic_description");
            this.topicPic = jsonObject.getString("topic_pic");
            this.topicLock = jsonObject.getString("topic_lock");
            this.focusCount = jsonObject.getInt("focus_count");
            this.todayUpdate = jsonObject.getInt("today_update");
            this.allUpdate = jsonObject.getInt("all_update");
            // If is_focus is missing or not a boolean, isFocus stays false.
            this.isFocus = jsonObject.getBoolean("is_focus");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
