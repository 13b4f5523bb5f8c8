/*
 * Fills a topic from a JSON object by key. Counts and ids are read as ints, and the title,
 * description, picture and lock values are read as strings. A JSONException at any key is caught
 * and printed, so the object is still created, but the field that failed and every later one keep
 * their defaults of 0 or null.
 */
package com.brariLin.NewCircle.model;

import org.json.JSONException;
import org.json.JSONObject;

//话题
public class Topic {
    public int topicId;
    public String topicTitle;
    public int discussCount;
    public String topicDescription;
    public String topicPic;
    public String topicLock;
    public int focusCount;
    public int userRelated;
    public String urlToken;
    public int mergedId;
    public String seoTitle;
    public int parentId;
    public int isParent;
    public int discussCountLastWeek;
    public int discussCountLastMonth;
    public int discussCountUpdate;

    public Topic(JSONObject jsonObject) {
        try {
            // getInt throws on a missing key or a value it cannot read as a number, which ends
            // parsing at that point.
            this.topicId = jsonObject.getInt("topic_id");
            this.topicTitle = jsonObject.getString("topic_title");
            this.discussCount = jsonObject.getInt("discuss_count");
            this.topicDescription = jsonObject.getString("topic_description");
            this.topicPic = jsonObject.getString("topic_pic");
            this.topicLock = jsonObject.getString("topic_lock");
            this.focusCount = jsonObject.getInt("focus_count");
            this.userRelated = jsonObject.getInt("user_related");
            this.urlToken = jsonObject.getString("url_token");
            this.mergedId = jsonObject.getInt("merged_id");
            this.seoTitle = jsonObject.getString("seo_title");
            this.parentId = jsonObject.getInt("parent_id");
            this.isParent = jsonObject.getInt("is_parent");
            // The three discuss_count_* values are read last, so they are the first lost when an
            // earlier key fails.
            this.discussCountLastWeek = jsonObject.getInt("discuss_count_last_week");
            this.discussCountLastMonth = jsonObject.getInt("discuss_count_last_month");
            this.discussCountUpdate = jsonObject.getInt("discuss_count_update");
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
