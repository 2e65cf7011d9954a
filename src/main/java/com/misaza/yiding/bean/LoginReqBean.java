/*
 * Carries a username and password, which the constructor takes in username-then-password order.
 */
package com.misaza.yiding.bean;

public class LoginReqBean  {


    public LoginReqBean(String username,String password) {
        this.password = password;
        this.username = username;
    }
    public String password;
    public String username;

}
