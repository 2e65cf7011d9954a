/*
 * Screen for rating either an ordered product or a master ("评价大师"), with the mode chosen by the
 * Const.INTENT_REVIEW_MASTER intent flag. The mode decides which views are visible and which
 * presenter commit overload tv_publish calls. Three rating floats are shared state: the rating bar
 * listeners write them, and sumScore, getRating and the publish click read them. tagLists backs
 * the tag layout and always ends with the "＋" entry, and list backs the picture grid. The
 * IReviewOrderView methods at the end feed tags and picked images back into these lists, so
 * initTag and initReviewPicture must have built the adapters before those methods are called.
 */
package com.misaza.yiding.ui.activity.order;

import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hedgehog.ratingbar.RatingBar;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.ReviewOrderReqMode;
import com.misaza.yiding.bean.TagMode;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.presenter.activity.order.ReviewOrderPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.activity.viewcontrol.IReviewOrderView;
import com.misaza.yiding.ui.adapter.AfterSalesPictureAdapter;
import com.misaza.yiding.ui.adapter.PublishTagAdapter;
import com.misaza.yiding.ui.base.BaseActivity;
import com.misaza.yiding.ui.popu.AddTagPopuwindow;
import com.misaza.yiding.util.GlideUtil;
import com.misaza.yiding.common.Const;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureConfig;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.zhy.view.flowlayout.FlowLayout;
import com.zhy.view.flowlayout.TagFlowLayout;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Set;

/**
 * @Description: 点评订单
 */

@BindPresenter(ReviewOrderPresenter.class)
public class ReviewOrderActivity extends BaseActivity<ReviewOrderPresenter> implements IReviewOrderView {

    @BindView(R.id.back)
    View back;
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_goods)
    ImageView ivGoods;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.tv_current_score)
    TextView tvCurrentScore;
    @BindView(R.id.rb_all)
    RatingBar rbAll;
    @BindView(R.id.rb_article)
    RatingBar rbArticle;
    @BindView(R.id.rb_quality)
    RatingBar rbQuality;
    @BindView(R.id.rv_picture_extry)
    RecyclerView rvPictureExtry;
    @BindView(R.id.iv_check)
    ImageView ivCheck;
    @BindView(R.id.tv_publish)
    TextView tvPublish;
    @BindView(R.id.ll_choose)
    RelativeLayout llChoose;
    @BindView(R.id.tfl_review)
    TagFlowLayout tflReview;
    @BindView(R.id.et_content)
    EditText etContent;
    @BindView(R.id.tv_rating_title)
    TextView tvRatingTitle;
    @BindView(R.id.ll_second_rat)
    LinearLayout llSecondRat;
    @BindView(R.id.ll_third_rat)
    LinearLayout llThirdRat;
    @BindView(R.id.ll_goods)
    View ll_goods;
    @BindView(R.id.tv_check)
    TextView tvCheck;

    /**
     * Created in initTag over tagLists; setTagDatas calls it directly, so it must exist before tag
     * data arrives.
     */
    PublishTagAdapter publishTagAdapter;

    /**
     * Backing list for tflReview; addPlusTag runs after every fill, so index size-1 is always the
     * "＋" entry.
     */
    ArrayList<TagMode> tagLists = new ArrayList<>();

    /**
     * Images shown in the picture grid and sent on publish; initReviewPicture puts one empty
     * LocalMedia in it first, and refreshAdapter appends after that entry.
     */
    ArrayList<LocalMedia> list = new ArrayList<>();

    AfterSalesPictureAdapter extryPictureAdapter;
    private AddTagPopuwindow addTagPopuwindow;
    private PictureSelector pictureSelector;
    /**
     * Read from the intent in getIntentData; true hides the product rows and sends only
     * firstRating on publish.
     */
    public boolean isReviewMaster = false;
    /**
     * Toggled by ll_choose; it starts true, so the icon starts checked. It is only sent in product
     * mode.
     */
    private boolean isShare = true;
    /**
     * Each rating starts at 5 to match the setStar(5) calls and the initial "当前分数:5.0" label; the
     * listeners store whole numbers only.
     */
    private float firstRating = 5;
    private float secondRating = 5;
    private float endRating = 5;
    /**
     * Last average computed by sumScore; it only feeds the score label.
     */
    private double score;


    @Override
    protected void getIntentData() {
        // A missing extra yields false, so the screen defaults to product mode.
        super.getIntentData();
        isReviewMaster = getIntent().getBooleanExtra(Const.INTENT_REVIEW_MASTER, false);
    }

    @Override
    protected int creatView(Bundle savedInstanceState) {
        return R.layout.activity_review_order;
    }

    /**
     * Handles both views wired in the binding class: ll_choose flips isShare and its icon, and
     * tv_publish commits through one of two presenter overloads chosen by mode.
     */
    @OnClick({R.id.tv_publish, R.id.ll_choose})
    public void viewClick(View view) {
        switch (view.getId()) {
            case R.id.ll_choose:
                isShare = !isShare;
                ivCheck.setImageResource(isShare ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
                break;
            case R.id.tv_publish:
                if (isReviewMaster) {
                    // Master mode sends the id stored under INTENT_DS_ID and only the overall
                    // rating, as a string; float concatenation gives "5.0" or "3.0", not "5".
                    getPresenter().commit(getIntent().getStringExtra(Const.INTENT_DS_ID), etContent.getText().toString(), firstRating + "", getSelectTags(), list);
                } else {
                    // Product mode sends the order id, the three rating beans from getRating and
                    // the share flag.
                    getPresenter().commit(getIntent().getStringExtra(Const.INTENT_ORDER_ID), etContent.getText().toString(), getRating()
                            , getSelectTags(), list, isShare);
                }
                break;
            default:
        }
    }


    /**
     * Maps the positions selected in tflReview to tag names through tagLists. initTag selects the
     * "＋" tag, so its name can be collected, but it is dropped only when it comes out last in the
     * set's iteration order. For example, positions {0, 3}, where 3 is "＋", give [name0, "＋"] and
     * then [name0].
     */
    private ArrayList<String> getSelectTags() {
        ArrayList<String> strings = new ArrayList<>();
        Set<Integer> selectedList = tflReview.getSelectedList();

        for (Integer selected : selectedList) {
            strings.add(tagLists.get(selected).getName());
        }

        if (strings.size()>0&&strings.get(strings.size()-1).equals("＋")){
            strings.remove(strings.size()-1);
        }
        return strings;
    }


    /**
     * Builds beans with rating_id 1, 2 and 3. The first value is firstRating as is, the second
     * adds 5 and the third adds 10, so stars 4, 3 and 5 are sent as 4, 8 and 15. The int casts
     * lose nothing because the listeners store whole numbers.
     */
    private ArrayList<ReviewOrderReqMode.RatingValueBean> getRating() {
        ArrayList<ReviewOrderReqMode.RatingValueBean> ratings = new ArrayList<>();
        ReviewOrderReqMode.RatingValueBean valueBean = new ReviewOrderReqMode.RatingValueBean();
        valueBean.setRating_id(1);
        valueBean.setValue((int) firstRating);

        ReviewOrderReqMode.RatingValueBean valueBean1 = new ReviewOrderReqMode.RatingValueBean();
        valueBean1.setRating_id(2);
        valueBean1.setValue((int) (secondRating + 5));

        ReviewOrderReqMode.RatingValueBean valueBean2 = new ReviewOrderReqMode.RatingValueBean();
        valueBean2.setRating_id(3);
        valueBean2.setValue((int) (endRating + 10));
        ratings.add(valueBean);
        ratings.add(valueBean1);
        ratings.add(valueBean2);
        return ratings;
    }

    @Override
    protected void initView() {
        // Master mode hides the product picture and name, the two extra rating rows, the score
        // label and the share check. The share views use INVISIBLE, which keeps their space, while
        // the others use GONE.
        if (isReviewMaster) {
            ll_goods.setVisibility(View.GONE);
            UiHelper.setTitle(this, "评价大师", true);
            llSecondRat.setVisibility(View.GONE);
            llThirdRat.setVisibility(View.GONE);
            tvCurrentScore.setVisibility(View.GONE);
            ivCheck.setVisibility(View.INVISIBLE);
            tvCheck.setVisibility(View.INVISIBLE);
            tvRatingTitle.setText("点击星星给大师打分");
        } else {
            ivCheck.setVisibility(View.VISIBLE);
            tvCheck.setVisibility(View.VISIBLE);
            tvCurrentScore.setVisibility(View.VISIBLE);
            ll_goods.setVisibility(View.VISIBLE);
            llSecondRat.setVisibility(View.VISIBLE);
            llThirdRat.setVisibility(View.VISIBLE);
            tvRatingTitle.setText("整体评价");
            UiHelper.setTitle(this, "评价商品", true);
        }
        // The presenter receives this view before the adapter setup and the tag request below.
        getPresenter().setIView(this);
        ivCheck.setImageResource(isShare ? R.mipmap.ic_checked : R.mipmap.ic_uncheck);
        // initTag must run before getGoodsTag, because setTagDatas uses publishTagAdapter and
        // would fail if it were still null.
        initTag();
        initReviewPicture();
        getPresenter().getGoodsTag();
        // Only the first order item is shown; a missing extra, null items or empty items leave the
        // product views unchanged.
        OrderListMode orderListMode = (OrderListMode) getIntent().getSerializableExtra(Const.INTENT_ORDER);
        if (orderListMode != null && orderListMode.getItems() != null && orderListMode.getItems().size() != 0) {
            GlideUtil.getInstance().loadImage(ct, ivGoods, orderListMode.getItems().get(0).getImage(), true);
            tvName.setText(orderListMode.getItems().get(0).getName());
        }
        // Matches the defaults: (5 + 5 + 5) / 3 = 5.0.
        tvCurrentScore.setText("当前分数:5.0");
    }

    private void initReviewPicture() {
        GridLayoutManager gridLayoutManager = new GridLayoutManager(ct, 3);
        rvPictureExtry.setLayoutManager(gridLayoutManager);
        // The presenter builds the adapter over list itself, so later changes to list appear after
        // notifyDataSetChanged.
        extryPictureAdapter = getPresenter().initAdapter(extryPictureAdapter, list);
        rvPictureExtry.setAdapter(extryPictureAdapter);

        // Added after the adapter is set, this empty LocalMedia is the first entry of list, and
        // positions passed to deleteImage count it.
        list.add(new LocalMedia());
        rbAll.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                // The cast truncates, so a callback of 3.5 stores 3.0; getRating and the score
                // both see whole stars.
                firstRating = (int) RatingCount;
                sumScore();
            }
        });

        rbArticle.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                secondRating = (int) RatingCount;
                sumScore();
            }

        });

        rbQuality.setOnRatingChangeListener(new RatingBar.OnRatingChangeListener() {
            @Override
            public void onRatingChange(float RatingCount) {
                endRating = (int) RatingCount;
                sumScore();
            }

        });
        // Sets every bar to 5 so the bars match the field defaults and the initial label.
        rbAll.setStar(5);
        rbArticle.setStar(5);
        rbQuality.setStar(5);
    }

    private void sumScore() {
        // The sum and division are done in float before widening to double. For example, 5, 5 and
        // 4 give 4.666…, which "#.0" shows as "4.7", and 4, 4 and 4 give "4.0".
        score = (firstRating + secondRating + endRating) / 3;
        DecimalFormat df = new DecimalFormat("#.0");
        tvCurrentScore.setText("当前分数:" + df.format(score));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and wires the clicks through ReviewOrderActivity_ViewBinding,
        // after super.onCreate has run.
        ButterKnife.bind(this);
    }

    public void initTag() {
        // "＋" is added before the adapter exists, so tagLists holds one entry and the size-1
        // selection below lands on it.
        addPlusTag();
        publishTagAdapter = new PublishTagAdapter(ct, tagLists);
        tflReview.setDuplicateParentStateEnabled(true);
        tflReview.setAdapter(publishTagAdapter);
        publishTagAdapter.setSelectedList(tagLists.size() - 1);
        tflReview.setOnTagClickListener(new TagFlowLayout.OnTagClickListener() {
            @Override
            public boolean onTagClick(View view, int position, FlowLayout parent) {
                // Only the last position, the "＋" tag, opens the add-tag popup, keeping the tags
                // chosen so far; other taps are left to the layout's own selection handling.
                if (position == tagLists.size() - 1) {
                    // Marks the tapped view selected and re-applies the selection with this
                    // position added, so the plus tag stays highlighted. Turning off duplicate
                    // parent state stops the view from taking its drawable state from the layout.
                    view.setSelected(true);
                    Set<Integer> chosen = tflReview.getSelectedList();
                    chosen.add(position);
                    publishTagAdapter.setSelectedList(chosen);
                    view.setDuplicateParentStateEnabled(false);
                    showAddTagPopuwindow();
                }
                return false;
            }
        });
    }

    private void showAddTagPopuwindow() {
        // The popup is created once and reused, and it is anchored to the window's decor view.
        if (addTagPopuwindow == null) {
            addTagPopuwindow = new AddTagPopuwindow(this);
        }
        addTagPopuwindow.showPopupWindow(getWindow().getDecorView());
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
    public void showFailedError(String message) {

    }

    @Override
    public void showMessageToast(String message) {
        showToast(message);
    }


    /**
     * This "＋" literal must match the one getSelectTags compares against.
     */
    private void addPlusTag() {
        tagLists.add(newTag("＋"));
    }

    private TagMode newTag(String name) {
        TagMode tag = new TagMode();
        tag.setName(name);
        return tag;
    }

    @Override
    public void refreshAdapter(ArrayList<LocalMedia> list) {
        // Appends after the existing entries, including the empty first entry; no count limit is
        // applied here.
        this.list.addAll(list);
        extryPictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void setTagDatas(ArrayList<TagMode> list) {
        // Replaces all tags; a null list leaves only "＋", which is re-added last so position
        // size-1 stays the add button. On the first load only "＋" was there, so the selection
        // initTag gave it moves with it rather than onto the first tag.
        boolean first = tagLists.size() == 1;
        tagLists.clear();
        if (list != null) {
            tagLists.addAll(list);
        }
        addPlusTag();
        if (first) {
            publishTagAdapter.setSelectedList(tagLists.size() - 1);
        } else {
            publishTagAdapter.notifyDataChanged();
        }
    }

    @Override
    public void deleteImage(int position) {
        // position indexes list, which includes the empty first entry; an out-of-range position
        // throws IndexOutOfBoundsException.
        list.remove(position);
        extryPictureAdapter.notifyDataSetChanged();
    }

    @Override
    public void addPicture(int maxSelectNum) {
        selectPicture(maxSelectNum);
    }

    /**
     * maxSelectNum is the maximum number of images selectable at once; results come back under
     * PictureConfig.CHOOSE_REQUEST.
     */
    private void selectPicture(int maxSelectNum) {
        // The selector is created on first use and reused for later picks.
        if (pictureSelector == null)
            pictureSelector = PictureSelector.create(this);
        // Opens an images-only gallery with multiple selection, preview and compression, and turns
        // off cropping and GIFs.
        pictureSelector.openGallery(PictureMimeType.ofImage())
                .selectionMode(PictureConfig.MULTIPLE)
                .maxSelectNum(maxSelectNum)
                .previewImage(true)
                .compress(true)
                .compressMode(1)
                .enableCrop(false)
                .isGif(false)
                .forResult(PictureConfig.CHOOSE_REQUEST);
    }
}
