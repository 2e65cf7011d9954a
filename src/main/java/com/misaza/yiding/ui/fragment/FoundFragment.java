/*
 * Lists masters for one category with pull-to-refresh and paging, fetching data directly over HTTP
 * instead of through FoundPresenter. initView reads the category id from the arguments and starts
 * loading page 1. loadData sends a GET request, parses the body with Gson and passes the list to
 * setData. setData clears or appends to datas, which the adapter displays. The request's onFinish
 * stops the load-more footer and the refresh spinner.
 */
package com.misaza.yiding.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.misaza.yiding.R;
import com.misaza.yiding.bean.resp.MasterCategoryListMode;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.presenter.fragment.FoundPresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.adapter.FoundAdapter;
import com.misaza.yiding.ui.base.BaseFragment;
import com.misaza.yiding.ui.fragment.viewcontrol.IFoundView;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

@BindPresenter(FoundPresenter.class)
public class FoundFragment extends BaseFragment<FoundPresenter> implements IFoundView {
    @BindView(R.id.rlv_found)
    RecyclerView rlv_found;
    @BindView(R.id.srl_found)
    SwipeRefreshLayout srlFound;

    FoundAdapter foundAdapter;
    private int pageNum = 1;
    private int pageSize = 10;
    /**
     * If no arguments are supplied, this stays empty and is sent as the categoryId parameter.
     */
    private String categoryId = "";


    ArrayList<MasterCategoryListMode> datas = new ArrayList<>();

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        return R.layout.fragment_found;
    }

    @Override
    public void initView() {
        Bundle bundle = getArguments();
        if (bundle != null) {
            categoryId = bundle.getString(Const.BUNDLE_MASTER_CATEGORY_ID);
        }
        // loadData only starts the request. setData and onFinish, which use foundAdapter and
        // srlFound, run from its callback.
        loadData(categoryId, "" + pageNum, "" + pageSize);


        foundAdapter = new FoundAdapter(R.layout.item_found, datas);
        LinearLayoutManager manager = new LinearLayoutManager(getActivity());
        rlv_found.setLayoutManager(manager);
        rlv_found.setAdapter(foundAdapter);

        foundAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent it=new Intent(ct, MasterDetailActivity.class);
                // The clicked row's ds_id is passed under the "MasterId" key to the detail screen.
                it.putExtra("MasterId",datas.get(position).ds_id);
                IntentTool.startActivity(ct,it);
            }
        });

        srlFound.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                pageNum = 1;
                loadData(categoryId, "" + pageNum, "" + pageSize);
            }
        });
        // Load-more starts off and is turned on by setData only after a full page arrives.
        foundAdapter.setEnableLoadMore(false);
        foundAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                pageNum++;
                loadData(categoryId, "" + pageNum, "" + pageSize);
            }
        }, rlv_found);

        // The spinner is shown for the first load. onFinish clears it once the request ends.
        srlFound.setRefreshing(true);
    }

    @Override
    public void showLoading() {

    }

    @Override
    public void hideLoading() {

    }

    @Override
    public void showFailedError(String error) {

    }

    @Override
    public void showMessageToast(String msg) {

    }

    @Override
    public void setData(ArrayList<MasterCategoryListMode> datas) {
        // A null or empty reply returns early. The list is not cleared and load-more is left as it
        // was.
        if (datas == null || datas.size() == 0) {
            return;
        }
        if (pageNum == 1) {
            this.datas.clear();
        }
        // A full page enables more, and a short page shows the end footer.
        if (datas.size() >= pageSize) {
            foundAdapter.setEnableLoadMore(true);
        } else {
            foundAdapter.setEnableLoadMore(false);
            foundAdapter.loadMoreEnd();
        }
        this.datas.addAll(datas);
        foundAdapter.notifyDataSetChanged();
    }

    public void loadData(String categoryId, String pageNum, String pageSize) {
        // Page number and size arrive as strings and are sent as query parameters with the
        // category id.
        OkGo.<String>get(HttpPath.getUrl(HttpPath.GET_MASTER_LIST))
                .params("categoryId", categoryId)
                .params("pageNum", pageNum)
                .params("pageSize", pageSize)
                .execute(new StringCallback() {
                    @Override
                    public void onSuccess(Response<String> response) {
                        Gson gson = new Gson();
                        // The body is parsed as a JSON array of MasterCategoryListMode. Gson
                        // throws JsonSyntaxException if the body is not valid JSON of that shape.
                        ArrayList<MasterCategoryListMode> list = gson.fromJson(response.body(), new TypeToken<ArrayList<MasterCategoryListMode>>() {
                        }.getType());

                        setData(list);
                    }

                    @Override
                    public void onFinish() {
                        super.onFinish();
                        // onFinish runs after the request ends, whether it succeeded or failed, so
                        // the footer and spinner are reset either way.
                        foundAdapter.loadMoreComplete();
                        if (srlFound.isRefreshing()) {
                            srlFound.setRefreshing(false);
                        }
                    }
                });
    }

}
