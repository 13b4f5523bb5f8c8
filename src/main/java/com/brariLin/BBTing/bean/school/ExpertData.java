/*
 * An expert profile, used as ExpertDetailResult's data, as an item of ExpertListResult, and as the
 * answering specialist in ConsultationAnswerData. Apart from id, the avatar Image and the
 * is_certified flag, every field is free text, including gender, area and education. Fields are
 * public and read through getters with no setters, and getIs_certified keeps the JSON-style name.
 */
package com.brariLin.BBTing.bean.school;

import com.brariLin.BBTing.bean.Image;

/**
 * 专家
 */
public class ExpertData {
    public int id;
    public String name;
    public String experience;
    public String organization;
    public String gender;
    public String position;
    public String area;
    public String education;
    public String profile;
    public boolean is_certified;
    public Image avatar;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getExperience() {
        return experience;
    }

    public String getOrganization() {
        return organization;
    }

    public String getGender() {
        return gender;
    }

    public String getPosition() {
        return position;
    }

    public String getArea() {
        return area;
    }

    public String getEducation() {
        return education;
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
}
