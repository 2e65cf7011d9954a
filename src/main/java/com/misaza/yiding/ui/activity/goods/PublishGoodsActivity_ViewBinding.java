/*
 * Butter Knife binding for PublishGoodsActivity. The constructor finds rv_publish_goods in the
 * given view, defaulting to the window's decor view, and stores it on the activity. unbind clears
 * that field and throws IllegalStateException if called a second time.
 */
package com.misaza.yiding.ui.activity.goods;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.misaza.yiding.R;

/**
 * 发布好物界面绑定
 */
public class PublishGoodsActivity_ViewBinding implements Unbinder {
	private PublishGoodsActivity target;


	@UiThread
	public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target) {
		this(target, target.getWindow().getDecorView());
	}

	@UiThread
	public PublishGoodsActivity_ViewBinding(PublishGoodsActivity target, View source) {
		this.target = target;

		target.rv_publish_goods = Utils.findRequiredViewAsType(source, R.id.rv_publish_goods, "field 'rv_publish_goods'", RecyclerView.class);
	}

	@CallSuper
	@Override
	public void unbind() {
		PublishGoodsActivity target = this.target;
		if (target == null) throw new IllegalStateException("Bindings already cleared.");
		this.target = null;


		target.rv_publish_goods = null;
	}
}
