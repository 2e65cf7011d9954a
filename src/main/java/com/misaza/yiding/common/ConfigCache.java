/*
 * Keeps app-wide data in static fields shared by every caller: the address list, looked up first
 * in memory, then as JSON in SharedPreferences, then from the server, plus a fixed two-entry list
 * from getGendarData.
 */
package com.misaza.yiding.common;

import android.content.Context;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.bean.Addressbean;
import com.misaza.yiding.bean.ConfigDesMode;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class ConfigCache {

    public static UserBean userBean;
    public static ArrayList<ConfigDesMode> configDesModes;
    public static ArrayList<Addressbean> list;

    /**
     * A null or empty list returns early, so the JSON already stored under SHARE_ADDRESS stays as
     * it was.
     */
    public static void saveAddressLocal(ArrayList<Addressbean> list, Context ct) {
        if(list == null || list.size()==0){
            return;
        }
        String json = new Gson().toJson(list);
        SharedPreferencesTool.setEditor(ct, Const.SHARE_ADDRESS, json);
    }

    public static ArrayList<Addressbean> getAddressLocal(Context ct) {
        // Only a non-empty in-memory list is returned directly; an empty one falls through to the
        // stored JSON.
        if(ConfigCache.list != null && ConfigCache.list.size() != 0){
            return ConfigCache.list;
        }
        String json = SharedPreferencesTool.getSharedPreferences(ct, Const.SHARE_ADDRESS, "");
        if(!TextUtils.isEmpty(json)){
            ConfigCache.list = new Gson().fromJson(json, new TypeToken<ArrayList<Addressbean>>(){}.getType());
            return ConfigCache.list;
        }
        // With nothing stored, the caller gets this empty list while the request runs; a later
        // success swaps in a new list object, which only later calls see.
        ConfigCache.list = new ArrayList<>();
        getAddressData();
        return ConfigCache.list;
    }

    private static void getAddressData(){
        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_ADDRESS)).execute(new StringCallback() {
            @Override
            public void onSuccess(Response<String> response) {
                // The parsed list goes into memory only and is not written to SharedPreferences
                // here.
                ConfigCache.list = new Gson().fromJson(response.body(), new TypeToken<ArrayList<Addressbean>>(){}.getType());
            }
        });
    }

    public static ArrayList<ConfigDesMode> getGendarData(){
        // Built once on the first call; later calls return the same list, holding codes "1" and
        // "2" in that order.
        if(configDesModes == null ){
            configDesModes = new ArrayList<>();
            ConfigDesMode man = new ConfigDesMode();
            man.code ="1";
            man.name ="男";
            ConfigDesMode women = new ConfigDesMode();
            women.code ="2";
            women.name ="女";

            configDesModes.add(man);
            configDesModes.add(women);
        }
        return configDesModes;
    }
}
