/*
 * Shows the steps of a return in a list whenever an AfterSalesOrderDetailsMode event with status 3
 * or 4 arrives over EventBus. The fragment registers in createView and unregisters in onDestroy.
 * The adapter holds `list` directly, so the handler clears and refills that same list and then
 * notifies the adapter instead of creating a new one.
 */
package com.misaza.yiding.ui.fragment.orderlist;

import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import butterknife.BindView;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.ReturnProcesMode;
import com.misaza.yiding.bean.resp.AfterSalesOrderDetailsMode;
import com.misaza.yiding.presenter.fragment.StoreRecievePresenter;
import com.misaza.yiding.presenter.manager.BindPresenter;
import com.misaza.yiding.ui.UiHelper;
import com.misaza.yiding.ui.adapter.MasterReturnProcesAdapter;
import com.misaza.yiding.ui.base.BaseFragment;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@BindPresenter(StoreRecievePresenter.class)
public class StoreRecieveFragment extends BaseFragment<StoreRecievePresenter> {
    @BindView(R.id.rv_store_recieve)
    RecyclerView rv_store_recieve;

    MasterReturnProcesAdapter storeRecieveAdapter;
    /**
     * Backing list shared with storeRecieveAdapter; it must be mutated in place for the adapter to
     * see the changes.
     */
    ArrayList<ReturnProcesMode> list = new ArrayList<>();
    AfterSalesOrderDetailsMode event;

    @Override
    public int createView(ViewGroup container, Bundle savedInstanceState) {
        EventBus.getDefault().register(this);
        return R.layout.fragment_store_recieve;
    }

    @Override
    public void initView() {
        UiHelper.setVerticalRecyclerView(rv_store_recieve, ct);
        storeRecieveAdapter = new MasterReturnProcesAdapter(R.layout.item_return_proces, list);
        rv_store_recieve.setAdapter(storeRecieveAdapter);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(AfterSalesOrderDetailsMode event) {
        this.event = event;
        // Statuses other than 3 and 4 still update `event` but leave the displayed history as it
        // was.
        if (event.getCurrent_status() == 3 || event.getCurrent_status() == 4) {
            list.clear();
            list.addAll(event.getHistory());
            storeRecieveAdapter.notifyDataSetChanged();
        }
    }
}
