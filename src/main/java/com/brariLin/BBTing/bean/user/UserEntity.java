/*
 * A user record shared by UserData, article owners, reply authors and UserEntityListResult. The
 * Baby it holds is serialised with it, so Baby must stay Serializable. setBaby is its only setter.
 */
package com.brariLin.BBTing.bean.user;

import com.brariLin.BBTing.bean.Image;

import java.io.Serializable;

/**
 * 用户；随 UserData 序列化保存，mobile 未绑定手机时为 null
 */
public class UserEntity implements Serializable {
    public static final long serialVersionUID = 1L;

    public int id;
    public String name;
    public Image avatar;
    public String mobile;
    public String gender;
    public Baby baby;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public Image getAvatar() {
        return avatar;
    }

    public String getMobile() {
        return mobile;
    }

    public String getGender() {
        return gender;
    }

    public Baby getBaby() {
        return baby;
    }

    public void setBaby(Baby baby) {
        this.baby = baby;
    }
}
