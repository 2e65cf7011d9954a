package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * Master and product results arrive separately; isShowMore asks for the "more" row.
 */
public interface ISearchView extends IBaseView {
    void setMasterResault(ArrayList<MasterCategoryListMode> data, boolean isShowMore);

    void setProductdsResault(ArrayList<ProductMode> data, boolean isShowMore);

    void setHotKeywords(ArrayList<String> datas);
}
