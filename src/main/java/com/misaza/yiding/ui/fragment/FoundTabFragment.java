/*
 * Shows a paged goods list that the user can sort and filter by category, plus a tab strip and
 * pager of FoundFragment pages built from categories the presenter returns, and a header button
 * that swaps between the two panels. The filter state fields (pageNum, type_order_by,
 * type_order_by_details, categoryId) are read by loadData, which asks the presenter for a page.
 * Results come back through setData and loadCompelte, and categories through setCategory. View
 * binding happens in onCreateView, so every method that touches bound views depends on it having
 * run first.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.flyco.tablayout.SlidingTabLayout;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterCategoryMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.presenter.fragment.FoundTabPrester;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.SearchActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.adapter.HomeAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IFoundTabView;
import com.misaza.yiding.ui.popu.CategoryPopuwindow;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

@BindPresenter(FoundTabPrester.class)
public class FoundTabFragment extends BaseFragment<FoundTabPrester> implements IFoundTabView {

    /**
     * Sort keys sent to the presenter: the field-name keys go in type_order_by_details and the
     * direction keys in type_order_by.
     */
    private static final String TYPE_ORDER_BY_PRICE = "price";
    private static final String TYPE_ORDER_BY_MOST_VIEW = "most_viewed";
    private static final String TYPE_ORDER_BY_CREATED = "created_at";
    private static final String TYPE_ORDER_BY_LIKE_NUM = "like_num";
    private static final String TYPE_ORDER_BY_DESC = "desc";
    private static final String TYPE_ORDER_BY_ASC = "asc";
    @BindView(R.id.vp_found)
    ViewPager vp_found;
    @BindView(R.id.swipe_refresh)
    SwipeRefreshLayout swipe_refresh;
    @BindView(R.id.stb_found)
    SlidingTabLayout stb_found;
    @BindView(R.id.rv_goods)
    RecyclerView rvGoods;
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_left)
    ImageView ivLeft;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_filter_left)
    TextView tvFilterLeft;
    @BindView(R.id.iv_filter_left)
    ImageView ivFilterLeft;
    @BindView(R.id.tv_filter_middle)
    TextView tvFilterMiddle;
    @BindView(R.id.iv_filter_middle)
    ImageView ivFilterMiddle;
    @BindView(R.id.tv_filter_right)
    TextView tvFilterRight;
    @BindView(R.id.iv_filter_right)
    ImageView ivFilterRight;
    @BindView(R.id.ll_goods)
    LinearLayout llGoods;
    @BindView(R.id.ll_ds)
    LinearLayout llDs;
    @BindView(R.id.iv_right)
    View ivRight;
    @BindView(R.id.ll_filter)
    View llFilter;
    /**
     * Pager pages, rebuilt on each non-empty setCategory call: index 0 has no arguments, then one
     * page per category.
     */
    ArrayList<Fragment> fragments = new ArrayList<Fragment>();
    /**
     * Pages are counted from 1, and every filter change or pull refresh resets this to 1 so
     * setData replaces the list instead of appending.
     */
    private int pageNum = 1;
    /**
     * Also used by setData as the threshold for the last page: a page shorter than this turns
     * load-more off.
     */
    private int pageSize = 10;
    /**
     * The first request sorts descending by like_num. After that, each picker clears the other
     * dimension (the middle picker empties the direction, the right toggle empties the detail
     * key), so once the user picks, only one of the two is set.
     */
    private String type_order_by = TYPE_ORDER_BY_DESC;
    private String type_order_by_details = TYPE_ORDER_BY_LIKE_NUM;
    /**
     * Empty means no category filter; the first entry of the left picker carries this empty id.
     */
    private String categoryId = "";
    HomeAdapter homeAdapter;
    /**
     * Backs the adapter, and item clicks look up the product id by position here, so it must hold
     * the same rows the adapter shows.
     */
    ArrayList<ProductMode> datas = new ArrayList<>();
    ArrayList<MasterCategoryMode> DesascList = new ArrayList<>();
    ArrayList<MasterCategoryMode> typeList = new ArrayList<>();
    CategoryPopuwindow categoryDesascPopuwindow;
    CategoryPopuwindow categorytypePopuwindow;
    /**
     * Stays null until setCategory runs, which is why the left-filter click checks it before
     * showing.
     */
    CategoryPopuwindow categoryPopuwindow;
    Unbinder unbinder;

    /**
     * Builds the middle picker from three fixed options; each option's category_id holds the sort
     * key that is later sent as type_order_by_details.
     */
    private void initData() {
        typeList.clear();
        typeList.add(new MasterCategoryMode("综合推荐", TYPE_ORDER_BY_LIKE_NUM, TYPE_ORDER_BY_CREATED));
        typeList.add(new MasterCategoryMode("新品优先", TYPE_ORDER_BY_CREATED, TYPE_ORDER_BY_LIKE_NUM));
        typeList.add(new MasterCategoryMode("热门推荐", TYPE_ORDER_BY_MOST_VIEW, TYPE_ORDER_BY_MOST_VIEW));

        // Choosing position 1, for example, sets the detail key to created_at, clears the
        // direction, returns to page 1, shows the spinner and reloads.
        categorytypePopuwindow = new CategoryPopuwindow(getActivity(), typeList, new CategoryPopuwindow.ChooseCallback() {
            @Override
            public void onChoose(int position) {
                tvFilterMiddle.setText(typeList.get(position).name);
                type_order_by_details = typeList.get(position).category_id;
                swipe_refresh.setRefreshing(true);
                type_order_by = "";
                pageNum = 1;
                loadData();
                categorytypePopuwindow.dismiss();
            }
        });
    }

    /**
     * Left picker entries: a leading all-categories entry with an empty id, followed by the
     * presenter's categories, so list position 0 maps to no filter.
     */
    final ArrayList<MasterCategoryMode> categoryList = new ArrayList<>();


    /**
     * Title clicks open search, left and middle clicks open their pickers below the filter bar,
     * and right clicks flip the sort direction and reload.
     */
    @OnClick({R.id.categ_left, R.id.categ_middle, R.id.categ_right, R.id.tv_title})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.tv_title:
                Intent it = new Intent(ct, SearchActivity.class);
                IntentTool.startActivity(ct, it);
                break;
            case R.id.categ_left:
                if (categoryPopuwindow != null) {
                    categoryPopuwindow.showAsDropDown(llFilter);
                }
                break;
            case R.id.categ_middle:
                if (categorytypePopuwindow != null) {
                    categorytypePopuwindow.showAsDropDown(llFilter);
                }
                break;
            case R.id.categ_right:
                // Only a value set from the ASC constant matches here. Starting from desc, the
                // first tap sets asc with the up icon and the next tap sets desc again; any other
                // value, such as the one the middle picker leaves, goes to asc.
                if (type_order_by == TYPE_ORDER_BY_ASC) {
                    ivFilterRight.setImageResource(R.mipmap.ic_nav_down);
                    type_order_by = TYPE_ORDER_BY_DESC;
                } else {
                    ivFilterRight.setImageResource(R.mipmap.ic_nav_up);
                    type_order_by = TYPE_ORDER_BY_ASC;
                }

                // Direction sorting drops the detail key chosen in the middle picker.
                type_order_by_details = "";
                swipe_refresh.setRefreshing(true);
                pageNum = 1;
                loadData();
                break;
        }
    }

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_found_main;
    }

    @Override
    public void initView() {
        UiHelper.setTitle(getActivity(), "找好物", R.mipmap.ic_search_red);
        UiHelper.setVerticalRecyclerView(rvGoods, ct);
        initData();
        homeAdapter = new HomeAdapter(R.layout.item_home, datas);
        homeAdapter.setEnableLoadMore(true);
        homeAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Advances the page before requesting it: after page 1 has loaded, this asks for
                // page 2, and setData appends it because pageNum is no longer 1.
                pageNum++;
                loadData();
            }
        }, rvGoods);
        homeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, GoodsDetailActivity.class);
                // Only the product id is passed; the detail screen receives it under
                // Const.INTENT_PRODUCT.
                it.putExtra(Const.INTENT_PRODUCT, datas.get(position).id);
                IntentTool.startActivity(ct, it);
            }
        });
        rvGoods.setAdapter(homeAdapter);
        swipe_refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull refresh keeps the current sort and category and only restarts at page 1.
                pageNum = 1;
                loadData();
            }
        });
        // The view is handed to the presenter before the first requests so their results can reach
        // setData and setCategory.
        getPresenter().setIView(this);
        loadData();
        getPresenter().loadDsCategory();


        ivRight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The visible panel decides the toggle, and the title text always matches the
                // panel being shown.
                if (llGoods.getVisibility() == View.VISIBLE) {
                    tvTitle.setText("找大师");
                    llGoods.setVisibility(View.GONE);
                    llDs.setVisibility(View.VISIBLE);
                } else {
                    tvTitle.setText("找好物");
                    llGoods.setVisibility(View.VISIBLE);
                    llDs.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * The single path to the presenter's goods request; it sends whatever filter state is current
     * at the moment of the call.
     */
    private void loadData() {
        getPresenter().getGoodsList(pageNum, pageSize, type_order_by, type_order_by_details, categoryId);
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

    /**
     * Rebuilds the left picker on every call. The tab titles array has one extra slot for the
     * leading entry: 3 categories give 4 titles and 4 pages.
     */
    @Override
    public void setCategory(ArrayList<MasterCategoryMode> list) {
        categoryList.clear();
        categoryList.add(new MasterCategoryMode("全部分类", "", ""));
        categoryList.addAll(list);
        categoryPopuwindow = new CategoryPopuwindow(getActivity(), categoryList, new CategoryPopuwindow.ChooseCallback() {
            @Override
            public void onChoose(int position) {
                tvFilterLeft.setText(categoryList.get(position).name);
                categoryId = categoryList.get(position).category_id;
                pageNum = 1;
                loadData();
                categoryPopuwindow.dismiss();
            }
        });

        if (list != null && list.size() > 0) {
            String[] categorys = new String[list.size() + 1];
            categorys[0] = "全部";
            fragments.clear();
            fragments.add(new FoundFragment());
            for (int i = 0; i < list.size(); i++) {
                MasterCategoryMode categorysBean = list.get(i);
                categorys[i + 1] = categorysBean.name;
                FoundFragment foundFragment = new FoundFragment();
                Bundle bundle = new Bundle();
                // Each category page receives its id and position through its arguments.
                bundle.putString(Const.BUNDLE_MASTER_CATEGORY_ID, categorysBean.category_id);
                bundle.putString(Const.BUNDLE_MASTER_CATEGORY_POSITION, categorysBean.position);
                foundFragment.setArguments(bundle);
                fragments.add(foundFragment);
            }
            stb_found.setViewPager(vp_found, categorys, getActivity(), fragments);
        }

    }

    @Override
    public void setData(ArrayList<ProductMode> list) {
        // With pageSize 10, a page of 7 items turns load-more off and a page of 10 keeps it on.
        if (list.size() < pageSize) {
            homeAdapter.setEnableLoadMore(false);
        } else {
            homeAdapter.setEnableLoadMore(true);
        }
        // The first page replaces the old rows; any later page is appended after them.
        if (pageNum == 1) {
            datas.clear();
        }
        datas.addAll(list);
        homeAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadCompelte() {
        // Ends both the load-more footer and the pull-refresh spinner, whichever of the two
        // started the request.
        homeAdapter.loadMoreComplete();
        swipe_refresh.setRefreshing(false);
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Binding sets every @BindView field and click handler on the inflated root; initView uses
        // these fields, so it depends on the binding being done.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unbinding sets every bound view field to null, so methods that touch views cannot run
        // after this point.
        unbinder.unbind();
    }


}
