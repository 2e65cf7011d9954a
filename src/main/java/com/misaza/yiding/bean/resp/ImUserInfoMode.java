/*
 * Serializable chat user record with userId, user_name and avatar strings.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 用于IM聊天获取用户信息是一个bean
 */

public class ImUserInfoMode implements Serializable {

    public String userId;
    public String user_name;
    public String avatar;


}
