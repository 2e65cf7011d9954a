package com.zhy.view.flowlayout;

import android.view.View;

import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Stand-in for zhy's TagAdapter (com.zhy.view.flowlayout), which no registry serves: supplies one
 * view per item of a caller-owned list to a TagFlowLayout. notifyDataChanged() makes the layout
 * rebuild its tags; setSelectedList(...) names the tags that start selected on every rebuild.
 */
public abstract class TagAdapter<T> {

    interface OnDataChangedListener {
        void onChanged();
    }

    private final List<T> datas;
    private final Set<Integer> preChecked = new HashSet<>();
    private OnDataChangedListener listener;

    public TagAdapter(List<T> datas) {
        this.datas = datas;
    }

    public abstract View getView(FlowLayout parent, int position, T t);

    public int getCount() {
        return datas == null ? 0 : datas.size();
    }

    public T getItem(int position) {
        return datas.get(position);
    }

    /** Rebuilds the TagFlowLayout's tags from the list: the selection goes back to the pre-selected set. */
    public void notifyDataChanged() {
        if (listener != null) {
            listener.onChanged();
        }
    }

    /** These positions become the selection now and after every notifyDataChanged(). */
    public void setSelectedList(int... positions) {
        Set<Integer> set = new HashSet<>();
        for (int p : positions) {
            set.add(p);
        }
        setSelectedList(set);
    }

    /** The same, for a set of positions. */
    public void setSelectedList(Set<Integer> positions) {
        preChecked.clear();
        preChecked.addAll(positions);
        notifyDataChanged();
    }

    Set<Integer> getPreCheckedList() {
        return preChecked;
    }

    void setOnDataChangedListener(OnDataChangedListener listener) {
        this.listener = listener;
    }
}
