/*
 * Shows the account settings screen. It asks its presenter to check for an update and load the
 * profile, then fills the phone and WeChat binding rows and the update row from the callbacks
 * setUserData, setNewVersion and setNotNeedUpdate. Row taps all go through viewClick, which
 * branches on the view id and reads the userBean those callbacks stored, so a tap made before the
 * profile arrives sees a null userBean. Logging out clears the stored token and user id, the
 * shared login fields on YiDingApplication and the RongIM session, then closes the screen.
 */
package com.misaza.yiding.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.resp.UpdateMode;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.presenter.activity.SettingsPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.login.BindPhoneActivity;
import com.misaza.yiding.ui.activity.login.ForgetPasswordActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ISettingsView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.UpdatePopuwindow;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.util.SystemTools;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.Conversation;

import java.util.List;

@BindPresenter(value = SettingsPresenter.class)
public class SettingsActivity extends BaseActivity<SettingsPresenter> implements ISettingsView {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_fix_password)
    RelativeLayout rlFixPassword;
    @BindView(R.id.rl_good_review)
    RelativeLayout rlGoodReview;
    @BindView(R.id.tv_exit)
    TextView tvExit;
    @BindView(R.id.tv_update)
    TextView tvUpdate;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.rl_bind_phone)
    RelativeLayout rlBindPhone;
    @BindView(R.id.rl_bind_wechat)
    RelativeLayout rlBindWechat;
    @BindView(R.id.rl_clear)
    RelativeLayout rlClear;
    @BindView(R.id.ll_update)
    RelativeLayout llUpdate;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.tv_bind_phone)
    TextView tvBindPhone;
    @BindView(R.id.tv_bind_wx)
    TextView tvBindWx;
    /**
     * Created only when the presenter reports a newer version. While it is null, the update row
     * shows an up-to-date toast instead of a popup.
     */
    UpdatePopuwindow updatePopuwindow;
    /**
     * Last profile passed to setUserData. While it is null, the binding rows do nothing and the
     * password row opens without the phone check.
     */
    UserBean userBean;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_settings;
    }

    @Override
    protected void initView() {
        UiHelper.setTitle(this, "设置", true);
        // The view is handed to the presenter before the two requests, so their results can reach
        // the callbacks below.
        getPresenter().setIView(this);
        getPresenter().checkUpdate();
        getPresenter().getProfileData();
        tvVersion.setText("版本: V" + SystemTools.getLocalVersionName(ct));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // isBindWX is raised in viewClick just before the presenter starts the WeChat flow, and is
        // lowered here when this screen is destroyed.
        YiDingApplication.isBindWX = false;
    }

    @OnClick({R.id.rl_bind_phone, R.id.rl_bind_wechat, R.id.rl_fix_password, R.id.rl_conversation, R.id.rl_clear, R.id.ll_update, R.id.tv_exit})
    void viewClick(View v) {
        Intent it = null;
        switch (v.getId()) {
            // Both binding rows act only when a profile is loaded and the account is not bound
            // yet. For an account that is already bound, the tap does nothing.
            case R.id.rl_bind_phone:
                if (userBean != null)
                    if (!userBean.getExtension_attributes().isBind_mobile()) {
                        IntentTool.startActivity(ct, BindPhoneActivity.class);
                    }
                break;
            case R.id.rl_bind_wechat:
                if (userBean != null)
                    if (!userBean.getExtension_attributes().isBind_weixin()) {
                        YiDingApplication.isBindWX = true;
                        getPresenter().wechat();
                    }
                break;
            case R.id.rl_fix_password:
                // With a null userBean the phone check is skipped and the password screen still
                // opens with type 2. With a profile that has no bound phone, a toast is shown and
                // nothing opens.
                if (userBean != null) {
                    if (!userBean.getExtension_attributes().isBind_mobile()) {
                        showMessageToast("需要先绑定手机号才能修改密码");
                        return;
                    }
                }
              it = new Intent(ct, ForgetPasswordActivity.class);
                it.putExtra("type",2);
                IntentTool.startActivity(ct, it);
                break;

            case R.id.rl_conversation:
                Intent intent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:010-55501234"));
                // The call starts only if CALL_PHONE is already granted. Otherwise the tap does
                // nothing, since no permission is requested here.
                if (ActivityCompat.checkSelfPermission(this,
                        Manifest.permission.CALL_PHONE) == PackageManager.PERMISSION_GRANTED) {
                    startActivity(intent);
                }
                break;
            case R.id.rl_clear:
                GlideUtil.getInstance().clearMemory(ct);
                // Only Glide's memory cache is cleared. The loading animation and the success
                // toast follow a set 1200 ms delay, not the end of any clearing work.
                showLoading();
                new Handler().postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        dissmissLoading();
                        showToast("已清除本地缓存");
                    }
                }, 1200);
                break;
            case R.id.ll_update:
                if (updatePopuwindow != null)
                    updatePopuwindow.showPopupWindow(getWindow().getDecorView());
                else
                    showToast("当前版本已是最新版本");
                break;
            case R.id.tv_exit:
                // Logout order: blank the stored token and user id, reset the shared login state,
                // disconnect from and log out of RongIM, then close this screen.
                SharedPreferencesTool.setEditor(ct, Const.SHARE_TOKEN, "");
                SharedPreferencesTool.setEditor(ct, Const.SHARE_USERID, "");
                YiDingApplication.userId = "";
                YiDingApplication.token = "";
                YiDingApplication.isLogin = false;

                RongIM.getInstance().disconnect();
                RongIM.getInstance().logout();
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and connects the @OnClick ids to viewClick for this activity.
        ButterKnife.bind(this);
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
    public void showFailedError(String msg) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);

    }

    @Override
    public void setNewVersion(final UpdateMode updateMode) {
        // The popup is built here but not shown. Its button dismisses it and opens UpdateActivity,
        // which reads this same UpdateMode back from the Const.INTENT_UPDATE extra.
        updatePopuwindow = new UpdatePopuwindow(this, updateMode, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                updatePopuwindow.dismiss();
                Intent it = new Intent(ct, UpdateActivity.class);
                it.putExtra(Const.INTENT_UPDATE, updateMode);
                IntentTool.startActivity(ct, it);
            }
        });
    }

    @Override
    public void setNotNeedUpdate() {
        tvUpdate.setText("当前已是最新版本");

        // setCompoundDrawables draws with the drawable's current bounds, so they are set to its
        // minimum size first. Without that the dot would have empty bounds and would not appear.
        Drawable drawable = getResources().getDrawable(R.mipmap.ic_dot_orange);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        tvUpdate.setCompoundDrawables(drawable, null, null, null);
    }

    @Override
    public void setUserData(UserBean userBean) {
        this.userBean = userBean;
        // A null profile leaves both status labels untouched. Otherwise each label is made
        // visible, grey with the bound text or red with the unbound text.
        if (userBean != null) {
            if (userBean.getExtension_attributes().isBind_mobile()) {
                tvBindPhone.setVisibility(View.VISIBLE);
                tvBindPhone.setTextColor(ContextCompat.getColor(ct, R.color.text_light_grey));
                tvBindPhone.setText("已绑定");
                // The number comes from the custom attributes via getPhone, not from the extension
                // attributes that decide whether the phone counts as bound.
                tvPhone.setText("" + getPhone(userBean));
            } else {
                tvBindPhone.setVisibility(View.VISIBLE);
                tvBindPhone.setTextColor(ContextCompat.getColor(ct, R.color.red));
                tvBindPhone.setText("未绑定");
                tvPhone.setText("");
            }

            if (userBean.getExtension_attributes().isBind_weixin()) {
                tvBindWx.setVisibility(View.VISIBLE);
                tvBindWx.setTextColor(ContextCompat.getColor(ct, R.color.text_light_grey));
                tvBindWx.setText("已绑定");
            } else {
                tvBindWx.setVisibility(View.VISIBLE);
                tvBindWx.setTextColor(ContextCompat.getColor(ct, R.color.red));
                tvBindWx.setText("未绑定");
            }

        }
    }

    /**
     * Returns the value of the first custom attribute whose code is "mobile". For example,
     * attributes [email=a, mobile=b, mobile=c] give b. A null profile, a null or empty list, or no
     * match gives an empty string.
     */
    private String getPhone(UserBean userBean) {
        if (userBean == null)
            return "";
        if (userBean.getCustom_attributes() == null || userBean.getCustom_attributes().size() == 0)
            return "";
        for (UserBean.CustomAttributesBean bean : userBean.getCustom_attributes()) {
            if ("mobile".equals(bean.getAttribute_code())) {
                return bean.getValue();
            }
        }
        return "";
    }

    /**
     * 清除会话列表
     */
    public void clearConversationList() {

        // Each conversation is removed both through the underlying client and through RongIM
        // itself, by its type and target id.
        if (RongIM.getInstance() != null) {

            List<Conversation> conversationList = RongIM.getInstance().getConversationList();
            if (conversationList != null && conversationList.size() > 0) {

                for (Conversation c : conversationList) {
                    RongIM.getInstance().getRongIMClient().removeConversation(c.getConversationType(), c.getTargetId());
                    RongIM.getInstance().removeConversation(c.getConversationType(), c.getTargetId());
                }
            }

        }

    }
}
