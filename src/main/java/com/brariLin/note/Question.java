/*
 * Holds one question record parsed from a JSON object. The constructor copies thirty string fields
 * from matching snake_case keys, then builds an Attach for each element of the "attaches" array.
 * Every value, including counts and flags, is stored as the text getString returns. A missing key
 * raises JSONException, which is printed and swallowed, so the object is still constructed but
 * fields after the failing key remain null.
 */
package com.brariLin.note;

import java.util.LinkedList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Question
{
    public String questionId;
    public String questionContent;
    public String questionDetail;
    public String addTime;
    public String updateTime;
    public String publishedUid;
    public String answerCount;
    public String answerUsers;
    public String viewCount;
    public String focusCount;
    public String commentCount;
    public String categoryId;
    public String agreeCount;
    public String againstCount;
    public String bestAnswer;
    public String hasAttach;
    public String unverifiedModify;
    public String unverifiedModifyCount;
    public String lastAnswer;
    public String popularValue;
    public String popularValueUpdate;
    public String lock;
    public String anonymous;
    public String thanksCount;
    public String questionContentFulltext;
    public String isRecommend;
    public String weiboMsgId;
    public String receivedEmailId;
    public String chapterId;
    public String sort;
    public List<Attach> attaches;

    /**
     * No field is validated or defaulted here, so a caller can only tell a failed parse from a
     * successful one by checking fields for null.
     */
    public Question(JSONObject jsonObject)
    {
        try {
            // The order matters: attaches is created only after all scalar keys succeed, so any
            // missing scalar key leaves attaches null rather than empty.
            questionId = jsonObject.getString("question_id");
            questionContent = jsonObject.getString("question_content");
            questionDetail = jsonObject.getString("question_detail");
            addTime = jsonObject.getString("add_time");
            updateTime = jsonObject.getString("update_time");
            publishedUid = jsonObject.getString("published_uid");
            answerCount = jsonObject.getString("answer_count");
            answerUsers = jsonObject.getString("answer_users");
            viewCount = jsonObject.getString("view_count");
            focusCount = jsonObject.getString("focus_count");
            commentCount = jsonObject.getString("comment_count");
            categoryId = jsonObject.getString("category_id");
            agreeCount = jsonObject.getString("agree_count");
            againstCount = jsonObject.getString("against_count");
            bestAnswer = jsonObject.getString("best_answer");
            hasAttach = jsonObject.getString("has_attach");
            unverifiedModify = jsonObject.getString("unverified_modify");
            unverifiedModifyCount = jsonObject.getString("unverified_modify_count");
            lastAnswer = jsonObject.getString("last_answer");
            popularValue = jsonObject.getString("popular_value");
            popularValueUpdate = jsonObject.getString("popular_value_update");
            lock = jsonObject.getString("lock");
            anonymous = jsonObject.getString("anonymous");
            thanksCount = jsonObject.getString("thanks_count");
            questionContentFulltext = jsonObject.getString("question_content_fulltext");
            isRecommend = jsonObject.getString("is_recommend");
            weiboMsgId = jsonObject.getString("weibo_msg_id");
            receivedEmailId = jsonObject.getString("received_email_id");
            chapterId = jsonObject.getString("chapter_id");
            sort = jsonObject.getString("sort");

            // Created before the array is looked up, so a missing "attaches" key leaves an empty
            // list instead of null.
            attaches = new LinkedList<Attach>();
            //attaches
            JSONArray attacharray = jsonObject.getJSONArray("attaches");
            // Each element must be a JSON object. A non-object element throws and ends the loop,
            // keeping the attachments added so far.
            for (int i = 0; i < attacharray.length(); i++) {
                Attach attachs = new Attach(attacharray.getJSONObject(i));
                attaches.add(attachs);
            }

        }catch (JSONException e)
        {
            e.printStackTrace();
        }

    }
}
