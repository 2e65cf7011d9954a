/*
 * Shares a message to one of four social platforms, chosen by the tapped row. The WeChat friends
 * row opens ShareSDK's one-key share UI with text only. The other three rows fill the fresh
 * ShareParams for their platform and share directly through sharePlat.
 */
package com.misaza.yiding.ui.activity;

import android.os.Bundle;
import android.view.View;

import butterknife.OnClick;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.ShareSDK;
import cn.sharesdk.onekeyshare.OnekeyShare;
import cn.sharesdk.sina.weibo.SinaWeibo;
import cn.sharesdk.tencent.qq.QQ;
import cn.sharesdk.wechat.friends.Wechat;
import cn.sharesdk.wechat.moments.WechatMoments;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.ShareListPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.base.IBaseView;

@BindPresenter(ShareListPresenter.class)
public class ShareListActivity extends BaseActivity<ShareListPresenter> implements IBaseView {
    /**
     * Platform picked by the latest tap. It stays set between taps and is used only by the
     * direct-share rows.
     */
    Platform sharePlat;
    /**
     * Made anew on each click, so no title or text of an earlier share carries over.
     */
    Platform.ShareParams sp = new Platform.ShareParams();

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_share;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "分享", true);
        getPresenter().getShare();
    }

    @OnClick({R.id.rl_share_wechat, R.id.rl_share_weibo, R.id.rl_share_qq, R.id.rl_share_wechat_moment})
    void viewClick(View v) {
        sp = new Platform.ShareParams();
        switch (v.getId()) {
            // WeChat friends returns before the share call at the end, so the ShareParams built
            // for this tap go unused on that path.
            case R.id.rl_share_wechat:
                shareToWechat();
                return;
            case R.id.rl_share_wechat_moment:
                sharePlat = ShareSDK.getPlatform(WechatMoments.NAME);
                // Each platform gets different fields: moments gets a title and text, Weibo only
                // text, QQ only a title.
                sp.setTitle("朋友圈分享测试");
                sp.setText("微信分享文本");
                break;
            case R.id.rl_share_weibo:
                sharePlat = ShareSDK.getPlatform(SinaWeibo.NAME);
                sp.setText("微博分享测试");
                break;
            case R.id.rl_share_qq:
                sharePlat = ShareSDK.getPlatform(QQ.NAME);
                sp.setTitle("一定");
                break;
        }
        // Every id in the annotation reaches a case, so one of the three direct branches has
        // always set sharePlat when this line runs.
        sharePlat.share(sp);
    }

    private void shareToWechat() {
        // A new OnekeyShare is made for each tap, limited to the WeChat platform and carrying only
        // text.
        OnekeyShare oks = new OnekeyShare();
        oks.setText("一定");
        oks.setPlatform(Wechat.NAME);
        oks.show(ct);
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
}
