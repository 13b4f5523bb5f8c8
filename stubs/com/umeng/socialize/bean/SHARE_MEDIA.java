// Stand-in for the Umeng social SDK's platform enum (SHARE_MEDIA).
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, SINA, WEIXIN
}
