/*
 * An institution record: the data of SchoolDetailResult and an item of SchoolListResult. Contact
 * and description fields such as tel, business and qualification are plain strings, is_certified
 * is a boolean and avatar is an Image. The field acitivity and its getter getAcitivity share that
 * spelling, so renaming either one changes the name the parser matches.
 */
package com.brariLin.BBTing.bean.school;

import com.brariLin.BBTing.bean.Image;

/**
 * 机构；praise、popularity、acitivity 是星级
 */
public class SchoolData {
    public int id;
    public String name;
    public String tel;
    public String area;
    public String business;
    public String qualification;
    public String profile;
    public boolean is_certified;
    public Image avatar;
    public int praise;
    public int popularity;
    public int acitivity;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getTel() {
        return tel;
    }

    public String getArea() {
        return area;
    }

    public String getBusiness() {
        return business;
    }

    public String getQualification() {
        return qualification;
    }

    public String getProfile() {
        return profile;
    }

    public boolean getIs_certified() {
        return is_certified;
    }

    public Image getAvatar() {
        return avatar;
    }

    public int getPraise() {
        return praise;
    }

    public int getPopularity() {
        return popularity;
    }

    public int getAcitivity() {
        return acitivity;
    }
}
