/*
 * Builds a question from a JSON object. Most fields are read as strings, but question_detail is an
 * array that AnalysisJSON.getData turns into a list of QuestionDetail items, and user is wrapped
 * in User. A JSONException at any key is caught and printed, so that field and all fields read
 * after it keep their defaults.
 */
package com.brariLin.NewCircle.model;

import com.brariLin.NewCircle.util.AnalysisJSON;
import com.brariLin.homePage.model.User;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class NewQuestion {

    public String questionId;
    public String questionContent;
    /**
     * Holds the parsed detail items, which share their element type with the rows ImgTxtAdapter
     * draws as either text or image.
     */
    public List<QuestionDetail> questionDetailList;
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
    public String favorite;
    public String favoriteCount;

    public NewQuestion(JSONObject question) {
        try {
            this.questionId = question.getString("question_id");
            this.questionContent = question.getString("question_content");
            // Read third, so a malformed question_detail array leaves this list and every later
            // field null.
            this.questionDetailList = AnalysisJSON.getData(question.getJSONArray("question_detail"));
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
            // favorite and favoriteCount are read last, so any earlier failure leaves both null.
            this.favorite = question.getString("favorite");
            this.favoriteCount = question.getString("favorite_count");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
