package com.misaza.yiding.ui.activity.viewcontrol;

import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

/**
 * Master and product results arrive separately; isRefresh marks a fresh result set.
 */
public interface ISearchView extends IBaseView {
    void setMasterResault(ArrayList<MasterCategoryListMode> data, boolean isRefresh);

    void setProductdsResault(ArrayList<ProductMode> data, boolean isRefresh);

    void setHotKeywords(ArrayList<String> datas);
}
