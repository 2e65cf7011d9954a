/*
 * Field-less marker event; it carries no data, so its type alone is the signal.
 */
package com.misaza.yiding.bean.event;

import java.io.Serializable;

public class MessageRefreshEvent implements Serializable {
}
