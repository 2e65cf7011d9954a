/*
 * Extends IBaseView with callbacks for tags, picked pictures and their adapter, for adding and
 * deleting pictures, and for adding or removing tag text.
 */
package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.TagMode;
import com.misaza.yiding.ui.adapter.PublishPictureAdapter;
import com.misaza.yiding.ui.base.IBaseView;
import com.luck.picture.lib.entity.LocalMedia;

import java.util.ArrayList;

public interface IPublishGoodsView extends IBaseView {
    /**
     * Uses bean.TagMode, unlike the bean.resp.TagMode used in IGoodsCommentView.
     */
    void setTagDatas(ArrayList<TagMode> datas);
    void refreshAdapter(ArrayList<LocalMedia> images);
    /**
     * Passes an adapter object rather than data, and it is the only method here that does so.
     */
    void setPublishPictureAdapter(PublishPictureAdapter adapter);

    void addPicture(int maxSelectNum);

    void deleteImage(int position);

    void addTag(TagMode tag);

    /**
     * A single method covers both cases for the given text, and the isDel flag tells them apart.
     */
    void onDddTag(String data, boolean isDel);
}
