/*
 * Drives the order screens under Robolectric against the stub server: the buyer's and the master's
 * tabbed order lists, the order details, and the shipping form. Each test seeds orders with
 * server.orders.seedOrder, logs in as the buyer or the master number, starts an activity and
 * clicks through the Ui helpers. It then checks both the views and the server's Order objects that
 * the clicks changed. The app loads asynchronously, so every check that depends on a server answer
 * goes through TestServer.idleUntil, which keeps idling until its condition holds. openList, tab
 * and openDetails bundle the start-up of a screen and its first wait.
 */
package com.misaza.yiding.order;

import static com.misaza.yiding.Ui.child;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.count;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.screen;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.bean.resp.OrderListMode;
import com.misaza.yiding.stubserver.AccountRoutes;
import com.misaza.yiding.stubserver.OrderRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.activity.order.ApplyAfterSalesActivity;
import com.misaza.yiding.ui.activity.order.CreateShippingActivity;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J41 and J42 order lists (buyer, master), J43 order details, J44 shipping. */
@RunWith(RobolectricTestRunner.class)
public class OrderListTest {
    /**
     * Set from TestServer.get() before each test; seeded orders, statuses, reminder counters and
     * deletions are read back from it.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        // Every test starts as the buyer; the master tests log in again with the other number
        // before opening a screen.
        TestServer.loginAs("13800000000");
    }

    /** My orders, as Mine opens them (or the master centre, with the master flag). */
    private OrderListActivity openList(boolean master) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class);
        // Without the flag the extra is absent altogether, which gives the buyer's list.
        if (master) {
            it.putExtra("intent_is_master", true);
        }
        // setup() takes the activity through create, start and resume, so its tab fragments exist
        // by the time tab() looks them up.
        return Robolectric.buildActivity(OrderListActivity.class, it).setup().get();
    }

    /** The list of the tab at index, once its first row is this order. */
    private RecyclerView tab(OrderListActivity a, int index, OrderRoutes.Order first) throws Exception {
        // Relies on the fragment manager listing the fragments in the same order as the tabs, so
        // the fragment index equals the tab index.
        Fragment f = a.getSupportFragmentManager().getFragments().get(index);
        RecyclerView rv = f.getView().findViewById(R.id.rv_order_list);
        // Waiting for one particular first order, not just any row, makes sure this tab's own
        // query has landed rather than an earlier or empty page. The order passed must therefore
        // be the newest one the tab shows.
        TestServer.idleUntil(() -> count(rv) > 0 && orderAt(rv, 0).equals(first.order_id));
        return rv;
    }

    private static String orderAt(RecyclerView rv, int pos) {
        // Reads the id from the adapter's data list rather than from a row view.
        return ((OrderListMode) ((com.chad.library.adapter.base.BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().get(pos)).getOrder_id();
    }

    private static View button(RecyclerView rv, int pos, int id) {
        // tv_button_first and tv_button_second are a row's two action buttons; their labels and
        // actions change with the order's status and with buyer or master mode.
        return row(rv, pos).findViewById(id);
    }

    private OrderDetailsActivity openDetails(OrderRoutes.Order o, String title) throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("intent_order_id", o.order_id).putExtra("intent_is_master", false);
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, it).setup().get();
        // The title follows the order's status, so waiting for the expected title confirms both
        // that the order loaded and which status the screen read.
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_title)).equals(title));
        return a;
    }

    @Test
    public void j41_buyerCancelsRemindsConfirmsAndDeletes() throws Exception {
        OrderRoutes.Order pending = server.orders.seedOrder(1, "pending", "101", 1);
        OrderRoutes.Order paid = server.orders.seedOrder(1, "processing", "102", 1);
        OrderRoutes.Order shipped = server.orders.seedOrder(1, "pending_receive", "201", 1);
        OrderRoutes.Order canceled = server.orders.seedOrder(1, "canceled", "101", 2);
        OrderListActivity a = openList(false);
        assertEquals("我的订单", text(a.findViewById(R.id.tv_title)));
        // Tab 0 holds all four orders, so their rows sit at positions 0 to 3 and canceled, the
        // newest, is the row to wait for.
        RecyclerView rv = tab(a, 0, canceled);
        // Newest first: canceled, shipped, paid, pending.
        View first = row(rv, 0);
        assertEquals("已取消", text(first.findViewById(R.id.tv_status)));
        assertEquals("王大师", text(first.findViewById(R.id.tv_ds_name)));
        assertEquals("共1件作品", text(first.findViewById(R.id.tv_sum_qty)));
        // Two of item 101 total ￥1770.00 here, while one of it totals ￥890.00 on the details
        // screen in j43.
        assertEquals("￥1770.00", text(first.findViewById(R.id.tv_sum_price)));
        assertEquals("石瓢紫砂壶", text(child(first, R.id.hlv_order, 0).findViewById(R.id.tv_goods_name)));

        // Row 3 is the pending order. Its first button cancels it on the server, which the shared
        // Order object's status then shows.
        assertEquals("取消", text(button(rv, 3, R.id.tv_button_first)));
        click(button(rv, 3, R.id.tv_button_first));
        TestServer.idleUntil(() -> "订单已取消".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("canceled", pending.status);

        // The list reloads after the cancel, so this waits until row 2 again shows the paid
        // order's reminder button instead of clicking a stale view.
        TestServer.idleUntil(() -> "提醒发货".equals(text(button(rv, 2, R.id.tv_button_first))));
        click(button(rv, 2, R.id.tv_button_first));
        TestServer.idleUntil(() -> "已提醒卖家发货".equals(ShadowToast.getTextOfLatestToast()));
        // One click adds exactly one to the order's shipment_reminders.
        assertEquals(1, paid.shipment_reminders);

        // For a shipped order confirming receipt is the second button. It moves the order to
        // pending_review, not to complete.
        assertEquals("确认收货", text(button(rv, 1, R.id.tv_button_second)));
        click(button(rv, 1, R.id.tv_button_second));
        TestServer.idleUntil(() -> "已确认收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("pending_review", shipped.status);

        // The canceled order offers 删除 in the button where the pending order offered 取消.
        TestServer.idleUntil(() -> "删除".equals(text(button(rv, 0, R.id.tv_button_first))));
        click(button(rv, 0, R.id.tv_button_first));
        // Deleting drops the row, so the test knows the reload has come back once another order
        // sits at row 0; shipped then heads the list.
        TestServer.idleUntil(() -> !orderAt(rv, 0).equals(canceled.order_id));
        assertTrue(canceled.deleted);
        assertEquals(shipped.order_id, orderAt(rv, 0));
    }

    @Test
    public void j41_buttonsOpenPaymentReviewAndAfterSales() throws Exception {
        OrderRoutes.Order received = server.orders.seedOrder(1, "pending_review", "101", 1);
        OrderRoutes.Order pending = server.orders.seedOrder(1, "pending", "201", 1);
        OrderListActivity a = openList(false);
        // pending is newer, so it is row 0 and received is row 1.
        RecyclerView rv = tab(a, 0, pending);

        assertEquals("立即支付", text(button(rv, 0, R.id.tv_button_second)));
        click(button(rv, 0, R.id.tv_button_second));
        // next() reads the intent that the click started: 立即支付 in the list opens the details
        // screen, not the payment itself.
        Intent pay = next(a);
        assertEquals(OrderDetailsActivity.class.getName(), screen(pay));
        assertEquals(pending.order_id, pay.getStringExtra("intent_order_id"));

        click(button(rv, 1, R.id.tv_button_second));
        Intent review = next(a);
        assertEquals(ReviewOrderActivity.class.getName(), screen(review));
        assertEquals(received.order_id, review.getStringExtra("intent_order_id"));
        // Besides its id, the review screen gets the whole list item as a serializable extra.
        assertEquals("石瓢紫砂壶", ((OrderListMode) review.getSerializableExtra("intent_order")).getItems().get(0).getName());

        assertEquals("申请售后", text(button(rv, 1, R.id.tv_button_first)));
        click(button(rv, 1, R.id.tv_button_first));
        Intent back = next(a);
        assertEquals(ApplyAfterSalesActivity.class.getName(), screen(back));
        // With default shipping and no discount the after-sales ceiling is 880.00; the next test
        // shows how shipping and discount change it.
        assertEquals("880.00", back.getStringExtra("intent_after_max_money"));

        // R.id.click is the row's tap area; like 立即支付, it opens the details.
        click(row(rv, 0).findViewById(R.id.click));
        assertEquals(OrderDetailsActivity.class.getName(), screen(next(a)));
    }

    @Test
    public void j41_afterSalesFromTheReviewTabOffersTheExactAmount() throws Exception {
        OrderRoutes.Order received = server.orders.seedOrder(1, "pending_review", "101", 1);
        // The order's fields are changed under the server's lock, as Orders does for its own
        // changes.
        synchronized (server) {
            received.shipping = 12.34;
            received.discount = 0.3;
        }
        OrderListActivity a = openList(false);
        // Tab 4 is clicked first so that its list loads before tab() reads the fragment at the
        // same index.
        click(((ViewGroup) a.findViewById(R.id.tab_order_list)).getChildAt(4));
        RecyclerView rv = tab(a, 4, received);
        click(button(rv, 0, R.id.tv_button_first));
        // Worked figures: with the defaults the ceiling was 880.00. With shipping 12.34 and
        // discount 0.3 it is 879.70, exactly 0.30 lower, so the shipping change leaves it
        // untouched and only the discount is taken off.
        assertEquals("879.70", next(a).getStringExtra("intent_after_max_money"));
    }

    @Test
    public void j41_tabsShowTheirStatusAndPagesLoadMore() throws Exception {
        List<OrderRoutes.Order> mine = new ArrayList<>();
        // 21 pending orders, one more than the 20 rows of the first page, force a second page.
        for (int i = 0; i < 21; i++) {
            mine.add(server.orders.seedOrder(1, "pending", "201", 1));
        }
        // Newest of all but not pending, so it heads tab 3 and stays out of tab 1.
        OrderRoutes.Order shipped = server.orders.seedOrder(1, "pending_receive", "201", 1);
        OrderListActivity a = openList(false);
        ViewGroup tabs = a.findViewById(R.id.tab_order_list);
        assertEquals(5, tabs.getChildCount());

        click(tabs.getChildAt(3));
        RecyclerView receive = tab(a, 3, shipped);
        // Checks every loaded row of tab 3, so any order of another status there would fail.
        for (int i = 0; i < count(receive); i++) {
            assertEquals("待收货", text(button(receive, i, R.id.tv_status)));
        }

        click(tabs.getChildAt(1));
        // mine.get(20) is the newest pending order, so it is the first row of tab 1.
        RecyclerView pay = tab(a, 1, mine.get(20));
        assertEquals(20, count(pay));
        // Scrolling to the end asks for page 2.
        row(pay, 20);
        // Page 2 is appended, not swapped in: the count passes 20 while row 0 still exists. With
        // newest first, the oldest seeded order, mine.get(0), lands at position 20.
        TestServer.idleUntil(() -> count(pay) > 20 && row(pay, 0) != null);
        assertEquals(mine.get(0).order_id, orderAt(pay, 20));
    }

    @Test
    public void j42_masterShipsRemindsAndChats() throws Exception {
        OrderRoutes.Order pending = server.orders.seedOrder(1, "pending", "101", 1);
        OrderRoutes.Order shipped = server.orders.seedOrder(1, "pending_receive", "102", 1);
        OrderRoutes.Order paid = server.orders.seedOrder(1, "processing", "101", 1);
        TestServer.loginAs("13900000000");
        // The master's list is newest first too: paid at row 0, shipped at row 1, pending at row
        // 2.
        OrderListActivity a = openList(true);
        RecyclerView rv = tab(a, 0, paid);

        assertEquals("立即发货", text(button(rv, 0, R.id.tv_button_first)));
        click(button(rv, 0, R.id.tv_button_first));
        // Shipping from the list only opens the shipping form with the order id; the order's
        // status is untouched here.
        Intent ship = next(a);
        assertEquals(CreateShippingActivity.class.getName(), screen(ship));
        assertEquals(paid.order_id, ship.getStringExtra("intent_order_id"));

        assertEquals("提醒买家收货", text(button(rv, 1, R.id.tv_button_second)));
        click(button(rv, 1, R.id.tv_button_second));
        TestServer.idleUntil(() -> "已提醒买家收货".equals(ShadowToast.getTextOfLatestToast()));
        // The master's reminders go to receipt_reminders; the 待收货 tab below must add to the same
        // counter.
        assertEquals(1, shipped.receipt_reminders);
        // The same reminder from the 待收货 tab.
        click(((ViewGroup) a.findViewById(R.id.tab_order_list)).getChildAt(3));
        RecyclerView receive = tab(a, 3, shipped);
        // Reset so that the wait below cannot pass on the toast left by the first reminder.
        ShadowToast.reset();
        click(button(receive, 0, R.id.tv_button_second));
        TestServer.idleUntil(() -> "已提醒买家收货".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(2, shipped.receipt_reminders);

        assertEquals("与买家沟通", text(button(rv, 2, R.id.tv_button_first)));
        // A pending order gives the master only the chat button. The second button is INVISIBLE,
        // so it still keeps its space.
        assertEquals(View.INVISIBLE, button(rv, 2, R.id.tv_button_second).getVisibility());
        click(button(rv, 2, R.id.tv_button_first));
        Uri chat = next(a).getData();
        // The chat target travels as the targetId query parameter of the intent's data URI, not as
        // an extra.
        assertEquals("1", chat.getQueryParameter("targetId"));
        // Confirms that row 2, whose chat button was used, is the pending order.
        assertEquals(pending.order_id, orderAt(rv, 2));
    }

    @Test
    public void j43_orderDetailsConfirmReviewAndChat() throws Exception {
        OrderRoutes.Order o = server.orders.seedOrder(1, "pending_receive", "101", 1);
        // The pending_receive status gives the 待收货订单 title that openDetails waits for.
        OrderDetailsActivity a = openDetails(o, "待收货订单");
        assertEquals("收件人:测试用户", text(a.findViewById(R.id.tv_name)));
        assertEquals("电话:13800000000", text(a.findViewById(R.id.tv_phone)));
        // Name, phone and address come from the order's shipping address, each after its label.
        assertEquals("地址:北京市北京市东城区东华门大街1号", text(a.findViewById(R.id.tv_details)));
        RecyclerView rv = a.findViewById(R.id.rv_commit_order);
        assertEquals("石瓢紫砂壶", text(row(rv, 0).findViewById(R.id.tv_goods_name)));
        // Row 1 of the goods list is the footer, which holds the total, the creation time and the
        // seller chat button.
        View footer = row(rv, 1);
        assertEquals("￥890.00", text(footer.findViewById(R.id.tv_total_price)));
        // Only the prefix is checked, because the creation time differs from run to run.
        assertTrue(text(footer.findViewById(R.id.tv_order_creat_time)).startsWith("订单创建时间：20"));

        // Here btn_Right confirms receipt. After the reload, the title, the server status and the
        // button all move to the review stage.
        click(a.findViewById(R.id.btn_Right));
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_title)).equals("待评价订单"));
        assertEquals("pending_review", o.status);
        assertEquals("评价商品", text(a.findViewById(R.id.btn_Right)));
        click(a.findViewById(R.id.btn_Right));
        Intent review = next(a);
        assertEquals(ReviewOrderActivity.class.getName(), screen(review));
        assertEquals(o.order_id, review.getStringExtra("intent_order_id"));
        // Opening the review screen does not by itself change the status.
        assertEquals("pending_review", o.status);

        // 联系卖家: the chat with 王大师's account.
        click(row(rv, 1).findViewById(R.id.tv_coversation_ds));
        Uri chat = next(a).getData();
        assertEquals("rong", chat.getScheme());
        // The seller's chat goes to id 2, the same id that j39 records as ds_id for the master
        // account.
        assertEquals("2", chat.getQueryParameter("targetId"));
    }

    @Test
    public void j43_cancelThenDeleteAndAnOrderFromSeveralMasters() throws Exception {
        // After the status, seedOrder takes product and quantity pairs: here one of 101 and one of
        // 201, which belong to two masters.
        OrderRoutes.Order o = server.orders.seedOrder(1, "pending", "101", 1, "201", 1);
        OrderDetailsActivity a = openDetails(o, "待支付订单");
        // Two masters: the items are grouped by master.
        ViewGroup sellers = a.findViewById(R.id.mhlv_details);
        // Ui.layout lays out the ListView so that its child rows exist before they are read.
        Ui.layout(sellers);
        assertEquals("王大师", text(sellers.getChildAt(0).findViewById(R.id.tv_ds_name)));
        assertEquals("李大师", text(sellers.getChildAt(1).findViewById(R.id.tv_ds_name)));

        // A pending order's left button cancels it; once the order is canceled, the same button
        // deletes it.
        assertEquals("取消订单", text(a.findViewById(R.id.btn_left)));
        click(a.findViewById(R.id.btn_left));
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_title)).equals("已取消订单"));
        assertEquals("canceled", o.status);
        // The reload keeps one footer under the masters.
        Ui.layout(sellers);
        assertEquals(1, ((ListView) sellers).getFooterViewsCount());
        // Two master rows plus one footer make three children; a second footer added by the reload
        // would make four.
        assertEquals(3, sellers.getChildCount());
        assertEquals("￥1260.00", text(sellers.findViewById(R.id.tv_total_price)));

        click(a.findViewById(R.id.btn_left));
        // Deleting finishes the details screen, and the test waits for that before reading the
        // toast.
        TestServer.idleUntil(a::isFinishing);
        assertEquals("订单已删除", ShadowToast.getTextOfLatestToast());
        assertTrue(o.deleted);

        // A deleted order no longer opens.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("intent_order_id", o.order_id);
        // Opened for an order the server no longer returns, the screen closes itself with a toast.
        OrderDetailsActivity gone = Robolectric.buildActivity(OrderDetailsActivity.class, it).setup().get();
        TestServer.idleUntil(gone::isFinishing);
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j43_anOrderWithoutAddressTakesAOneLineOne() throws Exception {
        OrderRoutes.Order o = server.orders.seedOrder(1, "pending", "101", 1);
        // Clearing the street leaves the order without an address.
        o.street.clear();
        AccountRoutes.Address one = Orders.defaultAddress(server);
        List<String> street = one.street;
        // The default address gets a one-line street so the test can check that a single-part
        // street is taken over unchanged; the finally block puts the old list back.
        one.street = new ArrayList<>(Arrays.asList("北京市东城区东华门大街1号"));
        try {
            // 立即支付 asks for an address first.
            OrderDetailsActivity a = openDetails(o, "待支付订单");
            // With no address on the order, 立即支付 opens the address book instead of the pay sheet.
            click(a.findViewById(R.id.btn_Right));
            // This overload of next() returns the started address book as a running activity, so
            // its rows can be clicked.
            AddressActivity book = next(a, AddressActivity.class);
            RecyclerView rv = book.findViewById(R.id.rv_address);
            // Waits until all of the buyer's addresses are listed before picking one by position.
            TestServer.idleUntil(() -> count(rv) == server.account.addresses(1).size());
            // The row is found by the address's position in the server's list, which is the order
            // the address book shows.
            click(row(rv, server.account.addresses(1).indexOf(one)));
            assertEquals("地址:北京市东城区东华门大街1号", text(a.findViewById(R.id.tv_details)));
            // The choice is also saved on the server's order, which happens asynchronously, hence
            // the wait.
            TestServer.idleUntil(() -> o.street.equals(one.street));
        } finally {
            one.street = street;
        }
    }

    @Test
    public void j44_masterShipsAnOrder() throws Exception {
        // A processing order is a paid order that the master can ship.
        OrderRoutes.Order o = server.orders.seedOrder(1, "processing", "101", 1);
        TestServer.loginAs("13900000000");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CreateShippingActivity.class)
                .putExtra("intent_order_id", o.order_id);
        CreateShippingActivity a;
        synchronized (server) { // before the carriers have come, the carrier field does nothing
            a = Robolectric.buildActivity(CreateShippingActivity.class, it).setup().get();
            click(a.findViewById(R.id.tv_shipping_company));
        }
        // The early click opened no carrier popup.
        assertNull(popup());
        assertEquals("发货信息填写", text(a.findViewById(R.id.tv_title)));

        // Without a carrier the server refuses.
        type(a.findViewById(R.id.et_edit_shipping_no), "SF1234567890");
        click(a.findViewById(R.id.tv_commit));
        // A commit without a carrier still reaches the server, and the refusal shows as a toast
        // while the form stays open for another try.
        TestServer.idleUntil(() -> "请选择物流公司".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());

        // Clicks again on each idle pass until the carriers have loaded and a click opens the
        // popup.
        TestServer.idleUntil(() -> {
            a.findViewById(R.id.tv_shipping_company).performClick();
            return popup() != null;
        });
        // Row 0 of the popup's list is the first carrier. Its name fills the field, and its code
        // SF is what the server stores.
        click(row(popup().getContentView().findViewById(R.id.rv_reason), 0));
        assertEquals("顺丰速运", text(a.findViewById(R.id.tv_shipping_company)));
        click(a.findViewById(R.id.tv_commit));
        // A successful shipment closes the form and moves the order to pending_receive, with the
        // carrier code and the tracking number saved.
        TestServer.idleUntil(a::isFinishing);
        assertEquals("发货成功", ShadowToast.getTextOfLatestToast());
        assertEquals("pending_receive", o.status);
        assertEquals("SF", o.carrier_code);
        assertEquals("SF1234567890", o.track_number);
    }
}
