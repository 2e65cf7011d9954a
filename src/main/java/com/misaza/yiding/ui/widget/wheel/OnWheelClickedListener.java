package com.misaza.yiding.ui.widget.wheel;

public interface OnWheelClickedListener {
    /**
     * 条目点击事件
     *
     * @param wheel     the wheel view
     * @param itemIndex the item index
     */
    void onItemClicked(WheelView wheel, int itemIndex);
}
