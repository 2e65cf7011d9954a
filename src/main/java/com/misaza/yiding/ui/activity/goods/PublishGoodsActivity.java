/*
 * Screen for publishing a goods post: a header with a tag picker, a text box and an author
 * chooser, a grid of picked photos, and a footer button that builds a PublishGoodsReqMode and
 * hands it to PublishGoodsPresenter. Two lists are shared by all parts. tagLists keeps the "＋" tag
 * as its last entry, and tapping that entry opens AddTagPopuwindow. list holds an empty LocalMedia
 * at index 0 that is never uploaded. Tags arrive through setTagDatas, addTag and onDddTag, photos
 * through refreshAdapter, and the chosen author through an EventBus ChooseMasterEvent. The header
 * and footer must exist before initView attaches them to the photo adapter.
 */
package com.misaza.yiding.ui.activity.goods;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.PublishGoodsReqMode;
import com.misaza.yiding.bean.TagMode;
import com.misaza.yiding.bean.event.ChooseMasterEvent;
import com.misaza.yiding.presenter.activity.goods.PublishGoodsPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.master.MasterAllAcitivty;
import com.misaza.yiding.ui.activity.viewcontrol.IPublishGoodsView;
import com.misaza.yiding.ui.adapter.PublishPictureAdapter;
import com.misaza.yiding.ui.adapter.PublishTagAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.AddTagPopuwindow;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.misaza.yidinglibrary.tools.ViewTool;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(PublishGoodsPresenter.class)
public class PublishGoodsActivity extends BaseActivity<PublishGoodsPresenter> implements IPublishGoodsView {


    /**
     * Tags shown in tfl_pubulish_goods. Positions in the flow layout's selected set index into
     * this list, so new tags are inserted before the trailing "＋" entry.
     */
    ArrayList<TagMode> tagLists = new ArrayList<>();
    private View headerView, footerView;
    TagFlowLayout tfl_pubulish_goods;
    private AddTagPopuwindow addTagPopuwindow;
    PublishTagAdapter publishTagAdapter;

    private PictureSelector pictureSelector;
    @BindView(R.id.rv_publish_goods)
    RecyclerView rv_publish_goods;
    PublishPictureAdapter publishPictureAdapter;
    /**
     * Photo entries handed to the adapter through the presenter. getIntentData first puts an empty
     * LocalMedia at index 0, so real photos start at index 1, and refreshAdapter appends after
     * them.
     */
    ArrayList<LocalMedia> list = new ArrayList<>();

    EditText et_goods_content;
    TextView tv_choose_ds_name;

    TextView tv_publish;

    /**
     * Created once in initHeader and reused by every publish tap; each tap overwrites its tag,
     * content and image fields.
     */
    private PublishGoodsReqMode bean;

    /**
     * Author id and name from the last ChooseMasterEvent; both are null until one arrives.
     */
    String dsID, dsName;
    View rlChooseAuthor;

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_pubulish_goods;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so getMaster only receives events while
        // this activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void getMaster(ChooseMasterEvent masterEvent) {
        dsID = masterEvent.dsId;
        dsName = masterEvent.dsName;
        // Guards against an event arriving before the header view has been looked up; dsID and
        // dsName are stored for submission either way.
        if (tv_choose_ds_name != null) {
            tv_choose_ds_name.setText("已选择作品的作者-" + dsName);
        }
    }

    private void initHeader() {
        bean = new PublishGoodsReqMode();
        headerView = LayoutInflater.from(ct).inflate(R.layout.header_pubulish_goods, null);
        tfl_pubulish_goods = (TagFlowLayout) headerView.findViewById(R.id.tfl_pubulish_goods);
        et_goods_content = (EditText) headerView.findViewById(R.id.et_goods_content);
        // The "＋" entry must exist before the adapter is built.
        addPlusTag();
        publishTagAdapter = new PublishTagAdapter(ct, tagLists);
        tfl_pubulish_goods.setDuplicateParentStateEnabled(true);
        tfl_pubulish_goods.setAdapter(publishTagAdapter);
        tv_choose_ds_name = (TextView) headerView.findViewById(R.id.tv_choose_ds_name);
        rlChooseAuthor = headerView.findViewById(R.id.rl_choose_author);

        // Opens MasterAllAcitivty; getMaster is the only place dsID and dsName are set.
        rlChooseAuthor.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                IntentTool.startActivity(ct, MasterAllAcitivty.class);
            }
        });
        tfl_pubulish_goods.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the trailing "＋" entry opens the popup. It is kept selected along with the
                // tags chosen so far, and the popup is shown.
                if (position == tagLists.size() - 1) {
                    view.setSelected(true);
                    // Adds the "＋" position to the layout's current selection and pushes the whole
                    // set back, so tags selected earlier remain selected.
                    Set<Integer> chosen = tfl_pubulish_goods.getSelectedList();
                    chosen.add(position);
                    publishTagAdapter.setSelectedList(chosen);
                    view.setDuplicateParentStateEnabled(false);
                    showAddTagPopuwindow();
                }
                return false;
            }
        });
    }

    private void initFooter() {
        footerView = LayoutInflater.from(ct).inflate(R.layout.footer_publish_goods, null);
        tv_publish = (TextView) footerView.findViewById(R.id.tv_publish);
        tv_publish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Tags are read from the flow layout's selection at tap time, minus the "＋" entry,
                // so a tap with only "＋" selected counts as no tags.
                bean.setTag(getSelectTags());
                if (bean.getTag() == null || bean.getTag().size() == 0) {
                    showToast("请至少选择一个标签");
                } else {
                    bean.setContent(et_goods_content.getText().toString());
                    List<PublishGoodsReqMode.ImageBean> imgList = new ArrayList<>();
                    // Size 1 means only the index-0 placeholder, so at least one real photo is
                    // required. For example, the placeholder plus two photos gives size 3; the
                    // loop runs for i = 1 and 2 and names the images 好物1 and 好物2.
                    if (list.size() <= 1) {
                        showToast("请添加至少一张图片");
                    } else {
                        for (int i = 1; i < list.size(); i++) {

                            PublishGoodsReqMode.ImageBean imgBean = new PublishGoodsReqMode.ImageBean();
                            imgBean.setType("image/jpeg");
                            // Reads each photo's compressed path, not its original path,
                            // Base64-encodes it and labels it image/jpeg.
                            imgBean.setBase64EncodedData(ViewTool.Bitmap2StrByBase64(list.get(i).getCompressPath()));
                            imgBean.setName("好物" + i);

                            imgList.add(imgBean);
                        }
                        bean.setImage(imgList);

                        // dsId is only set when an author has been chosen; otherwise the request
                        // keeps whatever dsId it already holds.
                        if (!TextUtils.isEmpty(dsID)) {
                            bean.setDsId(dsID);
                        }
                        // A non-empty INTENT_GOODS_ID extra selects the overload that also takes
                        // that id; without it the single-argument publish call is used.
                        if (TextUtils.isEmpty(getIntent().getStringExtra(Const.INTENT_GOODS_ID))) {
                            getPresenter().publishGoods(bean);
                        } else {
                            getPresenter().publishGoods(getIntent().getStringExtra(Const.INTENT_GOODS_ID), bean);
                        }

                    }
                }
            }
        });
    }

    /**
     * Maps each selected position in the flow layout to its tag name, skipping any entry named
     * "＋". Order follows the set returned by getSelectedList.
     */
    private ArrayList<String> getSelectTags() {

        ArrayList<String> tags = new ArrayList<>();
        Set<Integer> set = tfl_pubulish_goods.getSelectedList();
        for (Integer i : set
                ) {

            if (!tagLists.get(i).getName().equals("＋"))
                tags.add(tagLists.get(i).getName());
        }

        return tags;
    }

    @Override
    protected void getIntentData() {
        super.getIntentData();
        // The placeholder goes in before the photos passed in the intent, so it sits at index 0.
        list.add(new LocalMedia());
        try {
            // If the extra is absent, addAll(null) throws NullPointerException, and a
            // non-collection extra throws ClassCastException. Both are swallowed, leaving only the
            // placeholder.
            list.addAll((Collection) getIntent().getSerializableExtra(Const.INTENT_PUBULISH_PHOTOS));
        } catch (Exception e) {
        }
    }

    /**
     * @description 显示添加标签popuWindow
     */
    private void showAddTagPopuwindow() {
        // Built lazily on the first "＋" tap and reused for later taps.
        if (addTagPopuwindow == null) {
            addTagPopuwindow = new AddTagPopuwindow(this);
        }
        addTagPopuwindow.showPopupWindow(getWindow().getDecorView());
    }

    @Override
    protected void initView() {
        getPresenter().setIView(this);
        UiHelper.setTitle(this, "发布好物", true);
        // Header and footer are inflated before the adapter is created, because addHeaderView and
        // addFooterView need those views. The tag request goes last, once publishTagAdapter exists
        // for setTagDatas to notify.
        initHeader();
        initFooter();
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ct, 3);
        rv_publish_goods.setLayoutManager(gridLayoutManager);
        publishPictureAdapter = getPresenter().initAdapter(publishPictureAdapter, list);
        publishPictureAdapter.addHeaderView(headerView);
        publishPictureAdapter.addFooterView(footerView);
        rv_publish_goods.setAdapter(publishPictureAdapter);
        getPresenter().getGoodsTag();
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
    public void setTagDatas(ArrayList<TagMode> tagDatas) {
        // Replaces the tag list, treating null as empty, then restores the trailing "＋" entry.
        tagLists.clear();
        if (tagDatas != null) {
            tagLists.addAll(tagDatas);
        }
        addPlusTag();
        publishTagAdapter.notifyDataChanged();
    }

    @Override
    public void addTag(TagMode data) {
        // Inserts before the last entry so "＋" stays last; for example, [a, ＋] becomes [a, data,
        // ＋]. At least the "＋" entry must exist, because size() - 1 is -1 on an empty list and add
        // then throws.
        tagLists.add(tagLists.size() - 1, data);
        publishTagAdapter.notifyDataChanged();
    }

    /**
     * 跳转图库选图
     */
    private void selectPicture(int limite) {
        if (pictureSelector == null) {
            pictureSelector = PictureSelector.create(this);
        }
        // Opens an image-only gallery in multi-select mode with at most limite picks, preview on,
        // compression on, and no crop or GIFs. The result is delivered under
        // PictureConfig.CHOOSE_REQUEST.
        pictureSelector
                .openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(limite)
                .previewImage(true)
                .compress(true)
                .compressMode(1)
                .enableCrop(false)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }

    @Override
    public void deleteImage(int postion) {
        publishPictureAdapter.remove(postion);
    }

    @Override
    public void setPublishPictureAdapter(PublishPictureAdapter publishPictureAdapter) {

    }

    @Override
    public void addPicture(int pictureLimited) {
        selectPicture(pictureLimited);
    }

    @Override
    public void refreshAdapter(ArrayList<LocalMedia> datas) {
        // New photos are appended after the existing ones, leaving the placeholder at index 0.
        list.addAll(datas);
        publishPictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void onDddTag(String name, boolean selected) {
        // Same insertion before "＋" as addTag, but the TagMode is built from the name.
        tagLists.add(tagLists.size() - 1, newTag(name));
        publishTagAdapter.notifyDataChanged();
    }

    /**
     * Appends the "＋" entry, which the tag click listener recognises by position and getSelectTags
     * recognises by name.
     */
    private void addPlusTag() {
        TagMode tagMode = new TagMode();
        tagMode.setName("＋");
        tagLists.add(tagMode);
    }

    private TagMode newTag(String name) {
        TagMode tagMode = new TagMode();
        tagMode.setName(name);
        return tagMode;
    }
}
