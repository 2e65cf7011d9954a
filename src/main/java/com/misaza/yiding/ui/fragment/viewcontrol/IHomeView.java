/*
 * View contract extending IBaseView that receives each section of a screen separately: a banner
 * object, an icon list with both set and update methods, recommendation rows, a master list and
 * master product data. Each section arrives on its own call, so an implementer can fill the
 * sections independently and in any order.
 */
package com.misaza.yiding.ui.fragment.viewcontrol;

import com.misaza.yiding.bean.resp.HomeBannerMode;
import com.misaza.yiding.bean.resp.HomeIconMode;
import com.misaza.yiding.bean.resp.HomeMasterListMode;
import com.misaza.yiding.bean.resp.HomeMasterProductListMode;
import com.misaza.yiding.bean.resp.HomeRecommendMode;
import com.misaza.yiding.ui.base.IBaseView;

import java.util.ArrayList;

public interface IHomeView extends IBaseView {
    void setHomeBanner(HomeBannerMode bannerMode);
    void setHomeIcon(ArrayList<HomeIconMode> data);
    void updateHomeIcon(ArrayList<HomeIconMode> data);
    void setHomeRecommend(ArrayList<HomeRecommendMode> data);
    void setHomeMasterList(HomeMasterListMode data);
    void setHomeMasterProduct(HomeMasterProductListMode data);
}
