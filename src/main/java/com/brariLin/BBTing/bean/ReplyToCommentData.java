/*
 * Pairs one reply with the list of its subreplies. Both fields are public and stay null until they
 * are set.
 */
package com.brariLin.BBTing.bean;

import com.brariLin.BBTing.bean.circle.Reply;

import java.util.List;

public class ReplyToCommentData {

    public Reply reply;
    public List<Reply> subreplies;

    @Override
    public String toString() {
        // Relies on Reply's toString for both the single reply and each list element.
        return "ReplyToCommentData{" +
                "reply=" + reply +
                ", subreplies=" + subreplies +
                '}';
    }

    public Reply getReply() {
        return reply;
    }

    public void setReply(Reply reply) {
        this.reply = reply;
    }

    public List<Reply> getSubreplies() {
        return subreplies;
    }

    public void setSubreplies(List<Reply> subreplies) {
        this.subreplies = subreplies;
    }
}
