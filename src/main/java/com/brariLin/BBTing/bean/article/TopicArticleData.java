/*
 * An item of TopicArticleResult's list. Only one of article_id and topic_id applies, chosen by
 * issue_type. pageview and comment_no are plain int counts, and every field has a getter and no
 * setter.
 */
package com.brariLin.BBTing.bean.article;

/**
 * 专家/机构发布的话题或文章：issue_type 1 话题（topic_id），2 文章（article_id）
 */
public class TopicArticleData {
    public int issue_type;
    public int article_id;
    public int topic_id;
    public String title;
    public int pageview;
    public int comment_no;

    public int getIssue_type() {
        return issue_type;
    }

    public int getArticle_id() {
        return article_id;
    }

    public int getTopic_id() {
        return topic_id;
    }

    public String getTitle() {
        return title;
    }

    public int getPageview() {
        return pageview;
    }

    public int getComment_no() {
        return comment_no;
    }
}
