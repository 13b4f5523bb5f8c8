/*
 * An article summary shared by HomeData.articles and ArticleListResult. It has an owner, a full
 * UserEntity, besides the plain author string. Every field is public with a getter and no setter.
 * created_time is kept as the server's text and is not parsed here.
 */
package com.brariLin.BBTing.bean.article;

import com.brariLin.BBTing.bean.Image;
import com.brariLin.BBTing.bean.user.UserEntity;

/**
 * 文章
 */
public class ArticleData {
    public int id;
    public Image icon;
    public String category;
    public String title;
    public UserEntity owner;
    public String description;
    public String author;
    public String created_time;

    public int getId() {
        return id;
    }

    public Image getIcon() {
        return icon;
    }

    public String getCategory() {
        return category;
    }

    public String getTitle() {
        return title;
    }

    public UserEntity getOwner() {
        return owner;
    }

    public String getDescription() {
        return description;
    }

    public String getAuthor() {
        return author;
    }

    public String getCreated_time() {
        return created_time;
    }
}
