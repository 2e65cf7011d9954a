/*
 * Plain screen bound to the generic BasePresenter: creatView supplies the conversation list layout
 * resource and initView only sets the title text through UiHelper.
 */
package com.misaza.yiding.ui.activity.message;

import android.os.Bundle;

import com.misaza.yiding.R;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.base.BaseActivity;

@BindPresenter(BasePresenter.class)
public class ConversationListActivity extends BaseActivity<BasePresenter> {
    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_conversationlist;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "会话列表", true);
    }
}
