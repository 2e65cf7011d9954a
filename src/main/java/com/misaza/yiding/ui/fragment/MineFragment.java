/*
 * Shows the user's profile screen. initView makes this fragment the presenter's view and requests
 * the profile. The presenter then calls back setUserData, setAvatar and IntentToMaster. Each
 * avatar image is also loaded as a 400x400 bitmap and blurred into the background ImageView. Most
 * clicks open an activity only after UiHelper.isLogin passes. The master-centre and
 * customer-service items go through the presenter, and sharing needs no login. On resume, the name
 * and head fall back to the logged-out placeholders when the login flag is false.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.misaza.yiding.R;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.presenter.fragment.MinePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.CartActivity;
import com.misaza.yiding.ui.activity.EditBaseInfoActivity;
import com.misaza.yiding.ui.activity.MyFavouriteActivity;
import com.misaza.yiding.ui.activity.SettingsActivity;
import com.misaza.yiding.ui.activity.goods.MyGoodsActivity;
import com.misaza.yiding.ui.activity.master.ApplyMasterActivity;
import com.misaza.yiding.ui.activity.master.MasterCenterActivity;
import com.misaza.yiding.ui.activity.order.CouponActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IMineView;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

import de.hdodenhof.circleimageview.CircleImageView;

import jp.wasabeef.blurry.Blurry;

@BindPresenter(MinePresenter.class)
public class MineFragment extends BaseFragment<MinePresenter> implements IMineView {
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    @BindView(R.id.tv_mine_name)
    TextView tvMineName;
    @BindView(R.id.iv_red_dot)
    ImageView ivRedDot;
    @BindView(R.id.iv_settings)
    ImageView ivSettings;
    @BindView(R.id.bg_mine)
    ImageView bg_mine;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    /**
     * The last profile received while logged in. It stays null until the first setUserData, and
     * the settings click checks for that.
     */
    UserBean userBean;

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_mine;
    }

    @Override
    public void initView() {
        getPresenter().setIView(this);
        getPresenter().getProfileData();
        // The default head is blurred into the background until a real avatar arrives through
        // setAvatar.
        Glide.with(this)
                .asBitmap()
                .load(R.mipmap.ic_default_head)
                .into(new SimpleTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // Blurry blurs the decoded bitmap and draws the result into the background
                        // view.
                        Blurry.with(ct)//这里如果是Activity context,也可以是Fragment or View
                                .radius(50)//模糊半径,数值越大越模糊
                                .from(resource)
                                .into(bg_mine);
                    }
                });

    }

    /**
     * A single handler covers all eleven clickable views and branches on the clicked view's id.
     */
    @OnClick({R.id.civ_head, R.id.tv_mine_name, R.id.rl_order, R.id.iv_settings, R.id.rl_master_center, R.id.rl_share, R.id.rl_collection, R.id.rl_feed_back, R.id.rl_conpou, R.id.rl_my_goods, R.id.rl_shoppingcart})
    void viewClick(View v) {
        switch (v.getId()) {
            // The head and the name fall through to the same case, so both open the profile
            // editor.
            case R.id.civ_head:
            case R.id.tv_mine_name://编辑用户消息
                if (UiHelper.isLogin(ct)) {
                    Intent it = new Intent(ct, EditBaseInfoActivity.class);
                    IntentTool.startActivity(ct, it);
                }

                break;
            case R.id.rl_order:
                if (UiHelper.isLogin(ct)) {
                    IntentTool.startActivity(ct, OrderListActivity.class);
                }
                break;
            case R.id.rl_conpou:
                if (UiHelper.isLogin(ct)) {
                    IntentTool.startActivity(ct, CouponActivity.class);
                }
                break;
            case R.id.iv_settings:
                // Settings needs the loaded profile. The phone extra is the value of the "mobile"
                // custom attribute. A null or empty attribute list sends no extra.
                if (UiHelper.isLogin(ct) && userBean != null) {
                    Intent it = new Intent(ct, SettingsActivity.class);
                    if (userBean.getCustom_attributes() != null && userBean.getCustom_attributes().size() != 0) {
                        it.putExtra(Const.INTENT_PHONE, getMobile(userBean));
                    }
                    IntentTool.startActivity(ct, it);
                }
                break;
            case R.id.rl_collection:
                if (UiHelper.isLogin(ct))
                    IntentTool.startActivity(ct, MyFavouriteActivity.class);
                break;
            case R.id.rl_my_goods:
                if (UiHelper.isLogin(ct))
                    IntentTool.startActivity(ct, MyGoodsActivity.class);
                break;
            case R.id.rl_shoppingcart:
                if (UiHelper.isLogin(ct))
                    IntentTool.startActivity(ct, CartActivity.class);
                break;
            // Only asks the presenter. The screen that opens is chosen later in IntentToMaster.
            case R.id.rl_master_center://大师中心
                if (UiHelper.isLogin(ct)) {
                    getPresenter().getIsMaster();
                }
                break;
            // The presenter fetches the service id and handles what follows.
            case R.id.rl_feed_back://客服中心
                if (UiHelper.isLogin(ct)) {
                    getPresenter().getCustomServiceId();
                }
                break;
            // Sharing is the only branch with no login check.
            case R.id.rl_share:
                share();
                break;

            default:
                break;
        }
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
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {

    }

    @Override
    public void setAvatar(String value) {
        // Two separate requests use the same URL. GlideUtil fills the round head, and the second
        // load decodes a bitmap to blur into the background.
        GlideUtil.getInstance().loadImage(ct, civHead, value, true);
        Glide.with(this)
                .asBitmap()
                .load(value)
                .into(new SimpleTarget<Bitmap>(400, 400) {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        Blurry.with(ct)//这里如果是Activity context,也可以是Fragment or View
                                .radius(50)//模糊半径,数值越大越模糊
                                .from(resource)
                                .into(bg_mine);
                    }
                });
    }

    @Override
    public void IntentToMaster(boolean isSeller) {
        // A seller goes to the master centre. Anyone else goes to the apply-to-be-a-master screen.
        IntentTool.startActivity(ct, isSeller ? MasterCenterActivity.class : ApplyMasterActivity.class);
    }

    @Override
    public void onResume() {
        super.onResume();
        // The bound views are checked for null before use. Only the logged-out state is reset
        // here; a logged-in name is left as it is.
        if (tvMineName != null) {
            if (!YiDingApplication.isLogin) {
                tvMineName.setText("点击登录");
            }
        }
        if (civHead != null) {
            if (!YiDingApplication.isLogin) {
                // The head is set at once, and the background is blurred again from the same
                // default image.
                civHead.setImageResource(R.mipmap.ic_default_head);
                Glide.with(this)
                        .asBitmap()
                        .load(R.mipmap.ic_default_head)
                        .into(new SimpleTarget<Bitmap>(400, 400) {
                            @Override
                            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                                Blurry.with(ct)//这里如果是Activity context,也可以是Fragment or View
                                        .radius(50)//模糊半径,数值越大越模糊
                                        .from(resource)
                                        .into(bg_mine);
                            }
                        });
            }
        }
    }

    @Override
    public void setUserData(UserBean userBean) {
        // When logged out, the profile is ignored and userBean keeps whatever it held before.
        if (YiDingApplication.isLogin) {
            this.userBean = userBean;
            // The name falls back from first name to the last four characters of the mobile value.
            // For example, "5550001234" shows "1234", and no mobile shows an empty name.
            if (!TextUtils.isEmpty(userBean.getFirstname())) {
                tvMineName.setText("" + userBean.getFirstname());
            } else {
                //{"attribute_code":"mobile","value":...}
                String phone = getMobile(userBean);
                if (TextUtils.isEmpty(phone)) {
                    tvMineName.setText("");
                } else {
                    tvMineName.setText("" + phone.substring(phone.length() - 4, phone.length()));
                }

            }
        }
    }

    /**
     * A linear scan of the custom attributes; the first "mobile" code wins. Returns "" when the
     * bean, the list or a match is missing, but returns whatever value a matched attribute holds.
     */
    public String getMobile(UserBean userBean) {
        if (userBean != null && userBean.getCustom_attributes() != null) {
            for (UserBean.CustomAttributesBean customAttributesBean : userBean.getCustom_attributes()) {
                if ("mobile".equals(customAttributesBean.getAttribute_code())) {
                    return customAttributesBean.getValue();
                }
            }
        }
        return "";
    }

    /**
     * Builds a OnekeyShare dialog with a fixed title, text, links and image, then shows it over
     * the host activity.
     */
    public void share() {
        final OnekeyShare oks = new OnekeyShare();
//关闭sso授权
        oks.disableSSOWhenAuthorize();
        oks.setTitle("一定");
        oks.setText("一定-匠人作品，随心定制");
        oks.setUrl("https://share.example/androidshare");
        oks.setTitleUrl("https://share.example/androidshare");
// imageUrl网络图片
        oks.setImageUrl("http://image-host.example/icon/Icon-180.png");
// 启动分享GUI
        oks.show(getActivity());


    }

}
