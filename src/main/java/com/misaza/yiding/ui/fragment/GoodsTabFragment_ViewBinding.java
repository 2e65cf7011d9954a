/*
 * Looks up the fragment's ViewPager by id in the root view and assigns it to the vp_goods field.
 * unbind clears that field and throws if called again.
 */
package com.misaza.yiding.ui.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

public class GoodsTabFragment_ViewBinding implements Unbinder {
	private GoodsTabFragment target;

	@UiThread
	public GoodsTabFragment_ViewBinding(GoodsTabFragment target, View source) {
		this.target = target;

		// Throws if no ViewPager has this id, naming vp_goods in the message.
		target.vp_goods = Utils.findRequiredViewAsType(source, R.id.vp_goods, "field 'vp_goods'", ViewPager.class);
	}

	@Override
	@CallSuper
	public void unbind() {
		GoodsTabFragment target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;

		target.vp_goods = null;
	}
}
