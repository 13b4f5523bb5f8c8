/*
 * The home screen payload, carried as the data of HomeListResult. Each of its three lists holds a
 * different bean type.
 */
package com.brariLin.BBTing.bean;

import com.brariLin.BBTing.bean.article.ArticleData;
import com.brariLin.BBTing.bean.circle.TopicData;

import java.util.List;

/**
 * 首页：轮播图、文章、话题
 */
public class HomeData {
    public List<BannerData> banners;
    public List<ArticleData> articles;
    public List<TopicData> topics;

    public List<BannerData> getBanners() {
        return banners;
    }

    public List<ArticleData> getArticles() {
        return articles;
    }

    public List<TopicData> getTopics() {
        return topics;
    }
}
