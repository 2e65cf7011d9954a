/*
 * Shows the masters loaded by the presenter, narrows them by typed text and jumps by initial
 * letter. Data flows from the presenter to setData and then to filter, which rebuilds shown and
 * names together so one list position indexes both. The text watcher reruns filter on each change.
 * The side bar scrolls to the first matching label, and a tap posts the chosen master before
 * closing.
 */
package com.misaza.yiding.ui.activity.master;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.ChooseMasterEvent;
import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.presenter.activity.master.MasterAllPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IMasterAllView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.widget.sortListView.ClearEditText;
import com.misaza.yiding.ui.widget.sortListView.SideBar;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;

/**
 * 选择作品的作者: all masters, filtered by the typed text. A tap posts ChooseMasterEvent(ds_id, name)
 * for the publish screen and closes this one.
 */
@BindPresenter(MasterAllPresenter.class)
public class MasterAllAcitivty extends BaseActivity<MasterAllPresenter> implements IMasterAllView {

    @BindView(R.id.filter_edit)
    ClearEditText filterEdit;
    @BindView(R.id.lv_master)
    ListView sortListView;
    @BindView(R.id.dialog)
    TextView dialog;
    @BindView(R.id.sidrbar)
    SideBar sideBar;

    /**
     * Every master from the server; shown holds the ones that match the filter, in the same order.
     */
    ArrayList<MasterCategoryListMode> masters = new ArrayList<>();
    ArrayList<MasterCategoryListMode> shown = new ArrayList<>();
    /**
     * Row labels for the adapter; filter fills it in the same loop as shown, so both always have
     * equal length and order.
     */
    ArrayList<String> names = new ArrayList<>();
    /**
     * Built over names itself, so filter's edits to names appear once notifyDataSetChanged is
     * called.
     */
    ArrayAdapter<String> adapter;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_master_all;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "选择作品的作者", true);
        // The view is attached before loadData so the presenter's callbacks have somewhere to go.
        getPresenter().setIView(this);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        sortListView.setAdapter(adapter);
        sortListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes shown, which lines up with the visible labels, so the posted id
                // and name belong to the tapped row.
                EventBus.getDefault().post(new ChooseMasterEvent(shown.get(position).ds_id, shown.get(position).name));
                finish();
            }
        });
        filterEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Runs on every edit, including clearing the box, and an empty string brings back
                // every master.
                filter(s.toString());
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
        sideBar.setTextView(dialog);
        sideBar.setOnTouchingLetterChangedListener(new SideBar.OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetterChanged(String letter) {
                // First label whose uppercased form starts with the letter wins; for example 'li ·
                // Painter' becomes 'LI · PAINTER' and matches 'L'.
                for (int i = 0; i < names.size(); i++) {
                    if (names.get(i).toUpperCase().startsWith(letter)) {
                        sortListView.setSelection(i);
                        return;
                    }
                }
                // Reached only when no label matched; '#' then jumps to the top, and any other
                // unmatched letter leaves the scroll position alone.
                if ("#".equals(letter)) {
                    sortListView.setSelection(0);
                }
            }
        });
        getPresenter().loadData();
    }

    private void filter(String text) {
        shown.clear();
        names.clear();
        for (MasterCategoryListMode m : masters) {
            // Empty text keeps every master. Otherwise a case-sensitive substring match on name or
            // title keeps it, and a null field never matches.
            if (text.isEmpty() || (m.name != null && m.name.contains(text))
                    || (m.title != null && m.title.contains(text))) {
                shown.add(m);
                // The label is the name alone when title is null or empty; name 'Li' with title
                // 'Painter' gives 'Li · Painter'.
                names.add(m.title == null || m.title.isEmpty() ? m.name : m.name + " · " + m.title);
            }
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public void setData(ArrayList<MasterCategoryListMode> data) {
        // Replaces the previous load rather than appending; null data leaves the list empty.
        masters.clear();
        if (data != null) {
            masters.addAll(data);
        }
        // Reapplies the text already typed so a reload keeps the user's current filter.
        filter(filterEdit.getText().toString());
    }

    @Override
    public void showLoading() {
        showLoadingAnim();
    }

    @Override
    public void hideLoading() {
        dissmissLoading();
    }

    @Override
    public void showFailedError(String error) {
    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }
}
