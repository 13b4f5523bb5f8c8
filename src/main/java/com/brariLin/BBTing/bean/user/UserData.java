/*
 * The login payload carried by UserResult, joining the token to the UserEntity. Only user and
 * done_baby_info have setters; token has just a getter. serialVersionUID is fixed at 1 for the
 * stored copy.
 */
package com.brariLin.BBTing.bean.user;

import java.io.Serializable;

/**
 * 登录结果：token、用户，done_baby_info 为 0 表示还没填宝宝资料；SharedPreUtil 序列化保存
 */
public class UserData implements Serializable {
    public static final long serialVersionUID = 1L;

    public String token;
    public UserEntity user;
    public int done_baby_info;

    public String getToken() {
        return token;
    }

    public UserEntity getUser() {
        return user;
    }

    public void setUser(UserEntity user) {
        this.user = user;
    }

    public int getDone_baby_info() {
        return done_baby_info;
    }

    public void setDone_baby_info(int done_baby_info) {
        this.done_baby_info = done_baby_info;
    }
}
