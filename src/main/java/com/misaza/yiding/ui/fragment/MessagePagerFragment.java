/*
 * Shows three message lists as swipeable pages of a ViewPager. The pages are built in initView and
 * open on the middle one, index 1. While the view exists, any NoticeEvent posted on EventBus moves
 * the pager to the index the event carries, on the main thread. On resume, if no user is logged in
 * and the global current index is 3, the host activity is sent back to tab 2.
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
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.event.NoticeEvent;
import com.misaza.yiding.presenter.fragment.PagerPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(PagerPresenter.class)
public class MessagePagerFragment extends BaseFragment<PagerPresenter> {
     @BindView(R.id.pager)
     ViewPager pager;
     /**
      * The list order sets the page positions: 0 is orders, 1 is master, 2 is comments. The
      * adapter reads this list directly.
      */
     ArrayList<Fragment> Messagefragments = new ArrayList<>();
     OrderMessagefragment orderMessagefragment;
     MasterMessagefragment masterMessagefragment;
     CommentMessagefragment commentMessagefragment;
     MessageFragmentAdapter adapter;

     /**
      * The child pages are created once per fragment instance, so a recreated view reuses the same
      * three objects.
      */
     public MessagePagerFragment() {
          orderMessagefragment = new OrderMessagefragment();
          masterMessagefragment = new MasterMessagefragment();
          commentMessagefragment = new CommentMessagefragment();
     }

     @Override
     public void onViewCreated(View view, Bundle savedInstanceState) {
          super.onViewCreated(view, savedInstanceState);
          // Registers only once the view exists, so onEvent always finds a bound pager. It stays
          // registered until onDestroyView.
          EventBus.getDefault().register(this);
     }

     @Override
     public void onDestroyView() {
          super.onDestroyView();
          EventBus.getDefault().unregister(this);
     }

     /**
      * The event's index is passed straight to the pager as the page to show.
      */
     @Subscribe(threadMode = ThreadMode.MAIN)
     public void onEvent(NoticeEvent event) {
          pager.setCurrentItem(event.index);

     }

     @Override
     public int createView(ViewGroup container, Bundle savedInstanceState) {
          return R.layout.fragment_pager;
     }

     @Override
     public void initView() {
          // Clearing the list first stops a second initView, after the view is recreated, from
          // growing it to six entries.
          Messagefragments.clear();
          Messagefragments.add(orderMessagefragment);
          Messagefragments.add(masterMessagefragment);
          Messagefragments.add(commentMessagefragment);
          adapter = new MessageFragmentAdapter(getChildFragmentManager());
          // With a limit of 3, every page stays alive even when it is two pages away from the
          // current one.
          pager.setOffscreenPageLimit(3);
          pager.setAdapter(adapter);
          pager.setCurrentItem(1);
     }

     @Override
     public void onResume() {
          super.onResume();
          // Both values are application-wide statics, read on every resume.
          if (!YiDingApplication.isLogin && YiDingApplication.CURRENT_INDEX == 3) {
               ((MainTabActivity) getActivity()).setCurrent(2);
          }
     }

     /**
      * Backed by the child fragment manager. getItem returns the prebuilt instances, so positions
      * match the list order.
      */
     class MessageFragmentAdapter extends FragmentPagerAdapter {
          public MessageFragmentAdapter(FragmentManager fm) {
               super(fm);
          }

          @Override
          public Fragment getItem(int position) {
               return Messagefragments.get(position);
          }

          @Override
          public int getCount() {
               return Messagefragments.size();
          }


     }


}
