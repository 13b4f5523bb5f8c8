/*
 * Reads a topic's id, title and picture from "topic_id", "topic_title" and "pic"; any failure is
 * printed and leaves later fields null.
 */
package com.brariLin.note;

import org.json.JSONObject;

public class Topic {
    public String id;
    public String title;
    public String pic;

    public Topic(JSONObject jsonObject)
    {
        try
        {
            id = jsonObject.getString("topic_id");
            title = jsonObject.getString("topic_title");
            pic = jsonObject.getString("pic");
        }catch (Exception e)
        {
            e.printStackTrace();
        }

    }
}
