// Stand-in for fastjson's JSONObject under its ProGuard name `com.a.a.e`: the real
// com.alibaba.fastjson.JSONObject with its getters under their obfuscated names.
package com.a.a;

import com.alibaba.fastjson.JSONObject;

import java.util.Map;

public class e extends JSONObject {

    e(Map<String, Object> map) {
        super(map);
    }

    /** getInteger(key). */
    public Integer m(String key) {
        return getInteger(key);
    }

    /** getString(key). */
    public String w(String key) {
        return getString(key);
    }
}
