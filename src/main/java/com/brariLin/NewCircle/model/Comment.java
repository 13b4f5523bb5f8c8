/*
 * Builds a comment from a JSON object, with its author wrapped in User. A JSONException is caught
 * and printed, leaving the remaining fields at their defaults.
 */
package com.brariLin.NewCircle.model;

import com.brariLin.homePage.model.User;

import org.json.JSONException;
import org.json.JSONObject;

public class Comment {
    public int id;
    public int answerId;
    public int uid;
    public String message;
    public int time;
    public User user;

    public Comment(JSONObject jsonObject) {
        try {
            this.id = jsonObject.getInt("id");
            this.answerId = jsonObject.getInt("answer_id");
            this.uid = jsonObject.getInt("uid");
            this.message = jsonObject.getString("message");
            this.time = jsonObject.getInt("time");
            this.user = new User(jsonObject.getJSONObject("user"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
