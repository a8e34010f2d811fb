/*
 * Wraps fastjson for parsing and serializing, and uses org.json only to test whether text is a
 * JSON object.
 */
package com.alritro.repository.util;

import com.alibaba.fastjson.JSON;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public final class JsonUtils {

    /**
     * Returns false for arrays or malformed text, since JSONObject throws JSONException for
     * anything that is not an object.
     */
    public static boolean isJsonObj(String text) {
        try {
            new JSONObject(text);
            return true;
        } catch (JSONException e) {
            return false;
        }
    }

    public static <T> List<T> jsonToList(String text, Class<T> clazz) {
        return JSON.parseArray(text, clazz);
    }

    public static <T> T toBean(String text, Class<T> clazz) {
        return JSON.parseObject(text, clazz);
    }

    public static String toString(Object obj) {
        return JSON.toJSONString(obj);
    }

}
