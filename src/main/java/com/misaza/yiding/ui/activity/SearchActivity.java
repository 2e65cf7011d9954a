/*
 * Searches products and technicians by keyword. Before a search it shows saved history tags from
 * SearchCache and hot keywords fetched by the presenter. A search can start from the keyboard's
 * Enter key, a hot keyword or a history tag. Each start hides the pre-search panel and asks the
 * presenter for products and technicians with pageNum 1 and pageSize 10. The presenter answers
 * through setProductdsResault and setMasterResault. These replace the lists the adapters draw
 * from, toggle each section and its "more" row, and then re-check the empty view. Every list is
 * changed in place and followed by a notify call, so the adapters and the data stay in step.
 */
package com.misaza.yiding.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.common.SearchCache;
import com.misaza.yiding.presenter.activity.SearchPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ISearchView;
import com.misaza.yiding.ui.adapter.FoundAdapter;
import com.misaza.yiding.ui.adapter.HomeAdapter;
import com.misaza.yiding.ui.adapter.HotkeywordsAdapter;
import com.misaza.yiding.ui.adapter.SearchHistoryAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;

/**
 * 搜索产品和技师
 */
@BindPresenter(SearchPresenter.class)
public class SearchActivity extends BaseActivity<SearchPresenter> implements ISearchView {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_before_search)
    LinearLayout llBeforeSearch;
    @BindView(R.id.tfl_search_history)
    TagFlowLayout tflSearchHistory;
    @BindView(R.id.tv_clear)
    TextView tvClear;
    @BindView(R.id.rv_search_hot)
    RecyclerView rvSearchHot;
    @BindView(R.id.rv_search_goods)
    RecyclerView rvSearchGoods;
    @BindView(R.id.rl_more_goods)
    RelativeLayout rlMoreGoods;
    @BindView(R.id.rv_search_custom)
    RecyclerView rvSearchCustom;
    @BindView(R.id.rl_more_custom)
    RelativeLayout rlMoreCustom;
    @BindView(R.id.rv_search_master)
    RecyclerView rvSearchMaster;
    @BindView(R.id.rv_search_products)
    RecyclerView rvSearchProducts;
    @BindView(R.id.rl_more_products)
    RelativeLayout rlMoreProducts;
    @BindView(R.id.rl_more_master)
    RelativeLayout rlMoreMaster;
    @BindView(R.id.rl_empty)
    View rl_empty;

    @BindView(R.id.tv_search_goods)
    TextView tvSearchGoods;

    @BindView(R.id.tv_search_custom)
    TextView tvSearchCustom;

    @BindView(R.id.tv_search_master)
    TextView tvSearchMaster;

    @BindView(R.id.tv_search_products)
    TextView tvSearchProducts;


    /**
     * Never changed in this class, so every search asks for page 1 with 10 items; more results
     * come only from the presenter's getMore calls.
     */
    private int pageSize = 10;
    private int pageNum = 1;

    /**
     * tv_clear and the two "more" rows are bound here. rl_more_goods and rl_more_custom have no
     * click handling in this method.
     */
    @OnClick({R.id.iv_back, R.id.tv_clear, R.id.rl_more_master, R.id.rl_more_products})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_clear://清除搜索历史记录
                // After clearing, the history is reloaded from the cache instead of just emptying
                // the list, so the tags show exactly what is stored.
                SearchCache.clear(ct);
                searchHistory.clear();
                searchHistory.addAll(SearchCache.getHistoryData(ct));
                searchHistoryAdapter.notifyDataChanged();
                break;
            case R.id.rl_more_master:
                // Appends the presenter's extra technicians to the current results and hides the
                // row, so "more" can be used once per result set. The next setMasterResault
                // decides again whether to show it.
                masterCategoryListModes.addAll(getPresenter().getMoreMaster());
                foundAdapter.notifyDataSetChanged();
                rlMoreMaster.setVisibility(View.GONE);
                break;
            case R.id.rl_more_products:
                // Same as the technician case: the extra products are appended, and the row stays
                // hidden until the next setProductdsResault.
                productModes.addAll(getPresenter().getMoreProducts());
                homeAdapter.notifyDataSetChanged();
                rlMoreProducts.setVisibility(View.GONE);
                break;
        }
    }


    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_search;
    }

    @Override
    protected void initView() {
        // The view is given to the presenter first, because the hot search request at the end of
        // this method answers through it.
        getPresenter().setIView(this);

        initSearch();//搜索

        /**热搜**/
        UiHelper.setVerticalRecyclerView(rvSearchHot, ct);
        // setHotKeywords notifies this adapter, so it must exist before getHotSearch is called at
        // the end of initView.
        hotkeywordsAdapter = new HotkeywordsAdapter(R.layout.item_hot_keywords, hotKeywords);
        hotkeywordsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                llBeforeSearch.setVisibility(View.GONE);
                // hotKeywords.get(position) is read separately for each call; the list is not
                // replaced between them, so all three use the same keyword.
                getPresenter().searchProducts(hotKeywords.get(position), pageNum, pageSize);//查商品
                getPresenter().searchMaster(hotKeywords.get(position), pageNum, pageSize);//查技师
                saveKeywords(hotKeywords.get(position));
            }
        });
        rvSearchHot.setAdapter(hotkeywordsAdapter);


        /**搜索找到的技师**/
        UiHelper.setVerticalRecyclerView(rvSearchMaster, ct);
        foundAdapter = new FoundAdapter(R.layout.item_found, masterCategoryListModes);
        foundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, MasterDetailActivity.class);
                // The technician is passed by its ds_id under the literal key "MasterId".
                it.putExtra("MasterId", masterCategoryListModes.get(position).ds_id);
                IntentTool.startActivity(ct, it);
            }
        });
        rvSearchMaster.setAdapter(foundAdapter);
        // Turning off nested scrolling keeps this list from handling nested scroll events itself,
        // leaving them to the enclosing scrolling parent.
        rvSearchMaster.setNestedScrollingEnabled(false);


        /**搜索找到的产品**/
        UiHelper.setVerticalRecyclerView(rvSearchProducts, ct);
        homeAdapter = new HomeAdapter(R.layout.item_home, productModes, true);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, GoodsDetailActivity.class);
                // The product is passed by its id under Const.INTENT_PRODUCT.
                it.putExtra(Const.INTENT_PRODUCT, productModes.get(position).id);
                IntentTool.startActivity(ct, it);
            }
        });
        rvSearchProducts.setAdapter(homeAdapter);
        rvSearchProducts.setNestedScrollingEnabled(false);

        getPresenter().getHotSearch();//拿热门搜索数据

    }

    /**
     * 历史搜索记录
     */
    SearchHistoryAdapter searchHistoryAdapter;


    /**
     * Sets up the history tags and the keyboard search. It runs from initView before the other
     * adapters are created.
     */
    private void initSearch() {
        tflSearchHistory.setDuplicateParentStateEnabled(true);
        tflSearchHistory.setDuplicateParentStateEnabled(true);

        // The stored history is loaded into the list before the adapter is built, so the first
        // layout already shows the tags.
        searchHistory.addAll(SearchCache.getHistoryData(ct));


        searchHistoryAdapter = new SearchHistoryAdapter(ct, searchHistory);
        tflSearchHistory.setAdapter(searchHistoryAdapter);
        // A tag click runs both searches. Unlike the hot keyword and Enter paths, it does not call
        // saveKeywords. Returning true reports the click as handled.
        tflSearchHistory.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                llBeforeSearch.setVisibility(View.GONE);
                getPresenter().searchProducts(searchHistory.get(position), pageNum, pageSize);
                getPresenter().searchMaster(searchHistory.get(position), pageNum, pageSize);

                return true;
            }
        });


        etSearch.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                // Only the key release of Enter triggers a search, so a single press runs it once
                // instead of on both down and up.
                if (keyCode == KeyEvent.KEYCODE_ENTER && event.getAction() == KeyEvent.ACTION_UP) {
                    //隐藏软键盘
                    InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                    imm.hideSoftInputFromWindow(SearchActivity.this.getCurrentFocus().getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
                    String searchContext = etSearch.getText().toString();
                    // TextUtils.isEmpty is true only for null or "", so a keyword made of spaces
                    // still starts a search.
                    if (TextUtils.isEmpty(searchContext)) {
                        showToast("关键词不能为空");
                    } else {
                        llBeforeSearch.setVisibility(View.GONE);
                        getPresenter().searchProducts(searchContext, pageNum, pageSize);
                        getPresenter().searchMaster(searchContext, pageNum, pageSize);
                        saveKeywords(searchContext);
                    }
                }
                // Returning false lets the EditText carry on with its normal handling of every
                // key, Enter included.
                return false;
            }
        });
    }


    /**
     * Stores the keyword and then rebuilds the list from the cache. The tags therefore reflect any
     * ordering or trimming SearchCache applies, not just an appended entry.
     */
    private void saveKeywords(String keyWords) {
        SearchCache.saveLocal(keyWords, ct);
        searchHistory.clear();
        searchHistory.addAll(SearchCache.getHistoryData(ct));
        searchHistoryAdapter.notifyDataChanged();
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

    }


    /**
     * Backs searchHistoryAdapter. It is always changed in place with clear/addAll and followed by
     * notifyDataChanged.
     */
    ArrayList<String> searchHistory = new ArrayList<>();//历史记录

    ArrayList<String> hotKeywords = new ArrayList<>();
    HotkeywordsAdapter hotkeywordsAdapter;

    @Override
    public void setHotKeywords(ArrayList<String> data) {
        // The old hot keywords are fully replaced by the new ones.
        hotKeywords.clear();
        hotKeywords.addAll(data);
        hotkeywordsAdapter.notifyDataSetChanged();
    }


    ArrayList<ProductMode> productModes = new ArrayList<>();
    HomeAdapter homeAdapter;

    @Override
    public void setProductdsResault(ArrayList<ProductMode> data, boolean isShowMore) {
        productModes.clear();

        productModes.addAll(data);
        if (productModes.size() > 0) {
            tvSearchProducts.setVisibility(View.VISIBLE);
            rvSearchProducts.setVisibility(View.VISIBLE);
        } else {
            tvSearchProducts.setVisibility(View.GONE);
            rvSearchProducts.setVisibility(View.GONE);
        }

        homeAdapter.notifyDataSetChanged();

        rlMoreProducts.setVisibility(isShowMore ? View.VISIBLE : View.GONE);

        // Each result setter re-checks the empty view, because products and technicians arrive in
        // separate calls.
        handleEmpty();
    }

    /**
     * Empties both result lists and refreshes their adapters. Header, "more" row and empty view
     * visibility are left unchanged.
     */
    public void clearDatas() {
        productModes.clear();
        masterCategoryListModes.clear();
        homeAdapter.notifyDataSetChanged();
        foundAdapter.notifyDataSetChanged();
    }

    ArrayList<MasterCategoryListMode> masterCategoryListModes = new ArrayList<>();
    FoundAdapter foundAdapter;

    @Override
    public void setMasterResault(ArrayList<MasterCategoryListMode> data, boolean isShowMore) {
        masterCategoryListModes.clear();

        masterCategoryListModes.addAll(data);
        if (masterCategoryListModes.size() > 0) {
            tvSearchMaster.setVisibility(View.VISIBLE);
            rvSearchMaster.setVisibility(View.VISIBLE);
        } else {
            tvSearchMaster.setVisibility(View.GONE);
            rvSearchMaster.setVisibility(View.GONE);
        }
        foundAdapter.notifyDataSetChanged();

        rlMoreMaster.setVisibility(isShowMore ? View.VISIBLE : View.GONE);
        handleEmpty();
    }

    /**
     * The empty view shows only when both lists are empty. For example, 0 products and 2
     * technicians keep it hidden.
     */
    public void handleEmpty() {
        if (masterCategoryListModes.size() == 0 && productModes.size() == 0) {
            rl_empty.setVisibility(View.VISIBLE);
        } else {
            rl_empty.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @BindView fields and @OnClick handler of this activity after the base onCreate
        // has run.
        ButterKnife.bind(this);
    }

}
