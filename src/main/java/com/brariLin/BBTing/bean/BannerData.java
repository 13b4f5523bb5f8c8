/*
 * A carousel entry, listed in HomeData.banners and read through getters only.
 */
package com.brariLin.BBTing.bean;

/**
 * 轮播图，id 是点开的话题 id
 */
public class BannerData {
    public int id;
    public Image image;

    public int getId() {
        return id;
    }

    public Image getImage() {
        return image;
    }
}
