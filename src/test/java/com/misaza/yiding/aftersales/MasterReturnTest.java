/*
 * Robolectric tests drive the master's return-handling screen against the shared test server. Each
 * test seeds an order with an after-sales case through the server's routes, then opens
 * MasterReturnActivity with the case id as an extra. It waits until the container holds the
 * fragment for the case's current step, then taps controls. Results are checked on both sides: the
 * views, toasts and started intents, and the case's fields on the server. Those fields are status,
 * address, decline reason and the order's status.
 */
package com.misaza.yiding.aftersales;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.count;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.ListView;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.stubserver.AccountRoutes;
import com.misaza.yiding.stubserver.AfterSalesRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.activity.order.master.MasterRejectResonActivity;
import com.misaza.yiding.ui.activity.order.master.MasterReturnActivity;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnEndFragment;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnSecondFragment;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnStartFragment;
import com.misaza.yiding.ui.fragment.masterreturn.MasterReturnThirdFragment;

import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J50: the master (王大师) handles a buyer's return request. */
@RunWith(RobolectricTestRunner.class)
public class MasterReturnTest {
    /**
     * Tests read and change this server's route objects directly, both to seed cases and to check
     * what the screens sent.
     */
    StubServer server;

    /**
     * Runs before every test, so each screen's requests go out under this login.
     */
    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.loginAs("13900000000");
    }

    /** A new case of the buyer on an order of 王大师's 石瓢紫砂壶. */
    private AfterSalesRoutes.Rma newCase() {
        // Seeds a new order and files a return on it in one call, so each call yields a separate
        // case with status 0. The start step later shows the "100" as ￥100.00 and shows the remark
        // verbatim.
        return server.afterSales.apply(server.orders.seedOrder(1, "pending_review", "101", 1), "100", "1", "壶身有裂纹");
    }

    /** The handling screen as the master's after-sales list opens it. */
    private MasterReturnActivity open(AfterSalesRoutes.Rma r) {
        // Only the activity is returned; tests that must recreate the screen use start for the
        // controller.
        return start(r).get();
    }

    /**
     * The case id is put in as a string under the extra key the screen reads. setup() runs the
     * full create-to-visible lifecycle, so views can be found as soon as it returns.
     */
    private ActivityController<MasterReturnActivity> start(AfterSalesRoutes.Rma r) {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MasterReturnActivity.class);
        it.putExtra("intent_custom_after_order_id", String.valueOf(r.id));
        return Robolectric.buildActivity(MasterReturnActivity.class, it).setup();
    }

    /**
     * The step fragment is picked only after the case details arrive, so tests poll this until the
     * expected step class appears.
     */
    private static Fragment shown(MasterReturnActivity a) {
        return a.getSupportFragmentManager().findFragmentById(R.id.rl_container);
    }

    @Test
    public void j50_agreeToAReturnWithAnAddress() throws Exception {
        // The address is added to the list the address book loads for customer 2, so it can be
        // picked there.
        AccountRoutes.Address home = new AccountRoutes.Address();
        home.address_id = "j50";
        home.customer_id = 2;
        home.firstname = "王大师";
        home.telephone = "13900000000";
        home.street = Arrays.asList("江苏省无锡市宜兴市", "丁蜀镇1号");
        server.account.addresses(2).add(home);
        AfterSalesRoutes.Rma r = newCase();

        MasterReturnActivity a = open(r);
        TestServer.idleUntil(() -> shown(a) instanceof MasterReturnStartFragment);
        assertEquals("商品质量问题", text(a.findViewById(R.id.tv_return_reson)));
        assertEquals("壶身有裂纹", text(a.findViewById(R.id.tv_return_extra)));
        assertEquals("￥100.00", text(a.findViewById(R.id.tv_return_monney)));

        // 同意退货 asks for the return address from the address book.
        click(a.findViewById(R.id.tv_agree));
        // Robolectric only records the started intent, so the test builds AddressActivity itself
        // from it.
        Intent choose = shadowOf(a).getNextStartedActivity();
        assertEquals(AddressActivity.class.getName(), choose.getComponent().getClassName());
        AddressActivity book = Robolectric.buildActivity(AddressActivity.class, choose).setup().get();
        RecyclerView rv = book.findViewById(R.id.rv_address);
        // Waits until every server address has a row, then taps the row at the seeded address's
        // own index, since other addresses may come before it.
        TestServer.idleUntil(() -> count(rv) == server.account.addresses(2).size());
        click(row(rv, server.account.addresses(2).indexOf(home)));
        // Picking finishes the book; the pick reaching the return screen is what moves it to the
        // second step.
        assertEquals(true, book.isFinishing());

        TestServer.idleUntil(() -> shown(a) instanceof MasterReturnSecondFragment);
        assertEquals("已同意退货申请", ShadowToast.getTextOfLatestToast());
        // After agreeing, the case status is 2 and the case holds the picked address's street
        // lines.
        assertEquals(2, r.status);
        assertEquals("丁蜀镇1号", ((List<?>) r.address.get("street")).get(1));
    }

    @Test
    public void j50_theFirstStepShowsOnceAfterRecreation() throws Exception {
        ActivityController<MasterReturnActivity> c = start(newCase());
        TestServer.idleUntil(() -> shown(c.get()) instanceof MasterReturnStartFragment);
        Fragment restored;
        // The lock is held across recreate, so restored is the step brought back from saved state,
        // read before the reload's reply can replace it.
        synchronized (server) { // the details load again after the restored step is back
            c.recreate();
            restored = shown(c.get());
        }
        // Once the reload swaps the step, exactly one fragment must remain: the restored step was
        // replaced, not stacked under the new one.
        TestServer.idleUntil(() -> shown(c.get()) != restored);
        assertEquals(1, c.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void j50_declineWithAReason() throws Exception {
        AfterSalesRoutes.Rma r = newCase();
        MasterReturnActivity a = open(r);
        TestServer.idleUntil(() -> shown(a) instanceof MasterReturnStartFragment);
        click(a.findViewById(R.id.tv_disagree));
        // The reason screen is built from the intent the disagree tap recorded.
        MasterRejectResonActivity reject = Robolectric.buildActivity(MasterRejectResonActivity.class,
                shadowOf(a).getNextStartedActivity()).setup().get();

        // An empty reason is rejected on the device with a toast, and the case stays at status 0.
        click(reject.findViewById(R.id.tv_commit));
        assertEquals("理由不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(0, r.status);

        type(reject.findViewById(R.id.et_reson), "商品无质量问题");
        click(reject.findViewById(R.id.tv_commit));
        // Finishing the reason screen is the sign the decline was accepted. The case is then
        // status 1 with the typed reason.
        TestServer.idleUntil(reject::isFinishing);
        assertEquals(1, r.status);
        assertEquals("商品无质量问题", r.declineReason);
    }

    @Test
    public void j50_refundWithoutReturnOrAfterReceiptShowsTheHistory() throws Exception {
        // Agreed, goods not back yet: refund without the return.
        AfterSalesRoutes.Rma agreed = newCase();
        // Approving with an address on the server puts the case straight into the agreed state, so
        // the screen opens on the second step.
        server.afterSales.approve(agreed, "王大师", "13900000000", Arrays.asList("江苏省无锡市宜兴市", "丁蜀镇1号"));
        MasterReturnActivity a = open(agreed);
        TestServer.idleUntil(() -> shown(a) instanceof MasterReturnSecondFragment);
        // Refunding from the second step skips the return. It sets the case to 4, marks the order
        // "complete" and shows a three-row history.
        click(a.findViewById(R.id.tv_refounds));
        TestServer.idleUntil(() -> shown(a) instanceof MasterReturnEndFragment);
        assertEquals(4, agreed.status);
        assertEquals("complete", agreed.order.status);
        assertEquals(3, count((RecyclerView) a.findViewById(R.id.rv_complete_return)));

        // Sent back: the carrier shows, and confirming receipt refunds.
        AfterSalesRoutes.Rma sent = newCase();
        server.afterSales.approve(sent, "王大师", "13900000000", Arrays.asList("江苏省无锡市宜兴市", "丁蜀镇1号"));
        // Recording the carrier name, code and tracking number moves the case past the second
        // step, so the screen opens on the third.
        server.afterSales.sendBack(sent, "顺丰速运", "SF", "SF1234567890");
        MasterReturnActivity b = open(sent);
        TestServer.idleUntil(() -> shown(b) instanceof MasterReturnThirdFragment);
        // The carrier's name and code share one label, separated by spaces.
        assertEquals("顺丰速运         SF", text(b.findViewById(R.id.tv_shipping)));
        click(b.findViewById(R.id.tv_refounds));
        TestServer.idleUntil(() -> shown(b) instanceof MasterReturnEndFragment);
        assertEquals(4, sent.status);
        RecyclerView history = b.findViewById(R.id.rv_complete_return);
        // One row more than a refund without a return. The last row's first process line records
        // the receipt, and the screen stays open after the refund.
        assertEquals(4, count(history));
        ListView lastStep = row(history, 3).findViewById(R.id.hlv_return_proces);
        assertEquals("商家已收到退货", lastStep.getAdapter().getItem(0));
        assertFalse(b.isFinishing());
    }
}
