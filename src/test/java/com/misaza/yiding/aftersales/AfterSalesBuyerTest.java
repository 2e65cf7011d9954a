/*
 * Exercises the buyer's after-sales flow against the stub server's order and after-sales routes.
 * Helpers seed a received order, open ApplyAfterSalesActivity or AfterSalesOrderDetailsActivity
 * with the extras their callers pass, pick a reason from the popup, and find the case the server
 * holds for an order. Some tests submit an application through the screen and check both the
 * screen and the server's Rma and Order records. Others create or advance a case directly on the
 * server with apply, approve or decline before opening a screen. setUp logs in as the buyer, and
 * j48 switches to the master's login part-way through.
 */
package com.misaza.yiding.aftersales;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.count;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;

import com.flyco.tablayout.SegmentTabLayout;
import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.stubserver.AfterSalesRoutes;
import com.misaza.yiding.stubserver.OrderRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.order.AfterSalesOrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.AfterSalesOrderListActivity;
import com.misaza.yiding.ui.activity.order.ApplyAfterSalesActivity;
import com.misaza.yiding.ui.activity.order.master.MasterReturnActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J47-J49: the buyer applies for after-sales, lists the cases and follows one. */
@RunWith(RobolectricTestRunner.class)
public class AfterSalesBuyerTest {
    /**
     * The stub server; tests read and change its orders and after-sales cases directly.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Every test starts logged in as the buyer who owns the seeded order.
        TestServer.loginAs("13800000000");
    }

    /** A received order of the buyer: one 石瓢紫砂壶 (880.00) from 王大师, 10.00 shipping. */
    private OrderRoutes.Order order() {
        // The order starts as pending_review, the status it must return to when an application is
        // cancelled, declined or refused.
        return server.orders.seedOrder(1, "pending_review", "101", 1);
    }

    /** The screen as the order list's "申请售后" opens it (AllOrderPresenter.applyAfterSales). */
    private ApplyAfterSalesActivity apply(OrderRoutes.Order o) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ApplyAfterSalesActivity.class);
        it.putExtra("intent_order_id", o.order_id);
        // The maximum shown in the hint comes from this extra, 880.00, which is the goods price
        // without shipping.
        it.putExtra("intent_after_max_money", "880.00");
        return Robolectric.buildActivity(ApplyAfterSalesActivity.class, it).setup().get();
    }

    /** Opens the reason popup once the reasons have arrived and picks the first, 商品质量问题. */
    private void chooseReason(Activity a) throws Exception {
        // The reasons load asynchronously, so the click is retried on each idle until the popup
        // exists.
        TestServer.idleUntil(() -> {
            a.findViewById(R.id.tv_sales_reason).performClick();
            return popup() != null;
        });
        click(row((RecyclerView) popup().getContentView().findViewById(R.id.rv_reason), 0));
    }

    private AfterSalesRoutes.Rma caseOf(OrderRoutes.Order o) {
        // Compares orders by identity and keeps the last match, and gives null when no case
        // exists, which the refusal test relies on.
        AfterSalesRoutes.Rma found = null;
        for (AfterSalesRoutes.Rma r : server.afterSales.rmas.values()) {
            if (r.order == o) {
                found = r;
            }
        }
        return found;
    }

    /** The detail screen as the after-sales list opens it. */
    private AfterSalesOrderDetailsActivity details(AfterSalesRoutes.Rma r) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AfterSalesOrderDetailsActivity.class);
        // The case id travels as a string extra, as the list screen passes it.
        it.putExtra("intent_custom_after_order_id", String.valueOf(r.id));
        return Robolectric.buildActivity(AfterSalesOrderDetailsActivity.class, it).setup().get();
    }

    /** The detail screen's step fragments: accept, send back, store receives, complete. */
    private static View step(AfterSalesOrderDetailsActivity a, int i) {
        // Fragments are read by index in the order the javadoc lists them, so index 1 is the
        // send-back step.
        return a.getSupportFragmentManager().getFragments().get(i).getView();
    }

    @Test
    public void j47_applyForAfterSales() throws Exception {
        OrderRoutes.Order o = order();
        ApplyAfterSalesActivity a = apply(o);
        // The hint is built from the intent_after_max_money extra.
        assertEquals("(运费和定金不进行退还，最多可退￥880.00)", text(a.findViewById(R.id.tv_max_money)));

        chooseReason(a);
        assertEquals("商品质量问题", text(a.findViewById(R.id.tv_sales_reason)));

        // A photo from the gallery: the add tile starts the picker, which answers with a file.
        RecyclerView photos = a.findViewById(R.id.rv_picture_extry);
        // Row 0 is the add tile, whose photo view starts the picker for a result.
        click(row(photos, 0).findViewById(R.id.iv_photo));
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(a.getCacheDir(), "crack.png");
        // A 40x30 PNG written to the cache directory serves as the chosen photo.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // Two rows: the picked photo plus the add tile.
        assertEquals(2, count(photos));

        type(a.findViewById(R.id.et_money), "100");
        type(a.findViewById(R.id.et_extry), "壶身有裂纹");
        click(a.findViewById(R.id.tv_commit));
        // The screen finishes only after the server has accepted the application.
        TestServer.idleUntil(a::isFinishing);

        assertEquals("申请已提交", ShadowToast.getTextOfLatestToast());
        assertEquals(AfterSalesOrderListActivity.class.getName(),
                shadowOf(a).getNextStartedActivity().getComponent().getClassName());
        AfterSalesRoutes.Rma r = caseOf(o);
        // A new case starts at status 0, and the amount typed as 100 is stored as 100.00.
        assertEquals(0, r.status);
        assertEquals("100.00", r.amount);
        assertEquals("商品质量问题", r.reason);
        assertEquals("壶身有裂纹", r.info);
        assertEquals(1, r.images.size());
        // Applying moves the order from pending_review to pending_rma.
        assertEquals("pending_rma", o.status);
    }

    @Test
    public void j47_applyNeedsAnAmountWithinTheMaximumAndAReason() throws Exception {
        OrderRoutes.Order o = order();
        ApplyAfterSalesActivity a = apply(o);
        // With no amount typed, the amount check fails before the reason is looked at.
        click(a.findViewById(R.id.tv_commit));
        assertEquals("请输入正确的金额", ShadowToast.getTextOfLatestToast());

        // 900 passes the screen's own amount check, so the missing reason is reported next.
        type(a.findViewById(R.id.et_money), "900");
        click(a.findViewById(R.id.tv_commit));
        assertEquals("请选择退换货原因", ShadowToast.getTextOfLatestToast());

        // The server holds the refund to the order total less shipping.
        chooseReason(a);
        click(a.findViewById(R.id.tv_commit));
        // The server refuses 900 against the 880.00 limit, so the screen stays open.
        TestServer.idleUntil(() -> "退款金额不能超过￥880.00".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        // The refusal leaves no case behind and the order status unchanged.
        assertEquals(null, caseOf(o));
        assertEquals("pending_review", o.status);
    }

    @Test
    public void j48_afterSalesListForBuyerAndMaster() throws Exception {
        // The case is created directly on the server, so the list has something to show.
        AfterSalesRoutes.Rma r = server.afterSales.apply(order(), "100", "1", "");

        // The buyer's list, as the order list's title "售后订单" opens it.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), AfterSalesOrderListActivity.class);
        // false gives the buyer's view of the list.
        it.putExtra("intent_is_master", false);
        AfterSalesOrderListActivity buyer = Robolectric.buildActivity(AfterSalesOrderListActivity.class, it).setup().get();
        RecyclerView rv = buyer.findViewById(R.id.rv_after_sales);
        // Rows appear only after the list request answers.
        TestServer.idleUntil(() -> count(rv) > 0);
        View first = row(rv, 0);
        assertEquals("王大师", text(first.findViewById(R.id.tv_name)));
        assertEquals("￥100.00", text(first.findViewById(R.id.tv_money)));
        assertEquals("待商家处理", text(first.findViewById(R.id.tv_status)));
        ListView goods = first.findViewById(R.id.hlv_after_sales);
        assertEquals(1, goods.getAdapter().getCount());
        click(first.findViewById(R.id.tv_find_details));
        Intent next = shadowOf(buyer).getNextStartedActivity();
        assertEquals(AfterSalesOrderDetailsActivity.class.getName(), next.getComponent().getClassName());
        // The row's detail button passes the case id on to the buyer's detail screen.
        assertEquals(String.valueOf(r.id), next.getStringExtra("intent_custom_after_order_id"));

        // The master (王大师) sees the same case with the buyer's name and opens the handling screen.
        TestServer.loginAs("13900000000");
        it.putExtra("intent_is_master", true);
        AfterSalesOrderListActivity master = Robolectric.buildActivity(AfterSalesOrderListActivity.class, it).setup().get();
        RecyclerView mrv = master.findViewById(R.id.rv_after_sales);
        TestServer.idleUntil(() -> count(mrv) > 0);
        first = row(mrv, 0);
        assertEquals("测试用户", text(first.findViewById(R.id.tv_name)));
        // The master's row shows the buyer's name but not a visible head image.
        assertNotEquals(View.VISIBLE, first.findViewById(R.id.civ_head).getVisibility());
        click(first.findViewById(R.id.tv_find_details));
        next = shadowOf(master).getNextStartedActivity();
        // For the master the detail button opens the return-handling screen instead of the buyer's
        // detail screen.
        assertEquals(MasterReturnActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(String.valueOf(r.id), next.getStringExtra("intent_custom_after_order_id"));
    }

    @Test
    public void j49_sendTheGoodsBackAndFollowTheHistory() throws Exception {
        AfterSalesRoutes.Rma r = server.afterSales.apply(order(), "100", "1", "");
        // Approval gives the return recipient, phone and address lines, which the send-back step
        // shows.
        server.afterSales.approve(r, "王大师", "13900000000", Arrays.asList("江苏省无锡市宜兴市", "丁蜀镇1号"));
        AfterSalesOrderDetailsActivity a = details(r);
        SegmentTabLayout tabs = a.findViewById(R.id.tab_after_order_list);
        View send = step(a, 1);
        // The tab selection follows the loaded case status, so tab 1 selected means the approved
        // case has been shown.
        TestServer.idleUntil(() -> tabs.getChildAt(1).isSelected());
        assertEquals("收件人：王大师", text(send.findViewById(R.id.tv_name)));
        // The address lines are joined with no separator.
        assertEquals("收件地址：江苏省无锡市宜兴市丁蜀镇1号", text(send.findViewById(R.id.tv_address)));

        click(send.findViewById(R.id.tv_commit));
        // Submitting without a carrier and tracking number is stopped with a toast.
        assertEquals("请完善物流信息", ShadowToast.getTextOfLatestToast());

        TestServer.idleUntil(() -> {
            send.findViewById(R.id.tv_choose_shipping).performClick();
            return popup() != null;
        });
        // The shipping popup reuses the rv_reason list, and its first row is the carrier shown
        // next.
        click(row((RecyclerView) popup().getContentView().findViewById(R.id.rv_reason), 0));
        assertEquals("顺丰速运", text(send.findViewById(R.id.tv_choose_shipping)));
        type(send.findViewById(R.id.et_shipping_code), "SF1234567890");
        click(send.findViewById(R.id.tv_commit));

        // The screen reloads and moves on to 商家收货, which lists the history.
        TestServer.idleUntil(() -> tabs.getChildAt(2).isSelected());
        // The server moves the case to status 3 and records the tracking number.
        assertEquals(3, r.status);
        assertEquals("SF1234567890", r.carrierNumber);
        List<Fragment> steps = a.getSupportFragmentManager().getFragments();
        assertFalse(steps.get(2).isHidden());
        RecyclerView history = step(a, 2).findViewById(R.id.rv_store_recieve);
        // The history lists three entries; only the last row hides its divider, so the timeline
        // line ends there.
        assertEquals(3, count(history));
        View last = row(history, 2);
        assertEquals(View.GONE, last.findViewById(R.id.divider).getVisibility());
        assertEquals(View.VISIBLE, row(history, 0).findViewById(R.id.divider).getVisibility());
    }

    @Test
    public void j49_aOneLineReturnAddressShows() throws Exception {
        AfterSalesRoutes.Rma r = server.afterSales.apply(order(), "100", "1", "");
        // A single-line address shows the same full text as two lines joined.
        server.afterSales.approve(r, "王大师", "13900000000", Arrays.asList("江苏省无锡市宜兴市丁蜀镇1号"));
        AfterSalesOrderDetailsActivity a = details(r);
        SegmentTabLayout tabs = a.findViewById(R.id.tab_after_order_list);
        TestServer.idleUntil(() -> tabs.getChildAt(1).isSelected());
        assertEquals("收件地址：江苏省无锡市宜兴市丁蜀镇1号", text(step(a, 1).findViewById(R.id.tv_address)));
    }

    @Test
    public void j49_cancelAWaitingApplication() throws Exception {
        OrderRoutes.Order o = order();
        AfterSalesRoutes.Rma r = server.afterSales.apply(o, "100", "1", "");
        AfterSalesOrderDetailsActivity a = details(r);
        View accept = step(a, 0);
        // The accept step's views are filled only after the case details have been loaded.
        TestServer.idleUntil(() -> a.getAfterSalesOrderDetailsMode() != null);
        assertEquals(View.VISIBLE, accept.findViewById(R.id.ll_apply_success).getVisibility());

        click(accept.findViewById(R.id.tv_cancel_apply));
        // The server's cancelled flag is set first, and the toast follows once the screen has its
        // answer.
        TestServer.idleUntil(() -> r.cancelled);
        TestServer.idleUntil(() -> "已撤销申请".equals(ShadowToast.getTextOfLatestToast()));
        // Cancelling puts the order back to pending_review.
        assertEquals("pending_review", o.status);
    }

    @Test
    public void j49_declinedCaseShowsTheReasonReappliesAndAsksCustomerService() throws Exception {
        OrderRoutes.Order o = order();
        AfterSalesRoutes.Rma r = server.afterSales.apply(o, "100", "1", "");
        // Declining with a reason shows the reject block with that reason instead of the success
        // block.
        server.afterSales.decline(r, "商品无质量问题");
        AfterSalesOrderDetailsActivity a = details(r);
        View accept = step(a, 0);
        TestServer.idleUntil(() -> accept.findViewById(R.id.ll_reject).getVisibility() == View.VISIBLE);
        assertEquals("商品无质量问题", text(accept.findViewById(R.id.tv_content)));
        assertEquals(View.GONE, accept.findViewById(R.id.ll_apply_success).getVisibility());

        click(accept.findViewById(R.id.tv_apply_after_sales));
        // Reapplying opens the application screen for the same order, whose status is still
        // pending_review.
        Intent again = shadowOf(a).getNextStartedActivity();
        assertEquals(ApplyAfterSalesActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(o.order_id, again.getStringExtra("intent_order_id"));
        assertEquals("pending_review", o.status);

        click(accept.findViewById(R.id.tv_convasation));
        // The chat screen starts only after asynchronous work, so the test waits for any started
        // activity.
        TestServer.idleUntil(() -> shadowOf(a).peekNextStartedActivity() != null);
        Uri chat = shadowOf(a).getNextStartedActivity().getData();
        // The chat URI's query names the customer-service target and the chat title.
        assertEquals("service", chat.getQueryParameter("targetId"));
        assertEquals("咨询客服", chat.getQueryParameter("title"));
    }
}
