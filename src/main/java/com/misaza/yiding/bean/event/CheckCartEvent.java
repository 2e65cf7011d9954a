package com.misaza.yiding.bean.event;

/**
 * 通知主页购物车进行刷新的事件
 */
public class CheckCartEvent {
}
