/*
 * Holds the identity of a user who answered a question, filled from a JSON object, with field
 * defaults kept when parsing fails.
 */
package com.brariLin.user.model;

import org.json.JSONObject;

public class AnsweredUser {
    public String uid = "";
    public String userName = "测试用户";
    public String avatarFile = "";

    public AnsweredUser() {

    }

    public AnsweredUser(JSONObject jsonObject) {
        this();
        try {
            uid = jsonObject.getString("uid");
            userName = jsonObject.getString("user_name");
            // An empty value or the literal text "null" both count as no avatar and fall back to a
            // fixed default image path.
            if (jsonObject.getString("avatar_file") != null && jsonObject.getString("avatar_file").equals("") == false && jsonObject.getString("avatar_file").equals("null") == false)
                avatarFile = jsonObject.getString("avatar_file");
            else
                avatarFile = "000/00/00/04_avatar_min.jpg";
        } catch (Exception e) {
            // Fields parsed before a missing key keep their new values, and the later fields keep
            // their defaults.
            e.printStackTrace();
        }
    }
}
