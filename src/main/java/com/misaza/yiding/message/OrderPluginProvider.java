/*
 * Adds one order-creation button to the IM kit's default extension plugins. getPluginModules takes
 * the default plugin list for the conversation type and appends an anonymous module with its own
 * icon and title. A tap stores the conversation's target id and calls createOrderIfMaster, which
 * asks the server whether the current user is a seller. When the response status is true, a seller
 * gets the order creation screen for that target and anyone else gets a toast. When the status is
 * false, nothing happens.
 */
package com.misaza.yiding.message;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.widget.Toast;

import com.misaza.yiding.R;
import com.misaza.yiding.bean.BaseBean;
import com.misaza.yiding.bean.resp.IsMasterMode;
import com.misaza.yiding.common.Const;
import com.misaza.yiding.http.HttpPath;
import com.misaza.yiding.http.HttpReqCallback;
import com.misaza.yiding.ui.activity.CreatOrderActivity;
import com.misaza.yidinglibrary.tools.IntentTool;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import io.rong.imkit.DefaultExtensionModule;
import io.rong.imkit.RongExtension;
import io.rong.imkit.plugin.IPluginModule;
import io.rong.imlib.model.Conversation;

import java.util.List;

public class OrderPluginProvider extends DefaultExtensionModule {

    private int orderRequestCode = 10086;
    private String targetId;
    private Activity activity;
    @Override
    public List<IPluginModule> getPluginModules(Conversation.ConversationType conversationType) {
        // The default modules stay first and the order plugin is added at the end of the same
        // list.
        List<IPluginModule> pluginModules = super.getPluginModules(conversationType);
        IPluginModule orderModul = new IPluginModule() {
            @Override
            public Drawable obtainDrawable(Context context) {
                // Icon comes from app resources, using the context the kit passes in.
                return ContextCompat.getDrawable(context,R.drawable.ic_creat_order);
            }

            @Override
            public String obtainTitle(Context context) {
                return "发起订单";
            }

            @Override
            public void onClick(final Fragment fragment, RongExtension rongExtension) {
                 // Stored on the module because the createOrderIfMaster callback reads it later. A second tap
                 // before the response arrives overwrites it.
                 targetId = rongExtension.getTargetId();
                createOrderIfMaster(fragment);
            }

            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent data) {

            }
        };
        pluginModules.add(orderModul);
        return pluginModules;
    }

    public void createOrderIfMaster(final Fragment fragment){
        // GET with the auth header; the body is parsed straight into BaseBean<IsMasterMode> by the
        // callback's type.
        OkGo.<BaseBean<IsMasterMode>>get(HttpPath.getUrl(HttpPath.IS_MASTER))
                .headers(Const.HEADER_KEY, Const.getHeader())
                .execute(new HttpReqCallback<BaseBean<IsMasterMode>>() {
                    @Override
                    public void onSuccess(Response<BaseBean<IsMasterMode>> response) {
                        // A false status falls through: no toast and no navigation.
                        if(response.body().status){
                            if(response.body().data.isSeller){
                                Intent intent = new Intent(fragment.getContext(), CreatOrderActivity.class);
                                intent.putExtra(Const.INTENT_USER_ID,targetId);
                                // Order creation is started for a result with request code 1001
                                // through the fragment's hosting activity.
                                IntentTool.startActivityForResult(fragment.getActivity(),intent,1001);
                            }else {
                                // Status true but isSeller false: only the seller-only notice is
                                // shown.
                                Toast.makeText(fragment.getContext(), "只有大师用户才能发起定制订单", Toast.LENGTH_SHORT).show();
                            }
                        }

                    }
                });
    }

}
