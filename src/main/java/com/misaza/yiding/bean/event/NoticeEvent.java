package com.misaza.yiding.bean.event;

import java.io.Serializable;

public class NoticeEvent implements Serializable {
    /**
     * 下标
     */
    public int index;
    /**
     * 其他模块切换到消息界面时 需要告诉消息医界面显示哪个子界面
     * 0 表示切换到 我的信件
     * 1 表示切换到 推送消息
     * 2 表示切换到 互动消息
     * 3 表示切换到 融云
     */
    public String type;

    /**
     * 0 我的信件
     * 1 推送消息
     * 2 互动消息
     * 3 融云
     * @param type
     * @param index
     */
    public NoticeEvent(String type,int index) {
        // The type is a string, "0" to "3", matching the sub-screens listed above.
        this.index = index;
        this.type = type;
    }

    /**
     * Leaves type null and index 0.
     */
    public NoticeEvent() {
    }
}
