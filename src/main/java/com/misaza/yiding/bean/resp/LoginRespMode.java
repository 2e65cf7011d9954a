/*
 * Serializable response with a customer_token string and a status flag.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class LoginRespMode implements Serializable {

    public String customer_token;
    public boolean status;


}
