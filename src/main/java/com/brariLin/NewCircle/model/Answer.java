/*
 * Builds an answer from a JSON object. Scalar fields are read by key, the answer_content array
 * goes through AnalysisJSON.getData, and each element of the comments array becomes a Comment. A
 * JSONException is caught and printed, so the key that failed and every field read after it keep
 * their defaults of 0 or null.
 */
package com.brariLin.NewCircle.model;

import com.brariLin.NewCircle.util.AnalysisJSON;
import com.brariLin.homePage.model.User;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Answer {
    public int answerId;
    public int questionId;
    public List<QuestionDetail> answerContent;
    public String addTime;
    public int againstCount;
    public int agreeCount;
    public int uid;
    public String commentCount;
    public int anonymous;
    public User user;
    public LinkedList<Comment> comments;

    public Answer(JSONObject jsonObject) {
        try {
            this.answerId = jsonObject.getInt("answer_id");
            this.questionId = jsonObject.getInt("question_id");
            this.answerContent = AnalysisJSON.getData(jsonObject.getJSONArray("answer_content"));
            this.addTime = jsonObject.getString("add_time");
            this.againstCount = jsonObject.getInt("against_count");
            this.agreeCount = jsonObject.getInt("agree_count");
            this.uid = jsonObject.getInt("uid");
            this.commentCount = jsonObject.getString("comment_count");
            this.anonymous = jsonObject.getInt("anonymous");
            this.user = new User(jsonObject.getJSONObject("user"));
            // The list is created only after every earlier key has parsed, so a failure above
            // leaves comments null; an empty comments array gives an empty list.
            comments = new LinkedList<>();
            // The comments array is looked up again for the bound check and for each element.
            for (int i = 0; i < jsonObject.getJSONArray("comments").length(); i++) {
                comments.add(new Comment(jsonObject.getJSONArray("comments").getJSONObject(i)));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
