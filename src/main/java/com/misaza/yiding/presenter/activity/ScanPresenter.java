/*
 * Presenter for the QR scan screen. When the user picks an image in PictureSelector, onResult
 * decodes the first image with CodeUtils and passes the decoded text to handleScan. handleScan is
 * public and accepts only text that contains the app marker. It routes that text to a master page,
 * a published goods page, a goods page or a web page, using the first key that matches.
 */
package com.misaza.yiding.presenter.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.ScanActivity;
import com.misaza.yiding.ui.activity.WebViewActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.entity.LocalMedia;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.List;

public class ScanPresenter extends BasePresenter<ScanActivity> {

    /**
     * Only the first picked image is decoded, using its original path rather than the compressed
     * one.
     */
    private List<LocalMedia> selectList;

    @Override
    protected void onResult(int requestCode, int resultCode, Intent data) {
        super.onResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case PictureConfig.CHOOSE_REQUEST:
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (selectList != null && selectList.size() > 0) {
                        // A decoding failure only shows a toast and leaves the scan screen open.
                        CodeUtils.analyzeBitmap(selectList.get(0).getPath(), new CodeUtils.AnalyzeCallback() {
                            @Override
                            public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
                                handleScan(result);
                            }

                            @Override
                            public void onAnalyzeFailed() {
                                iView.showMessageToast("二维码识别失败，请重新尝试");
                            }
                        });

                    }
                    break;
            }
        }
    }

    public void handleScan(String content) {
        // Text without the marker shows a toast and closes the scan screen.
        if (content.contains("app=yiding&inapp=true")) {
            // The keys are checked in order: master, hw, goods, then http, and text with several
            // keys goes to the first match. For example, "…app=yiding&inapp=true&goods=42" split
            // on "&goods=" gives the id "42". Everything after the key, including any later
            // parameters, becomes the id.
            if (content.contains("&master=")) {
                String[] temp = content.split("&master=");
                Intent it = new Intent(getView(), MasterDetailActivity.class);
                it.putExtra("MasterId", temp[1]);
                IntentTool.startActivity(getView(), it);
                getView().finish();
            } else if (content.contains("&hw=")) {
                String[] temp = content.split("&hw=");
                Intent it = new Intent(getView(), PublishGoodsDetailsActivity.class);
                it.putExtra(Const.INTENT_GOODS_ID, temp[1]);
                IntentTool.startActivity(getView(), it);
                getView().finish();
            } else if (content.contains("&goods=")) {
                String[] temp = content.split("&goods=");
                Intent it = new Intent(getView(), GoodsDetailActivity.class);
                it.putExtra(Const.INTENT_PRODUCT, temp[1]);
                IntentTool.startActivity(getView(), it);
                getView().finish();
            } else if (content.contains("http")) {
                Intent it = new Intent(getView(), WebViewActivity.class);
                it.putExtra("url", content);
                IntentTool.startActivity(getView(), it);
            }
        } else {
            iView.showMessageToast("一定二维码识别失败");
            getView().finish();
        }
    }
}
