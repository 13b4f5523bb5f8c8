/*
 * Holds one question shown on the home page, parsed from a JSON object together with its detail
 * list, author and counters. Parsing runs top to bottom inside one try block, so the first missing
 * or mistyped key logs the error and leaves every later field null, shareCount included. All
 * counters are kept as the strings the server sent.
 */
package com.brariLin.homePage.model;

import com.brariLin.NewCircle.model.QuestionDetail;
import com.brariLin.NewCircle.util.AnalysisJSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HomePageQuestion {

    public String questionId;// 问题ID
    public String questionContent;// 问题内容
    public List<QuestionDetail> questionDetail;// 问题详情
    public String addTime;// 添加时间
    public String updateTime;// 更新时间
    public String publishedUid;// 发送问题的用户id
    public String answerCount;// 问题的回答数
    public String viewCount;// 问题被查看数
    public String lock;// 问题是否被锁定
    public String anonymous;// 匿名
    public String thanksCount;// 问题的感谢数
    public String diaryId;// 问题相关的日记ID
    public String day;// 问题创建到现在的时间
    public String focus;// 问题被关注数
    public User user;// 用户
    public String thank;// 感谢


    public HomePageQuestion(JSONObject question) {

        try {
            questionId = question.getString("question_id");
            questionContent = question.getString("question_content");
            // The question_detail array is handed to AnalysisJSON.getData, which builds the
            // QuestionDetail list.
            questionDetail = AnalysisJSON
                    .getData(question.getJSONArray("question_detail"));
            addTime = question.getString("add_time");
            updateTime = question.getString("update_time");
            publishedUid = question.getString("published_uid");
            answerCount = question.getString("answer_count");
            viewCount = question.getString("view_count");
            lock = question.getString("lock");
            anonymous = question.getString("anonymous");
            thanksCount = question.getString("thanks_count");
            diaryId = question.getString("diary_id");
            day = question.getString("day");
            focus = question.getString("focus");
            // The author is a nested user object parsed by User.
            user = new User(question.getJSONObject("user"));
            thank = question.getString("thank");
            shareCount = question.getString("share_count");
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }

	/**
	 * Declared after the constructor but set as its last step from share_count.
	 */
	public String shareCount;

}
