/*
 * Holds the data for a discovery screen: a list of articles and two separate lists of topics, one
 * under topics_with_image and one under topics_with_title. Fields are public and the accessors
 * only read or replace whole lists. No list is initialised, so each one is null until assigned.
 */
package com.brariLin.BBTing.bean;

import com.brariLin.BBTing.bean.article.ArticleData;
import com.brariLin.BBTing.bean.circle.TopicData;

import java.util.List;

public class DiscoveryData {
    public List<ArticleData> articles;
    public List<TopicData> topics_with_image;
    public List<TopicData> topics_with_title;

    public List<ArticleData> getArticles() {
        return articles;
    }

    public void setArticles(List<ArticleData> articles) {
        this.articles = articles;
    }

    public List<TopicData> getTopics_with_image() {
        return topics_with_image;
    }

    public void setTopics_with_image(List<TopicData> topics_with_image) {
        this.topics_with_image = topics_with_image;
    }

    public List<TopicData> getTopics_with_title() {
        return topics_with_title;
    }

    public void setTopics_with_title(List<TopicData> topics_with_title) {
        this.topics_with_title = topics_with_title;
    }

    @Override
    public String toString() {
        // The output depends on the toString of each list element, ArticleData and TopicData.
        return "DiscoveryData{" +
                "articles=" + articles +
                ", topics_with_image=" + topics_with_image +
                ", topics_with_title=" + topics_with_title +
                '}';
    }
}
