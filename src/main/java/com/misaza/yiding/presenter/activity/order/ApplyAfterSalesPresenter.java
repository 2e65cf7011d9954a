/*
 * Drives the after-sales application screen: it fetches the list of return reasons, manages the
 * photo grid and the picker results, and submits the request. Reasons and picked photos reach the
 * activity through the view interface. commit then takes the chosen reason id, amount, note and
 * photos, checks the two required fields, encodes each compressed photo as Base64 and posts
 * everything as one JSON body. After a successful submit the screen opens the after-sales list and
 * finishes itself, so the activity must still be attached when the response arrives.
 */
package com.misaza.yiding.presenter.activity.order;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.ApplyAfterSalesMode;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.ApplyReasonBean;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.order.AfterSalesOrderListActivity;
import com.misaza.yiding.ui.activity.order.ApplyAfterSalesActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IApplyAfterSalesView;
import com.misaza.yiding.ui.adapter.AfterSalesPictureAdapter;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.ViewTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class ApplyAfterSalesPresenter extends BasePresenter<ApplyAfterSalesActivity> {
    /**
     * Upper limit on photos; the click handler compares the adapter's item count against this
     * value plus one.
     */
    private static final int MAX_PIC_NUM = 9;
    private IApplyAfterSalesView iView;

    public void setIView(IApplyAfterSalesView iView) {
        this.iView = iView;
    }

    /**
     * 获取退货原因列表
     */
    public void getReasons() {
        OkGo.<BaseBean<ArrayList<ApplyReasonBean>>>get(HttpPath.getUrl(HttpPath.GET_AFTER_SALES_REASON))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<ArrayList<ApplyReasonBean>>>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean<ArrayList<ApplyReasonBean>>> response) {
                        if (response.body().status) {
                            iView.setReason(response.body().data);
                        }
                    }
                });
    }

    /**
     * The checks run in order and stop at the first empty field, showing a single toast. Only
     * emptiness is checked, so any non-empty amount text is sent unchanged.
     */
    public void commit(String orderId, String refund_ammount, String resonId, String additional_info, ArrayList<LocalMedia> paths) {
        if (TextUtils.isEmpty(refund_ammount)) {
            iView.showMessageToast("请输入正确的金额");
            return;
        }
        if (TextUtils.isEmpty(resonId)) {
            iView.showMessageToast("请选择退换货原因");
            return;
        }
        ApplyAfterSalesMode applyAfterSalesMode = new ApplyAfterSalesMode();
        applyAfterSalesMode.setAdditional_info(additional_info);
        applyAfterSalesMode.setOrder_id(orderId);
        applyAfterSalesMode.setReason_id(resonId);
        applyAfterSalesMode.setRefund_amount(refund_ammount);
        // With a null or empty list the image field is left unset rather than set to an empty
        // list.
        if(paths!=null && paths.size() !=0){
            ArrayList<ApplyAfterSalesMode.RefundImagesBean> refundImagesBeen=new ArrayList<ApplyAfterSalesMode.RefundImagesBean>();
            for(LocalMedia localMedia:paths){
                // Photos without a compressed file are skipped, so fewer images can be uploaded
                // than were picked.
                if(!TextUtils.isEmpty(localMedia.getCompressPath())){
                    ApplyAfterSalesMode.RefundImagesBean refundImagesBean=new ApplyAfterSalesMode.RefundImagesBean();
                    refundImagesBean.setName("refoundImage");
                    refundImagesBean.setBase64EncodedData(ViewTool.Bitmap2StrByBase64(localMedia.getCompressPath()));
                    refundImagesBean.setType("image/jpeg");
                    refundImagesBeen.add(refundImagesBean);
                }
            }
            applyAfterSalesMode.setRefundImages(refundImagesBeen);
        }

        // Gson's default settings leave out fields that were never set, such as the refund images
        // when there are no photos.
        String reqJson = new Gson().toJson(applyAfterSalesMode);
        OkGo.<BaseBean>post(HttpPath.getUrl(HttpPath.APPLY_AFTER_SALES))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .upJson(reqJson)
                .execute(new HttpReqCallback<BaseBean>(getView()) {
                    @Override
                    public void onSuccess(Response<BaseBean> response) {
                        // The server message is shown whether or not the submit succeeded; only a
                        // success moves on to the list screen.
                        iView.showMessageToast(response.body().msg);
                        if (response.body().status) {
                            Intent it = new Intent(getView(), AfterSalesOrderListActivity.class);
                            IntentTool.startActivity(getView(), it);
                            getView().finish();
                        }
                    }
                });
    }

    /**
     * 初始化AfterSalesPictureAdapter
     *
     * @param publishPictureAdapter
     * @param list
     * @return
     */
    public AfterSalesPictureAdapter initAdapter(AfterSalesPictureAdapter publishPictureAdapter, final ArrayList<LocalMedia> list) {
        // A new adapter is always built over list, so the caller must keep the returned instance
        // rather than the one passed in.
        publishPictureAdapter = new AfterSalesPictureAdapter(R.layout.item_photo_choose, list);
        publishPictureAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.iv_photo:
                        // Only the first position acts as the add trigger. With 4 items the picker
                        // is asked for 10 - 4 = 6 more; at 10 or more items a limit toast is shown
                        // instead.
                        if (position == 0) {
                            if (adapter.getItemCount() < MAX_PIC_NUM + 1) {
                                iView.addPicture(MAX_PIC_NUM + 1 - adapter.getItemCount());
                            } else {
                                iView.showMessageToast("最多能发布" + MAX_PIC_NUM + "张图片");
                            }
                        }
                        break;
                    case R.id.iv_delete:
                        iView.deleteImage(position);
                        break;
                }
            }
        });
        return publishPictureAdapter;
    }


    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        // Cancelled picks are ignored.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    // The picker's selection is handed to the view so it can refresh the grid.
                    iView.refreshAdapter((ArrayList<LocalMedia>) PictureSelector.obtainMultipleResult(data));
                    break;
            }
        }
    }
}
