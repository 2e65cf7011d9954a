/*
 * Screen with a title and a two-segment tab control that switches between MasterProductFragment
 * and GoodsShareFragment inside R.id.rl_order_container, reusing the activity_order layout.
 */
package com.misaza.yiding.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;

import butterknife.BindView;

import com.flyco.tablayout.SegmentTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.misaza.yiding.R;
import com.misaza.yiding.presenter.activity.MyfavouritePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.fragment.GoodsShareFragment;
import com.misaza.yiding.ui.fragment.MasterProductFragment;

import java.util.ArrayList;

@BindPresenter(MyfavouritePresenter.class)
public class MyFavouriteActivity extends BaseActivity<MyfavouritePresenter> {
    @BindView(R.id.tab_order_list)
    SegmentTabLayout tab_order_list;

    /**
     * Titles are matched to mFragments by index, so both must keep the same order and length.
     */
    private String[] titles = {"大师作品", "好物分享"};

    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private ArrayList<CustomTabEntity> tabConfig = new ArrayList<>();


    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_order;
    }

    @Override
    protected void initView() {

        UiHelper.setTitle(this, "我喜欢的", true);

        mFragments.add(new MasterProductFragment());
        mFragments.add(new GoodsShareFragment());
        // The container id must exist in activity_order, since the tab layout adds the fragments
        // to it.
        tab_order_list.setTabData(titles, this, R.id.rl_order_container, mFragments);

    }
}
