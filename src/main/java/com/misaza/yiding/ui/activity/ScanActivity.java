/*
 * QR code scanning screen. initView requests all manifest permissions without waiting for the
 * result, and sets a title whose camera icon opens a gallery picker. It then places a
 * CaptureFragment with the my_camera layout into fl_my_container. The fragment reports through
 * analyzeCallback: a decoded string goes to the presenter's handleScan, and a failure only shows a
 * toast. The picker is created once and reused for later taps.
 */
package com.misaza.yiding.ui.activity;

import android.annotation.TargetApi;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.view.View;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.ScanPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IScanView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.uuzuche.lib_zxing.activity.CaptureFragment;
import com.uuzuche.lib_zxing.activity.CodeUtils;

import java.util.ArrayList;

/**
 * 扫描二维码
 */
@BindPresenter(ScanPresenter.class)
public class ScanActivity extends BaseActivity<ScanPresenter> implements IScanView {
    private static final int REQUEST_CODE = 299;
    private CaptureFragment captureFragment;
    private ArrayList<String> mSelectPath;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_scan;
    }

    /**
     * Both permission callbacks are empty and the request does not block, so initView goes on to
     * set up the camera fragment whether or not permissions are granted.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions()
    {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this, new PermissionsResultAction() {
            @Override
            public void onGranted() {
            }

            @Override
            public void onDenied(String permission) {
            }
        });
    }

    @Override
    protected void initView() {
        requestPermissions();
        // The trailing listener makes the title's right icon open the gallery picker instead of
        // scanning with the camera.
        UiHelper.setTitle(this, "扫描二维码", true, 0, null, R.mipmap.ic_camara, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                selectPicture();
            }
        });
        getPresenter().setIView(this);


        // A new fragment is built on each initView. replace, not add, keeps only one scanner in
        // the container.
        captureFragment = new CaptureFragment();
        // 为二维码扫描界面设置定制化界面
        CodeUtils.setFragmentArgs(captureFragment, R.layout.my_camera);

        // The callback is attached before the fragment is committed, so the first decode result
        // already has a receiver.
        captureFragment.setAnalyzeCallback(analyzeCallback);

        // The transaction is committed asynchronously, so the fragment is not attached yet when
        // initView returns.
        getSupportFragmentManager().beginTransaction().replace(R.id.fl_my_container, captureFragment).commit();


    }


    PictureSelector pictureSelector;

    /**
     * Builds the PictureSelector once and keeps it in pictureSelector for later taps.
     */
    private void selectPicture() {
        if (pictureSelector == null)
            pictureSelector = PictureSelector.create(ScanActivity.this);
        // Opens the gallery with preview on, cropping off and GIFs excluded; the result comes back
        // under PictureConfig.CHOOSE_REQUEST.
        pictureSelector.openGallery(0)
                .selectionMode(1)
                .previewImage(true)
                .compressMode(1)
                .enableCrop(false)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);

    }

    /**
     * 二维码解析回调函数
     */
    CodeUtils.AnalyzeCallback analyzeCallback = new CodeUtils.AnalyzeCallback() {
        @Override
        public void onAnalyzeSuccess(Bitmap mBitmap, String result) {
            getPresenter().handleScan(result);
        }

        @Override
        public void onAnalyzeFailed() {
            // A failed decode only shows a toast; the scanner view is left as it is.
            showMessageToast("识别失败");

        }
    };

}
