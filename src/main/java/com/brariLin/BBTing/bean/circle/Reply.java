/*
 * A reply to a topic. subreplies holds more Reply objects of the same type, so the tree can nest
 * as deep as the JSON goes. images lists the attached Image objects, and reply_time stays as text.
 */
package com.brariLin.BBTing.bean.circle;

import com.brariLin.BBTing.bean.Image;
import com.brariLin.BBTing.bean.user.UserEntity;

import java.util.List;

/**
 * 话题的回复，subreplies 是对它的回复
 */
public class Reply {
    public int id;
    public UserEntity user;
    public String content;
    public String reply_time;
    public List<Image> images;
    public List<Reply> subreplies;

    public int getId() {
        return id;
    }

    public UserEntity getUser() {
        return user;
    }

    public String getContent() {
        return content;
    }

    public String getReply_time() {
        return reply_time;
    }

    public List<Image> getImages() {
        return images;
    }

    public List<Reply> getSubreplies() {
        return subreplies;
    }
}
