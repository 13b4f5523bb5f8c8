/*
 * Record for one topic: id, title and content, a list of images plus a separate single image, the
 * author, a favourite flag, three counters and the creation time as text. Fields are public, with
 * getters and setters that only read or assign them. The same type appears in DiscoveryData's two
 * topic lists and as the topic in TopicDetailData.
 */
package com.brariLin.BBTing.bean.circle;

import com.brariLin.BBTing.bean.Image;
import com.brariLin.BBTing.bean.user.UserEntity;

import java.util.List;

public class TopicData {
    public int id;
    public String title;
    public String content;
    /**
     * Independent of image below; nothing keeps the list and the single image consistent.
     */
    public List<Image> images;
    public Image image;
    public UserEntity author;
    /**
     * Boxed, so it can be null when never set; unboxing a null into a boolean throws
     * NullPointerException.
     */
    public Boolean is_favored;
    /**
     * These int counters default to 0 when unset, so zero views and "not provided" look the same.
     */
    public int pageview;
    public int comment_no;
    public int favor_no;
    /**
     * Kept as the raw string; no parsing or format check happens here.
     */
    public String created_time;

    public Image getImage() {
        return image;
    }

    public void setImage(Image image) {
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setImages(List<Image> images) {
        this.images = images;
    }

    public void setAuthor(UserEntity author) {
        this.author = author;
    }

    public void setIs_favored(Boolean is_favored) {
        this.is_favored = is_favored;
    }

    public void setPageview(int pageview) {
        this.pageview = pageview;
    }

    public void setComment_no(int comment_no) {
        this.comment_no = comment_no;
    }

    public void setFavor_no(int favor_no) {
        this.favor_no = favor_no;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public List<Image> getImages() {
        return images;
    }

    public UserEntity getAuthor() {
        return author;
    }

    public Boolean getIs_favored() {
        return is_favored;
    }

    public int getPageview() {
        return pageview;
    }

    public int getComment_no() {
        return comment_no;
    }

    public int getFavor_no() {
        return favor_no;
    }

    @Override
    public String toString() {
        // Prints the images list and the single image separately, each using Image's toString.
        return "TopicData{" +
                "id=" + id +
                ", title='" + title + '\'' +
                ", content='" + content + '\'' +
                ", images=" + images +
                ", image=" + image +
                ", author=" + author +
                ", is_favored=" + is_favored +
                ", pageview=" + pageview +
                ", comment_no=" + comment_no +
                ", favor_no=" + favor_no +
                ", created_time='" + created_time + '\'' +
                '}';
    }

    public String getCreated_time() {
        return created_time;
    }

    public void setCreated_time(String created_time) {
        this.created_time = created_time;
    }
}
