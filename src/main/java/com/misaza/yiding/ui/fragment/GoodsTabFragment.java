/*
 * Hosts a two-page ViewPager with the goods list at index 0 and MyFocusFragment at index 1. The
 * pages come from the fragments list through the inner FragmentAdapter. While the view exists, an
 * EventBus subscription listens for OnLoginGoodsIntentEvent and moves the pager back to the first
 * page.
 */
package com.misaza.yiding.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.OnLoginGoodsIntentEvent;
import com.misaza.yiding.presenter.fragment.GoodsTabPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IGoodsTabView;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(GoodsTabPresenter.class)
public class GoodsTabFragment extends BaseFragment implements IGoodsTabView {
    @BindView(R.id.vp_goods)
    ViewPager vp_goods;

    ArrayList<Fragment> fragments = new ArrayList<>();

    FragmentAdapter adapter;

    /**
     * Both pages are created together with this fragment and reused afterwards. initView clears
     * the list before adding them, so a repeated call never duplicates pages.
     */
    GoodsFragment goodsFragment = new GoodsFragment();
    MyFocusFragment myFocusFragment = new MyFocusFragment();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Registers once the view exists and unregisters in onDestroyView, because the event
        // handler touches the pager.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The MAIN thread mode makes setCurrentItem run on the UI thread, whichever thread posted the
     * event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(OnLoginGoodsIntentEvent onLoginGoodsIntentEvent){
        vp_goods.setCurrentItem(0);
    }

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_goods_main;
    }

    @Override
    public void initView() {
        fragments.clear();
        fragments.add(goodsFragment);
        fragments.add(myFocusFragment);

        // The pager keeps its pages in this fragment's child manager.
        adapter = new FragmentAdapter(getChildFragmentManager());



        vp_goods.setAdapter(adapter);
        vp_goods.setCurrentItem(0);
        // Keeps the other page's fragment alive while one is shown, so switching tabs does not
        // tear it down.
        vp_goods.setOffscreenPageLimit(2);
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

    class FragmentAdapter extends FragmentPagerAdapter {

        public FragmentAdapter(FragmentManager fm) {
            super(fm);

        }

        /**
         * Returns the prebuilt instance for the index. FragmentPagerAdapter calls this only when
         * its manager holds no fragment for that position.
         */
        @Override
        public Fragment getItem(int i) {
            return fragments.get(i);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

    }
}
