/*
 * Shows a category list in a popup whose height follows its content, marks the tapped row as
 * current, and reports its position to a caller-supplied ChooseCallback. The constructor inflates
 * popu_category, binds a CategoryPopuAdapter over categoryList and sizes the window;
 * showPopupWindow centres it over a view. Unlike the list popups that post on the EventBus,
 * choosing a row here does not dismiss the popup.
 */
package com.misaza.yiding.ui.popu;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterCategoryMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.adapter.CategoryPopuAdapter;

import java.util.ArrayList;

public class CategoryPopuwindow extends PopupWindow {
    int num = 1;
    // 布局
    private View contentView;
    private RecyclerView rv;
    CategoryPopuAdapter categoryPopuAdapter;

    public CategoryPopuwindow(final Activity context, ArrayList<MasterCategoryMode> categoryList, final ChooseCallback chooseCallback) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(context.LAYOUT_INFLATER_SERVICE);
        contentView = inflater.inflate(R.layout.popu_category, null);
        rv = (RecyclerView) contentView.findViewById(R.id.rv_popu);
        UiHelper.setVerticalRecyclerView(rv, context);
        categoryPopuAdapter = new CategoryPopuAdapter(R.layout.item_popu_category, categoryList);
        rv.setAdapter(categoryPopuAdapter);
        //点击事件
        categoryPopuAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // notifyDataSetChanged rebinds every row, so whatever the adapter draws for the
                // current position moves from the old row to the new one.
                categoryPopuAdapter.setCurrentPostion(position);
                categoryPopuAdapter.notifyDataSetChanged();
                // A null callback is allowed: the row is still marked as current, but no one is
                // told.
                if (chooseCallback != null)
                    chooseCallback.onChoose(position);
            }
        });


        int h = context.getWindowManager().getDefaultDisplay().getHeight();
        int w = context.getWindowManager().getDefaultDisplay().getWidth();
        this.setContentView(contentView);
        // The height follows the list and the width fills the window.
        this.setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);

        this.setFocusable(true);
        this.setOutsideTouchable(true);
        // 刷新状态
        this.update();
    }

    public void showPopupWindow(View view) {
        this.showAtLocation(view, Gravity.CENTER, 0, 0);
    }


    /**
     * Receives the zero-based adapter position of the tapped category; for example, 0 means the
     * first item in categoryList.
     */
    public interface ChooseCallback {
        void onChoose(int position);
    }
}
