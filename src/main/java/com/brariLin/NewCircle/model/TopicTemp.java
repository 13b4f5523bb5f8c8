/*
 * Holds a short topic summary read from JSON. count takes the today_update value, and a
 * JSONException leaves the fields after the failing key null or 0.
 */
package com.brariLin.NewCircle.model;

import org.json.JSONException;
import org.json.JSONObject;

public class TopicTemp {
    public String topicId;
    public String topicTitle;
    public String topicPic;
    public int count;

    public TopicTemp(JSONObject jsonObject) {
        try {
            this.topicId = jsonObject.getString("topic_id");
            this.topicTitle = jsonObject.getString("topic_title");
            this.topicPic = jsonObject.getString("topic_pic");
            this.count = jsonObject.getInt("today_update");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
