/*
 * Shows the user's profile for editing and sends changes back through EditBaseInfoPresenter.
 * initView registers this activity as the presenter's view and asks it for data. The presenter
 * answers through updateInfo, which keeps the UserBean and fills the name, avatar and gender
 * fields. A click either commits the edited name and gender code with the stored email, opens a
 * one-image gallery picker for the avatar, shows the gender picker, or opens AddressActivity.
 * gendarValue is the state shared between loading, picking and saving.
 */
package com.misaza.yiding.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.UserBean;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.presenter.activity.EditBaseInfoPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.activity.viewcontrol.IEditBaseInfoView;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.widget.SinglePickerDialog;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;

import de.hdodenhof.circleimageview.CircleImageView;

@BindPresenter(EditBaseInfoPresenter.class)
public class EditBaseInfoActivity extends BaseActivity<EditBaseInfoPresenter> implements IEditBaseInfoView {
    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.et_name)
    EditText etName;
    /**
     * Gender code sent on save: "1" or "2" when set from the loaded profile, otherwise the value
     * the picker reports. It stays null if neither has set it.
     */
    private String gendarValue;
    @BindView(R.id.tv_gendar)
    TextView tvGendar;
    @BindView(R.id.civ_head)
    CircleImageView civHead;
    /**
     * Built on the first gender tap and reused afterwards, so the data and listener are attached
     * only once.
     */
    SinglePickerDialog singlePickerDialog;

    /**
     * Last profile passed to updateInfo; the save click reads its email, so saving relies on
     * updateInfo having run.
     */
    UserBean userBean;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_edit_profile;
    }

    @Override
    protected void initView() {
        // Must come before getData so the presenter's callbacks have a view to reach.
        getPresenter().setIView(this);
        UiHelper.setTitle(this, "编辑个人信息", true);
        getPresenter().getData();
    }

    @OnClick({R.id.tv_save, R.id.civ_head, R.id.rl_gendar, R.id.rl_address})
    public void viewClick(View v) {
        switch (v.getId()) {
            case R.id.tv_save:
                // Appending "" turns the field's Editable into a String.
                getPresenter().commitBaseInfo(etName.getText() + "", gendarValue, userBean.getEmail());
                break;
            case R.id.civ_head:
                // Gallery limited to one non-GIF image, compressed and not cropped; the result
                // comes back with request code PictureConfig.CHOOSE_REQUEST.
                PictureSelector.create(this)
                        .openGallery(PictureMimeType.ofImage())
                        .selectionMode(PictureConfig.MULTIPLE)
                        .maxSelectNum(1)
                        .previewImage(true)
                        .compress(true)
                        .compressMode(1)
                        .enableCrop(false)
                        .isGif(false)
                        .forResult(PictureConfig.CHOOSE_REQUEST);
                break;
            case R.id.rl_gendar:
                showGendarPicker();
                break;
            case R.id.rl_address:
                IntentTool.startActivity(ct, AddressActivity.class);
                break;
        }
    }

    private void showGendarPicker() {
        if (singlePickerDialog == null) {
            singlePickerDialog = new SinglePickerDialog(ct, ConfigCache.getGendarData());
            singlePickerDialog.setDialogMode(1);
            singlePickerDialog.setSinglePickListener(new SinglePickerDialog.OnTimePickListener() {
                @Override
                public void onClick(String data, String value) {
                    // The picker passes the display text and its code; the code is kept for saving
                    // and the text is shown.
                    EditBaseInfoActivity.this.gendarValue = value;
                    tvGendar.setText(data);
                }
            });
        }
        singlePickerDialog.show();
    }


    @Override
    public void showLoading() {
        this.showLoadingAnim();
    }

    @Override
    public void hideLoading() {
        this.dissmissLoading();
    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {
        showToast(msg);
    }

    @Override
    public void updateAvatar(String path) {
        // Reloads the circular avatar from the given path, for example after a new image is
        // uploaded.
        GlideUtil.getInstance().loadImage(ct, civHead, path, true);
    }

    @Override
    public void updateInfo(UserBean userBean) {
        this.userBean = userBean;

        etName.setText(userBean.getFirstname());
        if (userBean != null && userBean.getCustom_attributes() != null && userBean.getCustom_attributes().size() != 0) {
            // Scans every custom attribute for the code "avatar"; if several match, each is loaded
            // in turn and the last one shows.
            for (int i = 0; i < userBean.getCustom_attributes().size(); i++) {
                if ("avatar".equals(userBean.getCustom_attributes().get(i).getAttribute_code())) {
                    GlideUtil.getInstance().loadImage(ct, civHead, userBean.getCustom_attributes().get(i).getValue(), true);
                }
            }
        }
        // Only gender 1 and 2 are mapped, to codes "1" and "2" with labels "男" and "女"; any other
        // value, such as 0, leaves the previous code and label unchanged.
        if (userBean.getGender() == 1) {
            gendarValue = "1";
            tvGendar.setText("男");
        } else if (userBean.getGender() == 2) {
            gendarValue = "2";
            tvGendar.setText("女");
        }

    }
}
