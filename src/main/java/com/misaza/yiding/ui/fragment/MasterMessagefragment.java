/*
 * Shows a Rong IM conversation list inside the rl_message container of this fragment's layout.
 * initView gets the list fragment from the presenter, adds and commits it, and then asks the
 * presenter for the chat list. While the view exists, EventBus delivers each IMRefreshEvent on the
 * main thread, and the presenter then calls setUri on that same list fragment.
 */
package com.misaza.yiding.ui.fragment;

import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.ViewGroup;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.event.IMRefreshEvent;
import com.misaza.yiding.presenter.fragment.MasterMessagePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMasterMessageView;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.model.Conversation;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(MasterMessagePresenter.class)
public class MasterMessagefragment extends BaseFragment<MasterMessagePresenter> implements IMasterMessageView {

	private ConversationListFragment message;
	private FragmentManager fm;
	private FragmentTransaction ft;

	public MasterMessagefragment() {
		super();
	}

	@Override public int createView(ViewGroup container, Bundle savedInstanceState) {
		return R.layout.fragment_message_im;
	}


	@Override public void initView() {
		UiHelper.setPageTitle(2, rootView, "对话大师");
		// The field, which is null on the first run, is passed in and replaced by whatever the
		// presenter returns. onRefresh later hands that same instance back to the presenter.
		message = getPresenter().initConversationList(message);
		// getFragmentManager returns the manager that holds this fragment, so the conversation
		// list is added alongside this fragment rather than as its child.
		fm = getFragmentManager();
		ft = fm.beginTransaction();
		ft.add(R.id.rl_message, message).commit();
		getPresenter().getChatList();
	}

	@Override public void showLoading() {
	}

	@Override public void hideLoading() {
	}

	@Override public void showFailedError(String error) {
	}

	@Override public void showMessageToast(String msg) {

	}

	@Override public void updateMessages(List<Conversation> conversations) {
	}

	// 注册eventbus
	@Override public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		// This must stay paired with the unregister in onDestroyView. EventBus holds this fragment
		// from here until then.
		EventBus.getDefault().register(this);
	}

	// 解绑
	@Override public void onDestroyView() {
		super.onDestroyView();
		EventBus.getDefault().unregister(this);
	}

	@Subscribe(threadMode = ThreadMode.MAIN) public void onRefresh(IMRefreshEvent event) {
		// Events that arrive before initView has set message are ignored.
		if (message != null) {
			getPresenter().setUri(message);
		}
	}

	@Override public void setUserVisibleHint(boolean isVisibleToUser) {
		super.setUserVisibleHint(isVisibleToUser);
	}
}
