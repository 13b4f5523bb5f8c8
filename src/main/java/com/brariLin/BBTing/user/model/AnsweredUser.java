/*
 * Builds a user record from a JSON object, with default values for any field the parse never
 * reaches.
 */
package com.brariLin.BBTing.user.model;

import org.json.JSONObject;

public class AnsweredUser {
    public String uid = "";
    public String userName= "测试用户";
    public String avatarFile = "";

    public AnsweredUser() {
    }

    public AnsweredUser(JSONObject json) {
        this();
        try {
            this.uid = json.getString("uid");
            this.userName = json.getString("user_name");
            // The literal text "null" counts as unset, just like an empty string.
            if (json.getString("avatar_file") != null && !json.getString("avatar_file").equals("") && !json.getString("avatar_file").equals("null")) {
                this.avatarFile = json.getString("avatar_file");
            } else {
                // Fall back to the default avatar when none is set
                this.avatarFile = "000/00/00/04_avatar_min.jpg";
            }
        } catch (Exception e) {
            // Fields parsed before a failing key keep their values, and later ones keep their
            // defaults. For example, a missing avatar_file leaves avatarFile as "" instead of the
            // fallback path.
            e.printStackTrace();
        }

    }
    
}
