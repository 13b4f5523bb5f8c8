/*
 * The sign-up details returned inside MyEventDetailResult.Data. Every field, gender and baby_age
 * included, is a string as the server sends it, with getters and no setters.
 */
package com.brariLin.BBTing.bean.event;

/**
 * 活动报名资料
 */
public class ApplicationData {
    public String name;
    public String gender;
    public String baby_age;
    public String mobile;
    public String city;
    public String address;

    public String getName() {
        return name;
    }

    public String getGender() {
        return gender;
    }

    public String getBaby_age() {
        return baby_age;
    }

    public String getMobile() {
        return mobile;
    }

    public String getCity() {
        return city;
    }

    public String getAddress() {
        return address;
    }
}
