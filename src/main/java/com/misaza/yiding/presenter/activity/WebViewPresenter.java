/*
 * Routes scanned QR content. Content carrying the in-app marker opens the seller, published-goods,
 * product or order-list screen, depending on which key it contains. All other content is loaded in
 * the web view, but only when it is an http or https URL.
 */
package com.misaza.yiding.presenter.activity;

import android.content.Intent;
import android.net.Uri;

import com.misaza.yiding.presenter.manager.BasePresenter;
import com.misaza.yiding.ui.activity.WebViewActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.common.Const;
import com.misaza.yidinglibrary.tools.IntentTool;

public class WebViewPresenter extends BasePresenter<WebViewActivity> {

    /**
     * 处理扫码数据
     */
    public void handleScan(String content){
        if (content.contains("app=yiding&inapp=true")){
            // Keys are tested in the order master, hw, goods, order-list, and the first match
            // wins. The id is everything after the key, so "...&master=42&x=1" passes "42&x=1".
            if (content.contains("&master=")){
                String[] temp = content.split("&master=");
                Intent it = new Intent(getView(), MasterDetailActivity.class);
                it.putExtra("MasterId", temp[1]);
                IntentTool.startActivity(getView(),it);
            }else if (content.contains("&hw=")){
                String []temp = content.split("&hw=");
                Intent it = new Intent(getView(), PublishGoodsDetailsActivity.class);
                it.putExtra(Const.INTENT_GOODS_ID,temp[1]);
                IntentTool.startActivity(getView(),it);
            }else if (content.contains("&goods=")){
                String []temp = content.split("&goods=");
                Intent it = new Intent(getView(), GoodsDetailActivity.class);
                it.putExtra(Const.INTENT_PRODUCT,temp[1]);
                IntentTool.startActivity(getView(),it);
            }else if (content.contains("&order-list=")){
                Intent it = new Intent(getView(), OrderListActivity.class);
                IntentTool.startActivity(getView(),it);
            }else{
                // Marked content without any known key still falls back to the URL check instead
                // of being dropped.
                loadWebUrl(content);
            }
        }else {
            loadWebUrl(content);
        }
    }

    private void loadWebUrl(String content){
        // The scheme is read from the trimmed text, but the untrimmed content is loaded. Other
        // schemes, or no scheme at all, are ignored silently.
        String scheme = Uri.parse(content.trim()).getScheme();
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)){
            getView().loadUrl(content);
        }
    }
}
