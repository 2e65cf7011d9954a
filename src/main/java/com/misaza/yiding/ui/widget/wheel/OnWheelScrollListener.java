package com.misaza.yiding.ui.widget.wheel;

/**
 * 滚动事件监听接口
 *
 */
public interface OnWheelScrollListener {
    /**
     * 滚动开始时调用
     *
     * @param wheel the wheel view
     */
    void onScrollingStarted(WheelView wheel);

    /**
     * 滚动结束时调用
     *
     * @param wheel the wheel view
     */
    void onScrollingFinished(WheelView wheel);
}
