/*
 * Keeps search keywords in a static list and mirrors it to SharedPreferences as JSON;
 * getHistoryData reloads the list from storage, and saveLocal rewrites the whole stored list after
 * each new keyword.
 */
package com.misaza.yiding.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

import java.util.ArrayList;

public class SearchCache {

    public static ArrayList<String> localSearchHistory = new ArrayList<>();

    public static void saveLocal(String keywords, Context ct){
        // Exact, case-sensitive matches are skipped, so each keyword appears once; if
        // getHistoryData has not loaded the list first, the write below replaces the stored
        // history with only the in-memory entries.
        for(String str : localSearchHistory) {
            if(str.equals(keywords)){
                return;
            }
        }
        localSearchHistory.add(keywords);
        saveLocalJson(ct);
    }

    private static void saveLocalJson(Context ct){
        String json = new Gson().toJson(localSearchHistory);
        SharedPreferencesTool.setEditor(ct, Const.SHARE_SEARCH_CACHE, json);
    }

    public static void clear(Context ct){
        localSearchHistory.clear();
        SharedPreferencesTool.setEditor(ct, Const.SHARE_SEARCH_CACHE, "");
    }

    public static ArrayList<String> getHistoryData(Context ct){
        String json = SharedPreferencesTool.getSharedPreferences(ct, Const.SHARE_SEARCH_CACHE, "");
        if(TextUtils.isEmpty(json)){
             // When nothing is stored, a fresh empty list is returned and the static list is left
             // as it is.
             return new ArrayList<>();
        }
        localSearchHistory.clear();
        ArrayList<String> saved = new Gson().fromJson(json, new TypeToken<ArrayList<String>>(){}.getType());
        localSearchHistory.addAll(saved);
        return localSearchHistory;
    }
}
