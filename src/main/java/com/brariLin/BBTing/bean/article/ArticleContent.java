/*
 * An element of the content list in ArticleDetailResult.Data; its fields are public and have
 * getters but no setters.
 */
package com.brariLin.BBTing.bean.article;

import com.brariLin.BBTing.bean.Image;

/**
 * 文章内容的一段：有 image 的是图片，否则是文字 text
 */
public class ArticleContent {
    public Image image;
    public String text;

    public Image getImage() {
        return image;
    }

    public String getText() {
        return text;
    }
}
