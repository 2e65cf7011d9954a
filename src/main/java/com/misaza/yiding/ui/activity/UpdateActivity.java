/*
 * Downloads the package described by the UpdateMode extra as soon as the screen starts, showing
 * the version and a progress bar, then hands the file to the system installer. The extra is the
 * one that SettingsActivity's update popup puts under Const.INTENT_UPDATE. Before installing, the
 * downloaded archive must carry this app's package name and the same signatures as the installed
 * app. Otherwise it is deleted and a toast is shown.
 */
package com.misaza.yiding.ui.activity;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.daimajia.numberprogressbar.NumberProgressBar;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.UpdateMode;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.LogHelper;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.io.File;
import java.util.Arrays;

@BindPresenter(BasePresenter.class)
public class UpdateActivity extends BaseActivity<BasePresenter> {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.number_progress_bar)
    NumberProgressBar numberProgressBar;
    @BindView(R.id.ll_download)
    LinearLayout llDownload;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    UpdateMode updateMode;
    @BindView(R.id.tv_update)
    TextView tvUpdate;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_update;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "更新", true);
        // A missing extra leaves updateMode null and the next line throws, so this screen must be
        // opened with the update data.
        updateMode = (UpdateMode) getIntent().getSerializableExtra(Const.INTENT_UPDATE);
        tvVersion.setText("V" + updateMode.getVersionName());
        downLoadApk(updateMode.getUrl());
    }

    public void downLoadApk(String url) {
        GetRequest<File> request = OkGo.get(url);
        // Tagging the request with this activity lets it be cancelled by tag. The file is saved to
        // a constant folder under a constant name.
        request.tag(this).execute(new FileCallback("sdcard/download/yiding/", "yiding.apk") {
            @Override
            public void onSuccess(Response<File> response) {
                installApk(response.body());
            }

            @Override
            public void downloadProgress(Progress progress) {
                super.downloadProgress(progress);
                LogHelper.e(progress.totalSize + ">>>" + progress.currentSize);
                // fraction runs from 0 to 1. Multiplying by 100 and casting to int truncates, so
                // 0.457 shows as 45.
                numberProgressBar.setProgress((int) (progress.fraction * 100));
            }
        });
    }

    /**
     * An unreadable archive, missing signatures, another package name or a failed lookup yields
     * false. Arrays.equals then needs the same signatures in the same order and count.
     */
    private boolean isSignedLikeThisApp(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || archive.signatures == null || archive.signatures.length == 0
                    || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return own.signatures != null && Arrays.equals(archive.signatures, own.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void installApk(File file) {
        if (file.exists()) {
            if (!isSignedLikeThisApp(file)) {
                // The rejected file is deleted before the toast, and the installer is not started.
                file.delete();
                showToast("安装包校验失败");
                return;
            }
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            i.setDataAndType(Uri.fromFile(file),
                    "application/vnd.android.package-archive");
            // The installer activity is started before this process is killed, because nothing
            // after killProcess runs.
            startActivity(i);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
