/*
 * Turns any object into a JSON string with one shared Gson instance.
 */
package com.misaza.yiding.util;

import com.google.gson.Gson;

public class GsonUtil {

    private static final Gson gson = new Gson();

    public static String GsonString(Object object) {
        return gson.toJson(object);
    }
}
