/*
 * A baby profile held in UserEntity, so it is serialised along with UserData. Unlike the response
 * beans, it has a setter for each field. All four fields are strings, birthday included.
 * serialVersionUID is fixed at 1, so stored copies keep loading while the fields stay compatible.
 */
package com.brariLin.BBTing.bean.user;

import java.io.Serializable;

/**
 * 宝宝资料
 */
public class Baby implements Serializable {
    public static final long serialVersionUID = 1L;

    public String name;
    public String gender;
    public String birthday;
    public String city;

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getCity() {
        return city;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
