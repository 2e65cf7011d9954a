/*
 * Shows a paged, pull-to-refresh list of goods posts and a publish button that opens an image
 * picker. The presenter fetches pages through getData(page, size, "") and answers through
 * setNewData, setData and loadFinish. pageNum holds the last page loaded. Refresh and later
 * resumes reset it to 1, load-more asks for pageNum + 1, and setData advances it when that page
 * arrives. goodsModes is the one list shared by the adapter and the presenter's follow and like
 * calls, so every change is made in place and followed by notifyDataSetChanged.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.presenter.fragment.GoodsPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.goods.PublishGoodsActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.adapter.GoodsAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IGoodsView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

@BindPresenter(GoodsPresenter.class)
public class GoodsFragment extends BaseFragment<GoodsPresenter> implements IGoodsView {
    /**
     * Cleared on the first onResume. Every later resume shows the spinner and reloads the list
     * from page 1.
     */
    private boolean isFirst = true;
    @BindView(R.id.rlv_goods)
    RecyclerView rlv_goods;


    @BindView(R.id.iv_right2)
    ImageView ivRight2;

    @BindView(R.id.rl_idot)
    RelativeLayout rlIdot;

    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.srl_goods)
    SwipeRefreshLayout srlGoods;

    @BindView(R.id.iv_right)
    ImageView ivRight;

    @BindView(R.id.iv_first)
    ImageView ivFirst;

    @BindView(R.id.iv_second)
    ImageView ivSecond;

    @BindView(R.id.iv_third)
    ImageView ivThird;

    GoodsAdapter goodsAdapter;
    Unbinder unbinder;
    private static final int INDEX_FITST = 1;

///////////////////////////////////////////////// 图片选择器////////////////////////////////////////////////////
    PictureSelector pictureSelector;
/////////////////////////////////////////////////列表参数////////////////////////////////////////////////////
    private int pageNum = 1;
    /**
     * Threshold for the last page. A response holding fewer items than this turns load-more off.
     */
    private int pageSize = 10;
    /**
     * The adapter and the presenter actions receive this exact object. Reassigning the field would
     * leave them working on a stale list.
     */
    ArrayList<GoodsMode> goodsModes = new ArrayList<>();

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_goods;
    }

    @Override
    public void initView() {
        // The presenter needs its view before any getData result can be delivered back here.
        getPresenter().setIView(this);
        // Created once and then reused, so repeated initView calls do not build a second selector.
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);//创建图片选择器
        }

        UiHelper.setPageTitle(INDEX_FITST, rootView, "一定推好物", 0, null,
                R.mipmap.ic_pubulish, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Only a logged-in user gets the picker. It allows up to 9 images in 4
                        // columns, with compression, multiple selection, preview and a camera
                        // entry. The result comes back under PictureConfig.CHOOSE_REQUEST.
                        if (UiHelper.isLogin(ct)) {
                            pictureSelector.openGallery(PictureMimeType.ofImage())
                                    .maxSelectNum(9)
                                    .imageSpanCount(4)
                                    .compress(true)
                                    .compressMode(1)
                                    .selectionMode(PictureConfig.MULTIPLE)
                                    .previewImage(true)
                                    .isCamera(true)
                                    .forResult(PictureConfig.CHOOSE_REQUEST);
                        }

                    }
                });
        ivFirst.setImageResource(R.mipmap.ic_goods_first);



        // The adapter is given goodsModes itself, and the empty view shows whenever that list has
        // no items.
        goodsAdapter = new GoodsAdapter(R.layout.item_goods, goodsModes, getActivity());
        goodsAdapter.setEmptyView(UiHelper.getEmpty(ct));
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rlv_goods.setLayoutManager(manager);
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_focus:
                        if (UiHelper.isLogin(ct)) {
                            // The current wishlist flag picks unfollow or follow. The TextView,
                            // list, position and adapter are passed along so the presenter can
                            // update that row itself.
                            if (goodsModes.get(position).is_wishlist()) {
                                getPresenter().cancelFocus(goodsModes.get(position).getHw_user_id(), (TextView) view, goodsModes, position, goodsAdapter);
                            } else {
                                getPresenter().focusGoodsAuthor(goodsModes.get(position).getHw_user_id(), (TextView) view, goodsModes, position, goodsAdapter);
                            }
                        }

                        break;
                    case R.id.tv_collection_goods:
                    case R.id.ll_like:
                        // The like state is toggled: a liked item sends "down" and an unliked one
                        // sends "up". Two different child views share this action.
                        if (UiHelper.isLogin(ct)) {
                            // 点赞收藏
                            getPresenter().like(goodsModes.get(position).is_liked() ? "down" : "up", goodsModes.get(position).getHw_id(),
                                    goodsModes, position, goodsAdapter);
                        }
                        break;

                    case R.id.tv_zixun:
                        if (UiHelper.isLogin(ct)) {
                            Intent it = new Intent(ct, PublishGoodsDetailsActivity.class);
                            it.putExtra(Const.INTENT_GOODS_ID, goodsModes.get(position).getHw_id());
                            IntentTool.startActivity(ct, it);
                        }
                        break;
                }

            }
        });
        // A tap on the row opens the details page with no login check, unlike the tv_zixun button.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it = new Intent(ct, PublishGoodsDetailsActivity.class);
                it.putExtra(Const.INTENT_GOODS_ID, goodsModes.get(position).getHw_id());
                IntentTool.startActivity(ct, it);
            }
        });


        goodsAdapter.setEnableLoadMore(true);
        goodsAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {

                // The next page is requested; setData advances the page number once it arrives, so
                // a failed request is asked for again.
                //上拉加载更多
                getPresenter().getData(pageNum + 1, pageSize, "");

            }
        }, rlv_goods);

        rlv_goods.setAdapter(goodsAdapter);


        // Worked example: refresh sets pageNum to 1. The next load-more then asks for page 2, and
        // setData moves pageNum to 2 so the following request is page 3.
        srlGoods.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                getPresenter().getData(pageNum, pageSize, "");
            }
        });

        // The spinner is shown before the first request; loadFinish hides it.
        srlGoods.setRefreshing(true);
        // The first load asks for page 1, the starting value of pageNum.
        getPresenter().getData(1, pageSize, "");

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

    @Override
    public void intentToPublishActivity(ArrayList<LocalMedia> list) {
        Intent it = new Intent(ct, PublishGoodsActivity.class);
        it.putExtra(Const.INTENT_PUBULISH_PHOTOS, list);
        IntentTool.startActivity(ct, it);
    }


    @Override
    public void setData(ArrayList<GoodsMode> data) {
        // Worked example: with pageNum at 2, load-more asked for page 3. Its arrival makes pageNum
        // 3, and a 7-item page (7 < 10) disables load-more.
        pageNum++;
        goodsModes.addAll(data);

        if (data.size() < pageSize) {
            goodsAdapter.setEnableLoadMore(false);
        } else {
            goodsAdapter.setEnableLoadMore(true);
        }
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void setNewData(ArrayList<GoodsMode> data) {
        // The list is replaced in place. The adapter holds this same list object, so clearing and
        // refilling it is enough before the notify. A full first page turns load-more back on.
        goodsAdapter.setEnableLoadMore(data.size() >= pageSize);
        goodsModes.clear();
        goodsModes.addAll(data);
        goodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void loadFinish() {
        // Ends the load-more footer state. The swipe spinner is cleared only when it is showing,
        // so one method serves both refresh and load-more.
        goodsAdapter.loadMoreComplete();
        if (srlGoods.isRefreshing()) {
            srlGoods.setRefreshing(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        // Fills the @BindView fields from the inflated root. The Unbinder is kept so onDestroyView
        // can release them.
        unbinder = ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        if (isFirst) {
            isFirst = false;
        } else {
            srlGoods.setRefreshing(true);
            pageNum = 1;
            getPresenter().getData(1, pageSize, "");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Sets the bound view fields to null, so no view callback may touch them after this point.
        unbinder.unbind();
    }
}
