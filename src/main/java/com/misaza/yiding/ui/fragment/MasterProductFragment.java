/*
 * Shows a vertical list of products built from CollectListBean entries, using CollectionAdapter
 * with the item_home row layout and an empty view. initView sets up the list, registers with the
 * presenter and requests the data once. setListData then refills collectList in place and notifies
 * the adapter. Tapping a row opens the product detail page for that entry's product id.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.CollectListBean;
import com.misaza.yiding.presenter.fragment.MasterProductPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.adapter.CollectionAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterProductView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

@BindPresenter(MasterProductPresenter.class)
public class MasterProductFragment extends BaseFragment<MasterProductPresenter>
    implements IMasterProductView {


  @BindView(R.id.rv_master_products)RecyclerView rv_master_products;

  CollectionAdapter masterProductsAdapter;

  /**
   * Handed to the adapter at construction; setListData clears and refills it instead of
   * reassigning it.
   */
  ArrayList<CollectListBean>collectList=new ArrayList<>();

  @Override public int createView(ViewGroup container, Bundle savedInstanceState) {
    return R.layout.fragment_master_product;
  }

  @Override public void initView() {
    UiHelper.setVerticalRecyclerView(rv_master_products,getActivity());
    getPresenter().setIView(this);
    masterProductsAdapter=new CollectionAdapter(R.layout.item_home,collectList);
    // The empty view is shown until setListData delivers a non-empty list.
    masterProductsAdapter.setEmptyView(UiHelper.getEmpty(ct));
    masterProductsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener(){ @Override public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
      Intent it=new Intent(ct,GoodsDetailActivity.class);
      // getProduct() must be non-null for every entry, or this tap throws.
      it.putExtra(Const.INTENT_PRODUCT,collectList.get(position).getProduct().id);
      IntentTool.startActivity(ct,it);
    }});
    rv_master_products.setAdapter(masterProductsAdapter);
    getPresenter().getData();
  }

  @Override public void showLoading() {

  }

  @Override public void hideLoading() {

  }

  @Override public void showFailedError(String error) {

  }

  @Override public void showMessageToast(String msg) {

  }

  /**
   * data must not be null, because addAll throws on null. An empty list clears the rows and brings
   * back the empty view.
   */
  @Override public void setListData(ArrayList<CollectListBean> data) {
    collectList.clear();
    collectList.addAll(data);
    masterProductsAdapter.notifyDataSetChanged();
  }
}
