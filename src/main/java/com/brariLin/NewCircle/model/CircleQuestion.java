/*
 * Builds a circle question from a JSON object. Every scalar field, counts and flags included, is
 * read as a String, the user object is wrapped in User, and each attaches element becomes an
 * Attach. A JSONException at any key is caught and printed, so the caller can get a partly filled
 * object whose later fields are unset.
 */
package com.brariLin.NewCircle.model;

import com.brariLin.homePage.model.Attach;
import com.brariLin.homePage.model.User;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CircleQuestion {

    /**
     * Kept as a string like the counts below, so any numeric use needs parsing first.
     */
    public String questionId;
    public String questionContent;
    public String questionDetail;
    public String addTime;
    public String updateTime;
    public String publishedUid;
    public String answerCount;
    public String viewCount;
    public String lock;
    public String anonymous;
    public String thanksCount;
    public String diaryId;
    public String day;
    public String focus;
    public User user;
    public String thank;
    public String shareCount;
    public List<Attach> attaches;

    public CircleQuestion(JSONObject question) {
        try {
            this.questionId = question.getString("question_id");
            this.questionContent = question.getString("question_content");
            // Here question_detail is read as one plain string, while NewQuestion parses the same
            // key as an array of detail items.
            this.questionDetail = question.getString("question_detail");
            this.addTime = question.getString("add_time");
            this.updateTime = question.getString("update_time");
            this.publishedUid = question.getString("published_uid");
            this.answerCount = question.getString("answer_count");
            this.viewCount = question.getString("view_count");
            this.lock = question.getString("lock");
            this.anonymous = question.getString("anonymous");
            this.thanksCount = question.getString("thanks_count");
            this.diaryId = question.getString("diary_id");
            this.day = question.getString("day");
            this.focus = question.getString("focus");
            this.user = new User(question.getJSONObject("user"));
            this.thank = question.getString("thank");
            this.shareCount = question.getString("share_count");

            // Created only after all scalar fields and the user have parsed, so an earlier failure
            // leaves attaches null; an empty array gives an empty list.
            attaches = new LinkedList<>();
            for (int i = 0; i < question.getJSONArray("attaches").length(); i++) {
                attaches.add(new Attach(question.getJSONArray("attaches").getJSONObject(i)));
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
