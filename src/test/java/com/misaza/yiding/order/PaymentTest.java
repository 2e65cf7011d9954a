/*
 * Exercises paying for orders and the master's custom chat orders under Robolectric against the
 * stub server. openDetails and pay walk the buyer from an order's details through the pay sheet,
 * and the server records each payment request in server.orders.payments, which the tests read from
 * its end. The Alipay PayTask stub answers unpaid unless a test swaps PayTask.answer; j40 puts
 * UNPAID back in a finally block so later tests get the default again. The custom-order tests log
 * in as the master and check both the new Order and the RongIMClient message stored for it.
 */
package com.misaza.yiding.order;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.screen;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;

import com.alipay.sdk.app.PayTask;
import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.message.OrderMessage;
import com.misaza.yiding.stubserver.AccountRoutes;
import com.misaza.yiding.stubserver.OrderRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.CreatOrderActivity;
import com.misaza.yiding.ui.activity.PayAddressActivity;
import com.misaza.yiding.ui.activity.order.OrderDetailsActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.activity.pay.PayFailedActivity;
import com.misaza.yiding.ui.activity.pay.PaySuccessActivity;
import com.misaza.yiding.ui.widget.wheel.WheelView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** J35 Alipay, J36 WeChat Pay, J39 a master's custom order in a chat, J40 the buyer pays it. */
@RunWith(RobolectricTestRunner.class)
public class PaymentTest {
    /**
     * Set from TestServer.get() before each test.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.loginAs("13800000000");
    }

    /** Order details as the order list's row or "立即支付" opens them, once loaded. */
    private OrderDetailsActivity openDetails(OrderRoutes.Order o) throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), OrderDetailsActivity.class)
                .putExtra("intent_order_id", o.order_id).putExtra("intent_is_master", false);
        OrderDetailsActivity a = Robolectric.buildActivity(OrderDetailsActivity.class, it).setup().get();
        // btn_Right only turns visible once the order has loaded, so its visibility is the signal
        // to go on.
        TestServer.idleUntil(() -> a.findViewById(R.id.btn_Right).getVisibility() == View.VISIBLE);
        return a;
    }

    /** 立即支付 on the details, then the pay sheet's method row (or none) and its 立即支付. */
    private void pay(OrderDetailsActivity a, Integer methodRow) {
        click(a.findViewById(R.id.btn_Right));
        // A null methodRow skips choosing a method.
        if (methodRow != null) {
            click(popup().getContentView().findViewById(methodRow));
        }
        click(popup().getContentView().findViewById(R.id.tv_pay));
    }

    @Test
    public void j35_alipayUnpaidShowsTheFailureThenTheOrders() throws Exception {
        OrderRoutes.Order o = server.orders.seedOrder(1, "pending", "101", 1);
        OrderDetailsActivity a = openDetails(o);
        assertEquals("待支付订单", text(a.findViewById(R.id.tv_title)));
        pay(a, R.id.rl_alipay);

        // With the stub's default unpaid answer, paying ends on the failure screen and the details
        // screen closes.
        Intent failed = next(a);
        assertEquals(PayFailedActivity.class.getName(), screen(failed));
        assertTrue(a.isFinishing());
        // The last payment request holds the full 890.00 for one of product 101. The order stays
        // pending because nothing was paid.
        Map<String, String> p = server.orders.payments.get(server.orders.payments.size() - 1);
        assertEquals(o.order_id, p.get("order_id"));
        assertEquals("alipay", p.get("payment_code"));
        assertEquals("890.00", p.get("amount"));
        assertEquals("pending", o.status);

        // The failure screen is built from the very intent that the details screen started.
        PayFailedActivity f = Robolectric.buildActivity(PayFailedActivity.class, failed).setup().get();
        assertEquals("支付失败", text(f.findViewById(R.id.tv_title)));
        // Its order button opens the order list and closes the failure screen.
        click(f.findViewById(R.id.tv_to_order));
        assertEquals(OrderListActivity.class.getName(), screen(next(f)));
        assertTrue(f.isFinishing());
    }

    @Test
    public void j36_wechatPayIsHandedToWeChatWhichIsNotInstalled() throws Exception {
        OrderRoutes.Order o = server.orders.seedOrder(1, "pending", "201", 1);
        OrderDetailsActivity a = openDetails(o);
        // Counting the payments before paying lets the test find the new request at index before.
        int before = server.orders.payments.size();
        pay(a, R.id.rl_wechat);
        TestServer.idleUntil(() -> server.orders.payments.size() > before);

        assertEquals("wechatpay", server.orders.payments.get(before).get("payment_code"));
        assertEquals(o.order_id, server.orders.payments.get(before).get("order_id"));
        // WeChat is not on this device: nothing answers, the details stay and nothing is paid.
        Ui.idle();
        // Nothing was started after idling, so no result screen was opened.
        assertNull(shadowOf(a).getNextStartedActivity());
        assertFalse(a.isFinishing());
        assertEquals("pending", o.status);
    }

    @Test
    public void j39_masterSendsACustomOrderInTheChat() throws Exception {
        TestServer.loginAs("13900000000");
        // Chat is connected, as the app does at start for a saved login.
        RongIMClient.connect("2:im", new RongIMClient.ConnectCallback() {
            public void onTokenIncorrect() {
            }

            public void onSuccess(String userId) {
            }

            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // intent_user_id names the buyer the order is for; the order later shows customer_id 1.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CreatOrderActivity.class)
                .putExtra("intent_user_id", "1");
        CreatOrderActivity a = Robolectric.buildActivity(CreatOrderActivity.class, it).setup().get();
        assertEquals("发起订单", text(a.findViewById(R.id.tv_title)));
        type(a.findViewById(R.id.et_name), "定制石瓢壶");
        // Typing starts with the decimal point.
        type(a.findViewById(R.id.et_price), ".");
        type(a.findViewById(R.id.et_price), "1000");
        type(a.findViewById(R.id.et_shipping), "20");
        click(a.findViewById(R.id.tv_plus));
        // Worked figure: a price of 1000 times quantity 2, after one plus, plus shipping of 20
        // gives ￥2020.00.
        assertEquals("￥2020.00", text(a.findViewById(R.id.tv_sum_price)));

        // 支付定金比例: the picker's 10.
        click(a.findViewById(R.id.et_percent));
        Dialog picker = ShadowDialog.getLatestDialog();
        WheelView percents = picker.findViewById(R.id.wv_single);
        // Index 9 of the wheel is the entry the next line expects to show 10.
        Ui.spin(percents, 9);
        assertTrue(Ui.shown(percents).contains("10"));
        click(picker.findViewById(R.id.tv_confirm));
        assertEquals("10", text(a.findViewById(R.id.et_percent)));

        type(a.findViewById(R.id.et_other), "壶底刻字");
        // Counting the stored messages first shows that the commit adds a new one.
        int messages = RongIMClient.getStoredMessages().size();
        click(a.findViewById(R.id.tv_commit));
        // The form closes once the order is made and its message is sent.
        TestServer.idleUntil(a::isFinishing);

        OrderRoutes.Order o = Orders.latestOrder(server);
        // The newest order is the one the form made. Its fields carry the form's values, and
        // total() matches the 2020 the screen showed.
        assertTrue(o.im_specify);
        assertEquals(1, o.customer_id);
        assertEquals("定制石瓢壶", o.items.get(0).name);
        assertEquals(2, o.items.get(0).qty);
        assertEquals("2", o.items.get(0).ds_id);
        assertEquals(2020.0, o.total(), 0.001);
        assertEquals(10, o.deposit_percent);
        assertEquals("壶底刻字", o.other);
        List<Message> sent = RongIMClient.getStoredMessages();
        Message m = sent.get(sent.size() - 1);
        assertTrue(sent.size() > messages);
        assertEquals("1", m.getTargetId());
        assertEquals(o.order_id, ((OrderMessage) m.getContent()).getId());
        // The chat card carries the price as the whole-number string 2020, while the screen showed
        // ￥2020.00.
        assertEquals("2020", ((OrderMessage) m.getContent()).getPrice());
    }

    @Test
    public void j39_customOrderChecks() throws Exception {
        TestServer.loginAs("13900000000");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), CreatOrderActivity.class)
                .putExtra("intent_user_id", "1");
        CreatOrderActivity a = Robolectric.buildActivity(CreatOrderActivity.class, it).setup().get();
        // No order may be made while the checks below refuse the form.
        int orders = server.orders.orders.size();
        // Each step gives the toast a commit should show, then the field, by id name, that is
        // filled to get past it. The last step has no field because the percent is only set
        // through the picker.
        String[][] steps = {{"作品名称不能为空", "et_name", "定制"}, {"单价不能为空", "et_price", "100"},
                {"运费不能为空", "et_shipping", "0"}, {"支付定金比例不能为空", null, null}};
        for (String[] step : steps) {
            click(a.findViewById(R.id.tv_commit));
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            if (step[1] != null) {
                // getIdentifier turns the id name into its R.id value at run time.
                type(a.findViewById(a.getResources().getIdentifier(step[1], "id", a.getPackageName())), step[2]);
            }
        }
        // The minus stops at one.
        click(a.findViewById(R.id.tv_reduce));
        assertEquals("1", text(a.findViewById(R.id.tv_num_edit)));
        // The four refused commits and the minus left the server's orders unchanged.
        assertEquals(orders, server.orders.orders.size());

        // With the chat not connected the order is made but its message can't go out: that shows.
        RongIMClient.getInstance().disconnect();
        // Picks the same percent as in j39, this time with the chat disconnected.
        click(a.findViewById(R.id.et_percent));
        Ui.spin(ShadowDialog.getLatestDialog().findViewById(R.id.wv_single), 9);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_confirm));
        click(a.findViewById(R.id.tv_commit));
        // Ui.awaitToast waits for this toast: the order went through, only the chat message
        // failed, and the form still closes.
        Ui.awaitToast("订单已创建，订单消息发送失败");
        assertTrue(a.isFinishing());
        // Exactly one order was made.
        assertEquals(orders + 1, server.orders.orders.size());
    }

    @Test
    public void j40_buyerPaysTheCustomOrderFromItsChatCard() throws Exception {
        // The default address the pay screen should fall back to; it is added if the buyer has
        // none.
        AccountRoutes.Address home = Orders.defaultAddress(server);
        OrderRoutes.Order o = server.orders.seedOrder(1, "pending", "101", 1);
        synchronized (server) {
            o.im_specify = true;
            o.deposit_percent = 10;
            // Name, phone and street are blanked so that the order has no address of its own.
            o.firstname = "";
            o.telephone = "";
            o.street.clear();
        }
        Intent it = new Intent(RuntimeEnvironment.getApplication(), PayAddressActivity.class)
                .putExtra("intent_order_id", o.order_id);
        PayAddressActivity a = Robolectric.buildActivity(PayAddressActivity.class, it).setup().get();
        // The default address shows and is saved on the order.
        TestServer.idleUntil(() -> o.hasAddress());
        assertEquals(home.firstname, text(a.findViewById(R.id.tv_name)));
        // The default's street list ends up on the server's order.
        assertEquals(home.street, o.street);

        click(a.findViewById(R.id.tv_commit));
        // The pay sheet, its Alipay row and its 立即支付, as in pay() but reached from this screen's
        // commit button.
        click(popup().getContentView().findViewById(R.id.rl_alipay));
        click(popup().getContentView().findViewById(R.id.tv_pay));
        // The deposit notice, then Alipay, which this time answers paid.
        View notice = popup().getContentView();
        assertEquals("定制订单制作周期较长，因大师成本限制，发生售后退款时，定金将不进行退还。", text(notice.findViewById(R.id.tv_msg)));
        // The answer is swapped only around the click that calls Alipay; finally restores the
        // unpaid default for the other tests.
        PayTask.answer = orderInfo -> {
            Map<String, String> paid = new HashMap<>();
            paid.put("resultStatus", "9000");
            paid.put("result", "");
            paid.put("memo", "");
            return paid;
        };
        try {
            click(notice.findViewById(R.id.tv_commit));
            // With the paid answer, the next screen is the success screen.
            assertEquals(PaySuccessActivity.class.getName(), screen(next(a)));
        } finally {
            PayTask.answer = PayTask.UNPAID;
        }
        Map<String, String> p = server.orders.payments.get(server.orders.payments.size() - 1);
        assertEquals(o.order_id, p.get("order_id"));
        assertEquals("alipay", p.get("payment_code"));
        // Worked figure: deposit_percent 10 of the 890.00 order total charges 89.00.
        assertEquals("89.00", p.get("amount"));
    }
}
