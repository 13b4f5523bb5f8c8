// Stand-in for the Umeng social SDK's platform enum (SHARE_MEDIA, under its obfuscated name).
package com.umeng.socialize.c;

public enum c_2 {
    QQ, SINA, WEIXIN
}
