/*
 * Exercises the cart, the confirm-order screen, coupon choice and invoice choice against the stub
 * server, logged in as "13800000000" before each test. Tests seed a cart quote with Orders.cart,
 * and an address with Orders.defaultAddress where needed. They build the screen with Robolectric
 * and wait with TestServer.idleUntil until server data is on screen. Then they click through and
 * check both the views and what the server recorded: quote items and flags, coupon and invoice
 * fields, orders and payments. Coupon and invoice screens are started for a result from the
 * confirm-order screen. The tests build them from the captured Intent and pass their result code
 * and Intent back through receiveResult to check what the confirm-order screen then shows.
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
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.stubserver.AccountRoutes;
import com.misaza.yiding.stubserver.OrderRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.CartActivity;
import com.misaza.yiding.ui.activity.order.CommitOrderActivity;
import com.misaza.yiding.ui.activity.order.CouponActivity;
import com.misaza.yiding.ui.activity.order.InvoiceActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J33 cart, J34 confirm order, J37 coupons, J38 invoice. */
@RunWith(RobolectricTestRunner.class)
public class CartCheckoutTest {
    /**
     * The shared stub server; tests read and change its order routes directly, both to seed a cart
     * and to check what the screens sent.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.loginAs("13800000000");
    }

    /** The cart as Mine's "购物车" opens it, once its rows have arrived. */
    private CartActivity openCart(int rows) throws Exception {
        CartActivity a = Robolectric.buildActivity(CartActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CartActivity.class)).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_cart);
        // Returns only once the list holds exactly rows rows, so callers can index rows right
        // away.
        TestServer.idleUntil(() -> count(rv) == rows);
        return a;
    }

    /** The confirm-order screen as the cart's "结算" opens it, once the default address is priced in. */
    private CommitOrderActivity openCommit(String total) throws Exception {
        CommitOrderActivity a = Robolectric.buildActivity(CommitOrderActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CommitOrderActivity.class)).setup().get();
        // The exact subtotal text, for example "￥890.0", is the sign that goods and shipping have
        // both arrived.
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_sub_price)).equals(total));
        return a;
    }

    @Test
    public void j33_cartSelectChangeQuantityAndCheckOut() throws Exception {
        // Product 101 at quantity 1 and product 201 at quantity 2, in rows for two sellers, 王大师
        // and 李大师.
        OrderRoutes.Quote q = Orders.cart(server, "101", 1, "201", 2);
        CartActivity a = openCart(2);
        RecyclerView rv = a.findViewById(R.id.rv_cart);
        assertEquals("王大师", text(row(rv, 0).findViewById(R.id.tv_ds_name)));
        assertEquals("李大师", text(row(rv, 1).findViewById(R.id.tv_ds_name)));
        // With everything checked the sum is 1600.00. Dropping 李大师's row leaves 880.00, so his two
        // items make 1600.00 − 880.00 = 720.00.
        assertEquals("1600.00", text(a.findViewById(R.id.tv_sum_price)));

        // Leave out 李大师's 笔筒: only the 880.00 壶 counts.
        click(row(rv, 1).findViewById(R.id.ll_check_item_all));
        assertEquals("￥880.00", text(a.findViewById(R.id.tv_sum_price)));

        // 编辑 → ＋ → 完成: two 壶.
        click(row(rv, 0).findViewById(R.id.tv_edit));
        assertEquals("完成", text(row(rv, 0).findViewById(R.id.tv_edit)));
        // child picks the first goods line inside the seller row's mhlv_cart list, where the ＋
        // button sits.
        click(child(row(rv, 0), R.id.mhlv_cart, 0).findViewById(R.id.tv_plus));
        click(row(rv, 0).findViewById(R.id.tv_edit));
        // Two 壶 at 880.00 each: 2 × 880.00 = 1760.00. 李大师's row stays unchecked, so it is still
        // left out.
        assertEquals("1760.00", text(a.findViewById(R.id.tv_sum_price)));

        click(a.findViewById(R.id.tv_commit));
        assertEquals(CommitOrderActivity.class.getName(), screen(next(a)));
        // The server's quote must hold the new quantity and both check states, so the cart has
        // sent its edits by the time checkout starts.
        assertEquals(2, q.items.get(0).qty);
        assertTrue(q.items.get(0).item_checked);
        assertFalse(q.items.get(1).item_checked);
    }

    @Test
    public void j33_cartRowsShowOnlyTheirOwnOptions() throws Exception {
        OrderRoutes.Quote q = Orders.cart(server, "101", 1);
        Map<String, String> option = new HashMap<>();
        option.put("label", "刻字");
        option.put("value", "刻字");
        // A second item, 102, with one option whose label and value are both "刻字", beside item 101
        // with no options.
        server.orders.addItem(q, "102", 1, Collections.singletonList(option));
        CartActivity a = openCart(1);
        View group = row((RecyclerView) a.findViewById(R.id.rv_cart), 0);
        // The item without options must show an empty description instead of borrowing another
        // line's option; the one with an option shows "label: value".
        assertEquals("", text(child(group, R.id.mhlv_cart, 0).findViewById(R.id.tv_goods_des)));
        assertEquals("刻字: 刻字", text(child(group, R.id.mhlv_cart, 1).findViewById(R.id.tv_goods_des)));
    }

    @Test
    public void j33_cartNeedsAChoiceStopsAtTheStockAndDeletes() throws Exception {
        // The cart quantity is set to exactly the server's stock for 102, so one more ＋ must hit
        // the limit.
        int stock = server.orders.stock.get("102");
        OrderRoutes.Quote q = Orders.cart(server, "102", stock, "201", 1);
        CartActivity a = openCart(2);
        RecyclerView rv = a.findViewById(R.id.rv_cart);

        // Everything is checked, so "全选" clears every check.
        click(a.findViewById(R.id.ll_check_item_all));
        click(a.findViewById(R.id.tv_commit));
        // With nothing checked, checkout is refused with a toast instead of opening the next
        // screen.
        assertEquals("请至少选择一个商品进行结算", ShadowToast.getTextOfLatestToast());

        click(row(rv, 0).findViewById(R.id.tv_edit));
        click(child(row(rv, 0), R.id.mhlv_cart, 0).findViewById(R.id.tv_plus));
        // At the stock limit, ＋ gives the stock toast that names the goods.
        assertEquals("西施紫砂壶库存不足", ShadowToast.getTextOfLatestToast());

        click(child(row(rv, 0), R.id.mhlv_cart, 0).findViewById(R.id.tv_delete));
        // Deleting removes the item from the server's quote. The seller row with no goods left
        // goes, so the list shrinks to one row, 李大师's with item 201.
        TestServer.idleUntil(() -> count(rv) == 1);
        assertEquals(1, q.items.size());
        assertEquals("201", q.items.get(0).product_id);
        assertEquals("李大师", text(row(rv, 0).findViewById(R.id.tv_ds_name)));
    }

    @Test
    public void j34_confirmOrderWithTheDefaultAddressAndSubmit() throws Exception {
        AccountRoutes.Address home = Orders.defaultAddress(server);
        OrderRoutes.Quote q = Orders.cart(server, "101", 1);
        // 880.00 for item 101 plus the 10.0 shipping asserted below gives "￥890.0".
        CommitOrderActivity a = openCommit("￥890.0");
        assertEquals(home.firstname, text(a.findViewById(R.id.tv_name)));
        assertEquals("电话：" + home.telephone, text(a.findViewById(R.id.tv_phone)));
        assertEquals("修改收货地址", text(a.findViewById(R.id.tv_choose)));
        assertEquals("包含运费￥10.0", text(a.findViewById(R.id.tv_shipping_price_des)));
        // Row 0 of the order list is the seller group, and its own mhlv_commit list holds the
        // goods lines.
        View seller = row(a.findViewById(R.id.rv_commit_order), 0);
        assertEquals("王大师", text(seller.findViewById(R.id.tv_ds_name)));
        assertEquals("石瓢紫砂壶", text(child(seller, R.id.mhlv_commit, 0).findViewById(R.id.tv_goods_name)));

        // 提交订单 → the pay sheet (WeChat is checked at first) → 立即支付.
        click(a.findViewById(R.id.tv_commit));
        View sheet = popup().getContentView();
        assertEquals("￥890.0", text(sheet.findViewById(R.id.tv_sum)));
        // Each check mark is identified by the mipmap its drawable was created from: WeChat
        // checked, Alipay not.
        assertEquals(R.mipmap.ic_checked, shadowOf(((ImageView) sheet.findViewById(R.id.iv_check_wechat)).getDrawable()).getCreatedFromResId());
        assertEquals(R.mipmap.ic_uncheck, shadowOf(((ImageView) sheet.findViewById(R.id.iv_check_alipay)).getDrawable()).getCreatedFromResId());
        // Counting payments first means the new payment can be read at index paymentsBefore once
        // the list grows.
        int paymentsBefore = server.orders.payments.size();
        click(popup().getContentView().findViewById(R.id.tv_pay));
        TestServer.idleUntil(() -> server.orders.payments.size() > paymentsBefore);

        // The order takes the default address and the single item; its total matches the 890.0
        // shown. The quote is emptied, and the payment record ties this order's id to "wechatpay".
        OrderRoutes.Order o = Orders.latestOrder(server);
        assertEquals("pending", o.status);
        assertEquals("101", o.items.get(0).product_id);
        assertEquals(1, o.items.get(0).qty);
        assertEquals(home.firstname, o.firstname);
        assertEquals(home.street, o.street);
        assertEquals(890.0, o.total(), 0.001);
        assertTrue(q.items.isEmpty());
        assertEquals(o.order_id, server.orders.payments.get(paymentsBefore).get("order_id"));
        assertEquals("wechatpay", server.orders.payments.get(paymentsBefore).get("payment_code"));
    }

    @Test
    public void j37_applyACouponToTheOrder() throws Exception {
        Orders.defaultAddress(server);
        OrderRoutes.Quote q = Orders.cart(server, "101", 1);
        CommitOrderActivity commit = openCommit("￥890.0");
        // Row 1 of the order list holds the coupon and invoice entries, after the seller row at 0.
        click(Ui.row(commit.findViewById(R.id.rv_commit_order), 1).findViewById(R.id.rl_conpou));
        // The coupon screen is started for a result, so its Intent is read from the for-result
        // record.
        Intent it = shadowOf(commit).getNextStartedActivityForResult().intent;
        assertEquals(CouponActivity.class.getName(), screen(it));

        CouponActivity a = Robolectric.buildActivity(CouponActivity.class, it).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_conpou);
        TestServer.idleUntil(() -> count(rv) > 0);
        View first = row(rv, 0);
        // The first coupon is an amount off, shown as "￥20.00"; the second is a rate, shown as
        // "9折".
        assertEquals("满100减20", text(first.findViewById(R.id.tv_coupon_title)));
        assertEquals("￥20.00", text(first.findViewById(R.id.tv_price)));
        assertEquals("有效期至2099-12-31", text(first.findViewById(R.id.tv_coupon_time)));
        assertEquals("9折", text(row(rv, 1).findViewById(R.id.tv_price)));

        click(first);
        // Choosing a coupon calls the server and then finishes the screen, so the test waits for
        // isFinishing before checking.
        TestServer.idleUntil(a::isFinishing);
        assertEquals("优惠券使用成功", ShadowToast.getTextOfLatestToast());
        assertEquals("MAN100JIAN20", q.coupon_code);
        // 1002 is the result code the coupon screen returns once a coupon is applied.
        assertEquals(1002, shadowOf(a).getResultCode());

        // The result is handed back by hand, since no real activity stack passes it to the
        // confirm-order screen.
        shadowOf(commit).receiveResult(it, 1002, shadowOf(a).getResultIntent());
        assertEquals("满100减20", text(row(commit.findViewById(R.id.rv_commit_order), 1).findViewById(R.id.tv_conpou)));
    }

    @Test
    public void j37_couponRules() throws Exception {
        OrderRoutes.Quote q = Orders.cart(server, "101", 1);
        // These extras match a checkout launch: not an immediate order, no immediate id, and
        // committing, so clicks apply coupons.
        Intent checkout = new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)
                .putExtra("intent_is_immediate_order", false).putExtra("intent_immediate_id", (String) null)
                .putExtra("intent_is_commit", true);
        CouponActivity a = Robolectric.buildActivity(CouponActivity.class, checkout).setup().get();
        RecyclerView rv = a.findViewById(R.id.rv_conpou);
        TestServer.idleUntil(() -> count(rv) == 3);
        // Row 2 is a coupon whose minimum the 880.00 cart does not reach; the screen stays open
        // and the quote keeps an empty coupon code.
        click(row(rv, 2));
        TestServer.idleUntil(() -> "订单金额未满足该优惠券的使用条件".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(a.isFinishing());
        assertEquals("", q.coupon_code);

        // From Mine the list only shows the coupons.
        CouponActivity mine = Robolectric.buildActivity(CouponActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), CouponActivity.class)).setup().get();
        RecyclerView list = mine.findViewById(R.id.rv_conpou);
        TestServer.idleUntil(() -> count(list) == 3);
        // Clearing toasts first lets the null check see only what this click produced.
        ShadowToast.reset();
        click(row(list, 0));
        Ui.idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(mine.isFinishing());
    }

    @Test
    public void j38_chooseAnInvoice() throws Exception {
        Orders.defaultAddress(server);
        OrderRoutes.Quote q = Orders.cart(server, "101", 1);
        CommitOrderActivity commit = openCommit("￥890.0");
        click(Ui.row(commit.findViewById(R.id.rv_commit_order), 1).findViewById(R.id.rl_invoice));
        Intent it = shadowOf(commit).getNextStartedActivityForResult().intent;
        assertEquals(InvoiceActivity.class.getName(), screen(it));

        InvoiceActivity a;
        // Building and clicking inside synchronized (server) holds the server's lock across both
        // steps. If the stub server answers under the same lock, tv_commit is clicked before the
        // invoice types arrive, and the screen must still answer.
        synchronized (server) { // a commit before the items have come is answered
            a = Robolectric.buildActivity(InvoiceActivity.class, it).setup().get();
            click(a.findViewById(R.id.tv_commit));
        }
        // With no type chosen, commit asks for one.
        assertEquals("请选择发票类型", ShadowToast.getTextOfLatestToast());
        RecyclerView rv = a.findViewById(R.id.rv_invoce);
        TestServer.idleUntil(() -> count(rv) == 3);
        // Choosing the company type makes a title required, so commit without one asks for it.
        click(a.findViewById(R.id.ll_company));
        click(a.findViewById(R.id.tv_commit));
        assertEquals("请填写发票抬头", ShadowToast.getTextOfLatestToast());

        type(a.findViewById(R.id.et_invoice), "一定文化有限公司");
        // Checks that row 1's icon sits beside its text.
        assertTrue(Ui.beside(row(rv, 1).findViewById(R.id.iv_invoice), row(rv, 1).findViewById(R.id.tv_invoice)));
        // Row 1 is the content "办公用品", as the quote check below shows.
        click(row(rv, 1));
        click(a.findViewById(R.id.tv_commit));
        TestServer.idleUntil(a::isFinishing);
        // Commit sends type, title and content to the server's quote and returns 1001 to the
        // caller.
        assertEquals("单位", q.invoice_type);
        assertEquals("一定文化有限公司", q.invoice_company);
        assertEquals("办公用品", q.invoice_content);
        assertEquals(1001, shadowOf(a).getResultCode());

        shadowOf(commit).receiveResult(it, 1001, shadowOf(a).getResultIntent());
        // The confirm-order screen joins the invoice type, title and content with "-".
        assertEquals("单位-一定文化有限公司-办公用品",
                text(row(commit.findViewById(R.id.rv_commit_order), 1).findViewById(R.id.tv_invoice)));
    }
}
