/*
 * Wraps the single chat user id returned for customer service.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 客服的聊天id
 */
public class CustomServiceMode implements Serializable {

    private String userId;

    public String getUserId() {
        return userId;
    }
}
