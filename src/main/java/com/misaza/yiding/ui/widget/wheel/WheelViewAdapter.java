package com.misaza.yiding.ui.widget.wheel;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

/**
 * wheel view的适配器接口
 *
 */
public interface WheelViewAdapter {
    /**
     * 获取条目数
     *
     * @return 条目数
     */
    int getItemsCount();

    /**
     * 通过指定索引获得view
     *
     * @param index        条目索引
     * @param cachedView   旧view对象
     * @param parent       父view
     * @return wheel view item
     */
    View getItem(int index, View cachedView, ViewGroup parent);

    /**
     * 获取空view,当索引找不到时，用空view填充，用来完成无限滚动模式
     *
     * @param cachedView the cached view
     * @param parent     父view
     * @return empty item view or null
     */
    View getEmptyItem(View cachedView, ViewGroup parent);

    /**
     * wheel view 注册观察者对象
     *
     * @param observer 观察者对象
     */
    void registerDataSetObserver(DataSetObserver observer);

    /**
     * wheel view 取消观察者对象
     *
     * @param observer 观察者对象
     */
    void unregisterDataSetObserver(DataSetObserver observer);
}
