package com.misaza.yiding.ui.widget.wheel;

/**
 * wheel适配器接口
 *
 */
public interface WheelAdapter {

    /**
     * wheel view 包含条目数
     *
     * @return the items count
     */
    int getItemsCount();

    /**
     * 通过条目中的索引获取对象
     *
     * @return the wheel view item
     */
    String getItem(int index);

    /**
     * 获取条目中字符串最大长度
     *
     * @return the maximum length of item string
     */
    int getMaximumLength();
}
