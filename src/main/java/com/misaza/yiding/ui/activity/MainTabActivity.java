/*
 * Hosts the app's five-tab main screen. initView requests manifest permissions, registers this
 * activity as the presenter's view, builds the fragments and tab entities in matching order and
 * gives them to CommonTabLayout, which swaps fragments inside fm_main. It then asks the presenter
 * for an IM token, address data and an update check; setNewVersion shows the popup that leads to
 * UpdateActivity. EventBus registration lasts from onCreate to onDestroy so a NoticeEvent can
 * switch to the message tab. Two back presses within two seconds end the process.
 */
package com.misaza.yiding.ui.activity;

import android.annotation.TargetApi;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.anthonycr.grant.PermissionsManager;
import com.anthonycr.grant.PermissionsResultAction;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.event.NoticeEvent;
import com.misaza.yiding.bean.resp.UpdateMode;
import com.misaza.yiding.presenter.activity.MaintabPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IMaintabView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.fragment.FoundTabFragment;
import com.misaza.yiding.ui.fragment.GoodsTabFragment;
import com.misaza.yiding.ui.fragment.HomeFragment;
import com.misaza.yiding.ui.fragment.MessagePagerFragment;
import com.misaza.yiding.ui.fragment.MineFragment;
import com.misaza.yiding.ui.popu.UpdatePopuwindow;
import com.misaza.yiding.ui.widget.TabEntity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(MaintabPresenter.class)
public class MainTabActivity extends BaseActivity<MaintabPresenter> implements IMaintabView {
    @BindView(R.id.fram_main)
    ViewGroup fram_main;

    @BindView(R.id.fm_main)
    ViewGroup fm_main;

    @BindView(R.id.tab_main)
    CommonTabLayout tab_main;

    /**
     * The three arrays are parallel by index and mFragments is filled in the same order, so index
     * 3 is the message tab in each; a new tab needs an entry in all four.
     */
    private String[] mTitles = {"首页", "好物", "购买", "消息", "我的"};
    private int[] tabIcon = {R.mipmap.tab_home, R.mipmap.tab_goods, R.mipmap.tab_buy, R.mipmap.tab_message, R.mipmap.tab_my};
    private int[] tabIcon_select = {R.mipmap.tab_home_u, R.mipmap.tab_goods_u, R.mipmap.tab_buy_u, R.mipmap.tab_message_u, R.mipmap.tab_my_u};
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabConfig = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so events only reach a
        // live activity.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread and waits 200 ms before selecting tab 3, the message tab.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(NoticeEvent event) {
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                tab_main.setCurrentTab(3);
            }
        }, 200);

    }

    /**
     * Selects a tab by index, using the same 0 to 4 order as mTitles.
     */
    public void setCurrent(int position) {
        tab_main.setCurrentTab(position);
    }

    /**
     * Asks for every permission declared in the manifest that is not yet granted; both result
     * callbacks are empty, so the outcome changes nothing here.
     */
    @TargetApi(Build.VERSION_CODES.M)
    private void requestPermissions() {
        PermissionsManager.getInstance().requestAllManifestPermissionsIfNecessary(this,
                new PermissionsResultAction() {
                    @Override
                    public void onGranted() {
                    }

                    @Override
                    public void onDenied(String permission) {
                    }
                });
    }

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_main_tab;
    }

    @Override
    protected void initView() {

        requestPermissions();//动态获取权限
        getPresenter().setIView(this);

        mFragments.add(new HomeFragment());
        mFragments.add(new GoodsTabFragment());
        mFragments.add(new FoundTabFragment());
        mFragments.add(new MessagePagerFragment());
        mFragments.add(new MineFragment());

        // Bounded by mTitles.length, so both icon arrays must be at least as long.
        for (int i = 0; i < mTitles.length; i++) {
            tabConfig.add(new TabEntity(mTitles[i], tabIcon[i], tabIcon_select[i]));
        }

        tab_main.setIconVisible(true);
        // The id of fm_main is the container the tab layout places fragments into.
        tab_main.setTabData(tabConfig, this, fm_main.getId(), mFragments);
        tab_main.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // Stores the selected index in the application-wide CURRENT_INDEX.
                YiDingApplication.CURRENT_INDEX = position;
                if (position == 3) {
                    if (!UiHelper.isLogin(ct)) {
                    }
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

        getPresenter().getRongImToken();

        getPresenter().getAddressData();
        getPresenter().checkUpdate();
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
    }

    /**
     * Time of the back press that last showed the exit hint; starting at 0 makes the first press
     * always show the hint.
     */
    private long firstTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            // For a hint shown at time t, a press at t+1500 exits, while a press at t+2500 shows
            // the hint again and resets firstTime.
            if (System.currentTimeMillis() - firstTime > 2000) {
                showToast("再按一次退出程序");
                firstTime = System.currentTimeMillis();
            } else {
                finish();
                System.exit(0);
            }
            // Consuming the key stops the default back handling from finishing the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    //************************更新
    UpdatePopuwindow updatePopu;
    public void setNewVersion(UpdateMode updateMode){
        // The popup's button dismisses it and opens UpdateActivity with the UpdateMode under
        // Const.INTENT_UPDATE.
        updatePopu = new UpdatePopuwindow(this,updateMode, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePopu.dismiss();
                Intent it = new Intent(ct, UpdateActivity.class);
                it.putExtra(Const.INTENT_UPDATE,updateMode);
                IntentTool.startActivity(ct,it);
            }
        });
        updatePopu.showPopupWindow(getWindow().getDecorView());
    }
}
