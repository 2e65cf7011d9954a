package com.misaza.yiding.bean.event;

import java.io.Serializable;

/**
 * 刷新IM的事件
 */
public class IMRefreshEvent implements Serializable {
}
