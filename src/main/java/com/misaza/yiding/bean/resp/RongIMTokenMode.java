/*
 * Serializable holder for a single token string.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

/**
 * 融云Token值的bean
 */

public class RongIMTokenMode implements Serializable {

    public String token;


}
