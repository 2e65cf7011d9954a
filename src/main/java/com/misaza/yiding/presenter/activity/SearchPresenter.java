/*
 * Sends hot-keyword and search requests to the server and passes the results to the search view
 * through `ISearchView`. For products and sellers, the whole returned page is kept in a field. The
 * view is first given only the first two items, plus a flag saying whether more exist.
 * `getMoreProducts` and `getMoreMaster` then strip those two items from the stored list and return
 * the rest. For that reason they belong after a successful search whose result had more than two
 * items. `searchGoods` sends its request but does nothing with the response.
 */
package com.misaza.yiding.presenter.activity;

import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.bean.resp.ProductMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.SearchActivity;
import com.misaza.yiding.ui.activity.viewcontrol.ISearchView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

public class SearchPresenter extends BasePresenter<SearchActivity>{

    /**
     * Full product page from the latest successful search. It is written by the `searchProducts`
     * callback and shrunk in place by `getMoreProducts`.
     */
    ArrayList<ProductMode> productModes = new ArrayList<>();
    /**
     * Full seller page from the latest successful seller search. It is written by the
     * `searchMaster` callback and shrunk in place by `getMoreMaster`.
     */
    ArrayList<MasterCategoryListMode> masterCategoryListModes = new ArrayList<>();

    /**
     * 获取热搜索
     */
    public void getHotSearch(){
        // Asks for the top 6 keywords and hands the data list straight to the view, without
        // looking at the status flag.
        OkGo.<BaseBean<ArrayList<String>>>get(HttpPath.getUrl(HttpPath.GET_HOT_KEYWORDS)).headers(Const.HEADER_KEY, Const.getHeader()).params("top",6).execute(new HttpReqCallback<BaseBean<ArrayList<String>>>() {
            @Override
            public void onSuccess(Response<BaseBean<ArrayList<String>>> response) {
                ((ISearchView) iView).setHotKeywords(response.body().data);
            }
        });
    }

    /**
     * 搜索商品
     */
    public void searchProducts(String keywords,int pageNum , int pageSize){
        OkGo.<BaseBean<ArrayList<ProductMode>>>get(HttpPath.getUrl(HttpPath.SEARCH_PRODUCTS))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("queryText",keywords)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<ProductMode>>>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean<ArrayList<ProductMode>>> response) {
                // A false status shows an empty result with no "more" flag, but leaves the stored
                // list from the previous search untouched.
                if (response.body().status){
                    productModes.clear();
                    productModes.addAll(response.body().data);
                    // Example: 5 products come back, so the view gets items 0 and 1 with true, and
                    // the field keeps all 5. With 2 or fewer, the stored list itself is passed
                    // with false.
                    if (productModes.size() > 2){
                        ArrayList<ProductMode> tempList = new ArrayList<>();
                        tempList.add(productModes.get(0));
                        tempList.add(productModes.get(1));
                        ((ISearchView) iView).setProductdsResault(tempList,true);
                    }else{
                        ((ISearchView) iView).setProductdsResault(productModes,false);
                    }
                }else{
                    ((ISearchView) iView).setProductdsResault(new ArrayList<ProductMode>(),false);
                }
            }
        });
    }

    /**
     * Returns the stored list itself, not a copy, after dropping its first two items. For example,
     * 5 stored items give back 3. With fewer than two items, `remove` throws
     * `IndexOutOfBoundsException`, and each further call drops two more.
     */
    public ArrayList<ProductMode> getMoreProducts(){
        // drop the two items already shown
        productModes.remove(0);
        productModes.remove(0);
        return productModes;
    }

    public ArrayList<MasterCategoryListMode> getMoreMaster(){
        // Same rule as `getMoreProducts`: it removes the two previewed sellers from the shared
        // list and returns that same list; fewer than two items makes `remove` throw.
        masterCategoryListModes.remove(0);
        masterCategoryListModes.remove(0);
        return masterCategoryListModes;
    }

    /**
     * 搜索卖家
     */
    public void searchMaster(String key,int pageNum , int pageSize){
        OkGo.<BaseBean<ArrayList<MasterCategoryListMode>>>get(HttpPath.getUrl(HttpPath.SEARCH_MASTER))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .params("queryText",key)
                .params("pageNum",pageNum)
                .params("pageSize",pageSize)
                .execute(new HttpReqCallback<BaseBean<ArrayList<MasterCategoryListMode>>>(getView()) {
            @Override
            public void onSuccess(Response<BaseBean<ArrayList<MasterCategoryListMode>>> response) {
                if (response.body().status){
                    masterCategoryListModes.clear();
                    masterCategoryListModes.addAll(response.body().data);
                    // Same two-item preview rule as products. For example, 3 sellers show sellers
                    // 0 and 1 with true, and `getMoreMaster` later yields the third.
                    if (masterCategoryListModes.size() > 2){
                        ArrayList<MasterCategoryListMode> tempList = new ArrayList<>();
                        tempList.add(masterCategoryListModes.get(0));
                        tempList.add(masterCategoryListModes.get(1));
                        ((ISearchView) iView).setMasterResault(tempList,true);
                    }else{
                        ((ISearchView) iView).setMasterResault(masterCategoryListModes,false);
                    }
                }else{
                    ((ISearchView) iView).setMasterResault(new ArrayList<MasterCategoryListMode>(),false);
                }
            }
        });
    }

    /**
     * 搜索货源
     */
    public void searchGoods(String keywords,int pageNum , int pageSize){
        // The response is read as a raw `String`, and the empty `onSuccess` leaves the view
        // unchanged.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.SEARCH_GOODS)).headers(Const.HEADER_KEY, Const.getHeader()).params("queryText",keywords).params("pageNum",pageNum).params("pageSize",pageSize).execute(new HttpReqCallback<String>() {
            @Override
            public void onSuccess(Response<String> response) {

            }
        });
    }
}
