/*
 * Lists the goods the user has published and lets them view, edit, delete or start publishing
 * more. initView sets up the list and title, then asks MyGoodsPresenter for the data, which comes
 * back through setData into arrayList, the list the adapter was built with. The title's camera
 * button opens a PictureSelector gallery with request code PictureConfig.CHOOSE_REQUEST, and
 * intentToPublishActivity passes a chosen LocalMedia list on to PublishGoodsActivity. Viewing and
 * editing both pass the item's hw_id.
 */
package com.misaza.yiding.ui.activity.goods;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.presenter.activity.goods.MyGoodsPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IMyGoodsView;
import com.misaza.yiding.ui.adapter.MyGoodsAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

/*
 * 描述：我发布的好物
 */
@BindPresenter(MyGoodsPresenter.class)
public class MyGoodsActivity extends BaseActivity<MyGoodsPresenter> implements IMyGoodsView {

    @BindView(R.id.rv_my_goods)
    RecyclerView rv_my_goods;

    MyGoodsAdapter myGoodsAdapter;

    /**
     * Given to myGoodsAdapter, so adapter positions index straight into this list.
     */
    ArrayList<GoodsMode> arrayList=new ArrayList<>();


    /**
     * Created once in initView and reused for every gallery launch.
     */
    PictureSelector pictureSelector;
    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_my_goods;
    }

    @Override
    protected void initView() {
        // Registered before getData at the end of initView so the result can reach setData.
        getPresenter().setIView(this);
        UiHelper.setVerticalRecyclerView(rv_my_goods,ct);
        if (pictureSelector==null){
            pictureSelector=PictureSelector.create(this);
        }
        // No left action (icon 0, null listener); the right camera icon starts image selection.
        UiHelper.setTitle(this,
                "我发布的好物",
                true,
                0,
                null,
                R.mipmap.ic_camara,
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Images only, at most 9 in rows of 4, compressed, multiple choice with
                        // preview and a camera entry; the result returns under request code
                        // CHOOSE_REQUEST.
                        pictureSelector.openGallery(PictureMimeType.ofImage())
                                .maxSelectNum(9)
                                .imageSpanCount(4)
                                .compress(true)
                                .compressMode(1)
                                .selectionMode(PictureConfig.MULTIPLE).previewImage(true).isCamera(true).forResult(PictureConfig.CHOOSE_REQUEST);
                    }
                });
        myGoodsAdapter=new MyGoodsAdapter(R.layout.item_my_goods,arrayList,this);
        // The adapter shows this while arrayList is empty, e.g. before data arrives or when
        // nothing has been published.
        myGoodsAdapter.setEmptyView(UiHelper.getEmpty(ct));
        myGoodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()){
                    case R.id.tv_edit:
                        // Editing reopens PublishGoodsActivity with the item's hw_id, while a new
                        // publish passes a photo list instead.
                        Intent it=new Intent(ct, PublishGoodsActivity.class);
                        it.putExtra(Const.INTENT_GOODS_ID,arrayList.get(position).getHw_id());
                        IntentTool.startActivity(ct,it);
                        break;
                    case R.id.tv_delete:
                        // Delete is sent to the presenter with no confirmation step here.
                        getPresenter().delete(arrayList.get(position).getHw_id());
                        break;
                }
            }
        });
        myGoodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap elsewhere on the row opens PublishGoodsDetailsActivity for that hw_id.
                Intent it=new Intent(ct,PublishGoodsDetailsActivity.class);
                it.putExtra(Const.INTENT_GOODS_ID,arrayList.get(position).getHw_id());
                IntentTool.startActivity(ct,it);
            }
        });
        rv_my_goods.setAdapter(myGoodsAdapter);
        getPresenter().getData();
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

    @Override
    public void setData(ArrayList<GoodsMode> data) {
        // Replaces the whole list, so each call shows only the latest result; data must not be
        // null because addAll reads it.
        arrayList.clear();
        arrayList.addAll(data);
        myGoodsAdapter.notifyDataSetChanged();
    }

    @Override
    public void intentToPublishActivity(ArrayList<LocalMedia> selectList) {
        Intent it=new Intent(ct,PublishGoodsActivity.class);
        // The chosen media list goes under the Const.INTENT_PUBULISH_PHOTOS extra.
        it.putExtra(Const.INTENT_PUBULISH_PHOTOS,selectList);
        IntentTool.startActivity(ct,it);
    }
}
