package com.misaza.yiding.ui.widget.wheel;

/**
 * 条目滚动监听接口
 *
 */
public interface OnWheelChangedListener {

    /**
     * 条目滚动时触发的事件
     *
     * @param wheel    wheel view
     * @param oldValue 旧条目
     * @param newValue 新条目
     */
    void onChanged(WheelView wheel, int oldValue, int newValue);
}
