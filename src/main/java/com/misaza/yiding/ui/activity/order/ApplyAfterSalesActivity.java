/*
 * Form for applying for after-sales on an order: a reason picked from a popup, a refund amount,
 * extra text and pictures, all submitted through the presenter. initView hands the shared picture
 * list to the presenter to build the grid adapter and asks for the reasons, which return through
 * setReason and create the popup. The chosen reason arrives as an EventBus event on the main
 * thread, so the activity registers in onCreate and unregisters in onDestroy. Picture additions,
 * removals and gallery picks all go through list, which the adapter displays.
 */
package com.misaza.yiding.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.ApplyReasonBean;
import com.misaza.yiding.presenter.activity.order.ApplyAfterSalesPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IApplyAfterSalesView;
import com.misaza.yiding.ui.adapter.AfterSalesPictureAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.ApplyReasonPopuwindow;
import com.misaza.yiding.common.Const;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(ApplyAfterSalesPresenter.class)
public class ApplyAfterSalesActivity extends BaseActivity<ApplyAfterSalesPresenter> implements IApplyAfterSalesView {
    @BindView(R.id.tv_sales_reason)
    TextView tvSalesReason;
    @BindView(R.id.et_money)
    EditText etMoney;
    @BindView(R.id.tv_max_money)
    TextView tvMaxMoney;
    @BindView(R.id.et_extry)
    EditText etExtry;
    @BindView(R.id.rv_picture_extry)
    RecyclerView rvPictureExtry;
    @BindView(R.id.tv_commit)
    TextView tvCommit;
    private PictureSelector pictureSelector;
    ApplyReasonPopuwindow popuwindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration must happen before any ApplyReasonBean is posted, or onEvent would miss it;
        // unregistering in onDestroy drops the bus's reference to this activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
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
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_apply_after_sales;
    }

    @OnClick({R.id.tv_sales_reason, R.id.tv_commit})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_sales_reason:
                // The popup exists only after setReason has delivered the reasons, so taps before
                // then do nothing.
                if (popuwindow != null) {
                    popuwindow.showPopupWindow(getWindow().getDecorView());
                }
                break;
            case R.id.tv_commit:
                // reasonId stays null until a reason event arrives, and the amount and extra text
                // are passed exactly as typed, with no checks here.
                getPresenter().commit(getIntent().getStringExtra(Const.INTENT_ORDER_ID), etMoney.getText().toString(), reasonId, etExtry.getText().toString(), list);
                break;
        }
    }

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.back)
    View back;

    @Override
    protected void initView() {
        getPresenter().setIView(this);

        UiHelper.setTitle(this, "申请售后", true);

        GridLayoutManager gridLayoutManager = new GridLayoutManager(ct, 3);
        rvPictureExtry.setLayoutManager(gridLayoutManager);
        // The presenter receives list itself, so later changes to list are what the grid shows.
        extryPictureAdapter = getPresenter().initAdapter(extryPictureAdapter, list);
        rvPictureExtry.setAdapter(extryPictureAdapter);
        getPresenter().getReasons();
        list.add(new LocalMedia());
        String money = getIntent().getStringExtra(Const.INTENT_AFTER_MAX_MONEY);
        // money is inserted as passed in, so a missing extra would appear as the text null.
        tvMaxMoney.setText("(运费和定金不进行退还，最多可退￥" + money + ")");
    }

    @Override
    public void setReason(ArrayList<ApplyReasonBean> data) {
        popuwindow = new ApplyReasonPopuwindow(this, data);
    }

    private String reasonId;
    private String additionalInfo;

    @Override
    public void addPicture(int surplus) {
        // surplus becomes the gallery's maximum selection count.
        selectPicture(surplus);
    }

    ArrayList<LocalMedia> list = new ArrayList<>();

    @Override
    public void refreshAdapter(ArrayList<LocalMedia> images) {
        // Appends rather than replaces, so pictures that were already chosen stay in the grid.
        list.addAll(images);
        extryPictureAdapter.notifyDataSetChanged();
    }

    AfterSalesPictureAdapter extryPictureAdapter;

    @Override
    public void deleteImage(int position) {
        // position indexes list directly and must be valid, or remove throws
        // IndexOutOfBoundsException.
        list.remove(position);
        extryPictureAdapter.notifyDataSetChanged();
    }

    private void selectPicture(int piture_number) { //图片选择
        // The selector is created lazily on the first pick and reused afterwards.
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
        }
        // Opens a multi-select image gallery with preview and compression but no cropping or GIFs,
        // capped at piture_number; the picks return as an activity result under
        // PictureConfig.CHOOSE_REQUEST.
        pictureSelector.openGallery(PictureMimeType.ofImage())//全部.PictureMimeType.ofAll()、图片.ofImage()、视频.ofVideo()、音频.ofAudio()
                .selectionMode(PictureConfig.MULTIPLE)//单选or多选
                .maxSelectNum(piture_number)
                .previewImage(true)
                .compress(true)
                .compressMode(1)
                .enableCrop(false)// 是否裁剪 true or false
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(ApplyReasonBean mode) {
        // Concatenating with an empty string shows a null content as the text null instead of
        // throwing. The id is likewise stored as text and is then sent by the tv_commit click.
        tvSalesReason.setText("" + mode.getContent());
        reasonId = mode.getId() + "";
    }
}
