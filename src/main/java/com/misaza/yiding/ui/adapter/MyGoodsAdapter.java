/*
 * Binds each GoodsMode to a row. The item's image list goes into a MultiImageView, and tapping an
 * image opens an enlarged picture popup. The item's time and content go into text views. The
 * Activity given at construction is kept only to host that popup. Child clicks on the image area
 * and the edit and delete views are registered, so the owning screen gets them through the
 * adapter's child-click callback.
 */
package com.misaza.yiding.ui.adapter;

import android.app.Activity;
import android.support.annotation.LayoutRes;
import android.support.annotation.Nullable;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.GoodsMode;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.widget.MultiImageView;

import java.util.ArrayList;
import java.util.List;

public class MyGoodsAdapter extends BaseQuickAdapter<GoodsMode, BaseViewHolder> {

    /**
     * Host for the picture popup, held for the adapter's lifetime.
     */
    Activity activity;

    public MyGoodsAdapter(@LayoutRes int layoutResId, @Nullable ArrayList<GoodsMode> data, Activity activity) {
        super(layoutResId, data);
        this.activity = activity;
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, final GoodsMode item) {
        List<String> photos = item.getImage();
        MultiImageView multiImageView = (MultiImageView) baseViewHolder.getView(R.id.miv_my_goods);
        // A null or empty image list hides the grid with GONE, so a recycled row does not keep the
        // previous item's pictures.
        if (photos != null && photos.size() > 0) {
            multiImageView.setVisibility(View.VISIBLE);
            multiImageView.setList(photos);
            multiImageView.setOnItemClickListener(new MultiImageView.OnItemClickListener() {
                @Override
                public void onItemClick(View view, int position) {
                    // The tapped index is passed on so the popup opens at that picture. The cast
                    // needs getImage to return an ArrayList at runtime, or it throws
                    // ClassCastException.
                    UiHelper.showBitPicPopu(activity, (ArrayList<String>) item.getImage(), position);
                }
            });
        } else {
            multiImageView.setVisibility(View.GONE);
        }
        baseViewHolder.setText(R.id.tv_publish_time, item.getTime());
        baseViewHolder.setText(R.id.tv_content, item.getContent());
        baseViewHolder.addOnClickListener(R.id.multiImagView).addOnClickListener(R.id.tv_edit).addOnClickListener(R.id.tv_delete);
        // The edit view gets a click listener above but is hidden on every row.
        baseViewHolder.setVisible(R.id.tv_edit, false);

    }

}
