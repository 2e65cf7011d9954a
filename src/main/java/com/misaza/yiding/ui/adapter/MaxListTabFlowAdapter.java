/*
 * Shows product options as list rows, each with a title and a TagFlowLayout of that option's
 * values built by SpecificationAdapter. A tag tap records the value's position in the chosen map
 * under the row's position. That map is the only selection state: getView restores each row's
 * selected tag from it, extraPrice sums the chosen values' prices for ChooseTagCallback, and
 * getOptiondatas turns the same entries into cart option beans.
 */
package com.misaza.yiding.ui.adapter;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.AddCartReqMode;
import com.misaza.yiding.bean.resp.GoodsDetailsMode;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Rows of the spec picker: one row per product option, its title above a tag cloud of the values.
 * One value can be chosen per option; each choice reports the sum of the chosen values' prices.
 */
public class MaxListTabFlowAdapter extends BaseAdapter {

    /**
     * Told the extra price of all chosen values together, e.g. "120.00".
     */
    public interface ChooseTagCallback {
        /**
         * Called on every tag tap with the total in plain notation, e.g. values priced "10.5" and
         * "20" give "30.5".
         */
        void onChoose(String price);
    }

    /**
     * Never null: a null list becomes empty, so getCount returns 0 and no row is built.
     */
    private final List<GoodsDetailsMode.OptionBean> options;
    private final Activity activity;
    /**
     * Called without a null check on each tap, so it must be non-null.
     */
    private final ChooseTagCallback callback;
    /**
     * Option position to the position of its chosen value.
     */
    private final Map<Integer, Integer> chosen = new LinkedHashMap<>();

    public MaxListTabFlowAdapter(List<GoodsDetailsMode.OptionBean> options, Activity activity, ChooseTagCallback callback) {
        this.options = options == null ? new ArrayList<GoodsDetailsMode.OptionBean>() : options;
        this.activity = activity;
        this.callback = callback;
    }

    /**
     * The chosen values as the cart's custom options; empty when nothing is chosen.
     */
    public ArrayList<AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean.CustomOptionsBean> getOptiondatas() {
        ArrayList<AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean.CustomOptionsBean> list = new ArrayList<>();
        // LinkedHashMap keeps the order in which options were first chosen; choosing another value
        // of the same option replaces the entry without moving it.
        for (Map.Entry<Integer, Integer> e : chosen.entrySet()) {
            GoodsDetailsMode.OptionBean option = options.get(e.getKey());
            // The key is the option's row position and the value is the tag position, so both
            // index the same options list that getView showed.
            list.add(new AddCartReqMode.CartItemBean.ProductOptionBean.ExtensionAttributesBean.CustomOptionsBean(
                    option.getOption_id(), option.getValue().get(e.getValue()).getOption_type_id()));
        }
        return list;
    }

    @Override
    public int getCount() {
        return options.size();
    }

    @Override
    public Object getItem(int position) {
        return options.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled row is reused, so the title, tags and listener below are set again on every
        // bind.
        View v = convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.item_max_list_tab_flow, parent, false);
        GoodsDetailsMode.OptionBean option = options.get(position);
        ((TextView) v.findViewById(R.id.tv_option_title)).setText(option.getTitle());
        final TagFlowLayout tfl = (TagFlowLayout) v.findViewById(R.id.tfl_option);
        // A fresh SpecificationAdapter is made per bind, with an empty list when the option has no
        // values, so the row starts unselected until it is restored from chosen.
        final SpecificationAdapter adapter = new SpecificationAdapter(activity,
                option.getValue() == null ? new ArrayList<GoodsDetailsMode.OptionBean.ValueBean>() : option.getValue());
        tfl.setAdapter(adapter);
        if (chosen.containsKey(position)) {
            adapter.setSelectedList(chosen.get(position));
        }
        tfl.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int valuePosition, FlowLayout parent) {
                // put keeps one value per option: tapping another tag in this row overwrites the
                // earlier choice.
                chosen.put(position, valuePosition);
                adapter.setSelectedList(valuePosition);
                // The total covers all options chosen so far, e.g. option 0 value 1 priced "5"
                // plus option 2 value 0 priced "12.5" reports "17.5".
                callback.onChoose(extraPrice().toPlainString());
                return true;
            }
        });
        return v;
    }

    private BigDecimal extraPrice() {
        BigDecimal sum = BigDecimal.ZERO;
        for (Map.Entry<Integer, Integer> e : chosen.entrySet()) {
            String price = options.get(e.getKey()).getValue().get(e.getValue()).getPrice();
            // A null or empty price adds nothing; any other text must parse as a BigDecimal, or
            // the constructor throws NumberFormatException.
            sum = price == null || price.isEmpty() ? sum : sum.add(new BigDecimal(price));
        }
        return sum;
    }
}
