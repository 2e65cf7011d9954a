/*
 * Serializable pair of a user_id and a customer_token string.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 登录后保存用户信息的bean
 */

public class LoginMode implements Serializable {

    public String user_id;
    public String customer_token;


}
