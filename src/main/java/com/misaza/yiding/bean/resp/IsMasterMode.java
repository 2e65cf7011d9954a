/*
 * Serializable wrapper for one isSeller flag, false by default.
 */
package com.misaza.yiding.bean.resp;

import java.io.Serializable;

public class IsMasterMode implements Serializable{
    public boolean isSeller;

}
