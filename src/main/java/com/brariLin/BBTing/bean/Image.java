/*
 * Serializable holder for five size variants of one image, kept as plain strings from smallest to
 * largest. Each field is public with a matching getter and setter. Nothing checks or fills in a
 * missing size, so any field may be null.
 */
package com.brariLin.BBTing.bean;

import java.io.Serializable;

/**
 * 图片
 */

public class Image implements Serializable {
    /**
     * A fixed ID lets previously serialized Image objects still be read after compatible class
     * edits; changing it makes those streams fail to load.
     */
    public static final long serialVersionUID = -5683263669916171030L;
    public String small;     //小图，最小图
    public String thumbnail; //缩略图
    public String medium;    //中图
    public String big;      //大图
    public String large;    //最大图

    public String getSmall() {
        return small;
    }

    public String getThumbnail() {
        return thumbnail;
    }

    public String getMedium() {
        return medium;
    }

    public String getBig() {
        return big;
    }


    public String getLarge() {
        return large;
    }

    public void setSmall(String small) {
        this.small = small;
    }

    public void setThumbnail(String thumbnail) {
        this.thumbnail = thumbnail;
    }

    public void setMedium(String medium) {
        this.medium = medium;
    }

    public void setBig(String big) {
        this.big = big;
    }

    public void setLarge(String large) {
        this.large = large;
    }

    @Override
    public String toString() {
        // Quotes each value, so a null field shows as 'null' inside quotes.
        return "Image{" +
                "small='" + small + '\'' +
                ", thumbnail='" + thumbnail + '\'' +
                ", medium='" + medium + '\'' +
                ", big='" + big + '\'' +
                ", large='" + large + '\'' +
                '}';
    }
}
