// Stand-in for fastjson's JSON under its ProGuard name `com.a.a.a_2`: hands on to the real
// com.alibaba.fastjson.JSON.
package com.a.a;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class a_2 {

    /** toJSONString(object). */
    public static String a(Object object) {
        return JSON.toJSONString(object);
    }

    /** parseObject(text). */
    public static e b(String text) {
        JSONObject object = JSON.parseObject(text);
        return object == null ? null : new e(object.getInnerMap());
    }
}
