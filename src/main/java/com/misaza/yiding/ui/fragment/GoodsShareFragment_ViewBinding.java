/*
 * Looks up the fragment's RecyclerView and SwipeRefreshLayout by id in the given root view and
 * assigns them to its fields. unbind sets those fields back to null.
 */
package com.misaza.yiding.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class GoodsShareFragment_ViewBinding implements Unbinder {
	private GoodsShareFragment target;

	@UiThread
	public GoodsShareFragment_ViewBinding(GoodsShareFragment target, View source) {
		this.target = target;

		// findRequiredViewAsType throws if the id is absent or the view has the wrong type. The
		// quoted text names the field in that error.
		target.rv_goods_share = Utils.findRequiredViewAsType(source, R.id.rlv_goods, "field 'rv_goods_share'", RecyclerView.class);
		target.srlGoods = Utils.findRequiredViewAsType(source, R.id.srl_goods, "field 'srlGoods'", SwipeRefreshLayout.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GoodsShareFragment target = this.target;
		// The target is dropped on the first call, so calling unbind a second time throws instead
		// of silently doing nothing.
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.rv_goods_share = null;
		target.srlGoods = null;
	}
}
