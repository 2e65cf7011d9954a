package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 版本更新信息, handed to UpdateActivity as the "intent_update" extra.
 */
public class UpdateMode implements Serializable {

    /**
     * Compared as a float with the installed versionCode.
     */
    private String versionCode;
    private String versionName;
    /**
     * Where the package is downloaded from.
     */
    private String url;
    private String description;

    public String getVersionCode() {
        return versionCode;
    }

    public String getVersionName() {
        return versionName;
    }

    public String getUrl() {
        return url;
    }

    public String getDescription() {
        return description;
    }
}
