/*
 * Covers the master side against the stub server's master routes. The tests include applying and
 * its validation, the master centre and the screens it opens, and a master's page with profile,
 * modules, products and reviews. They also cover follow and unfollow, the limits on one's own
 * page, chat and custom work through the RongIM client, paged reviews and wallet totals. setUp
 * resets the IM client, the application list and user 1's follow of master 3 so that tests do not
 * see each other's changes. Expected values are computed from the same server data the screens
 * show.
 */
package com.misaza.yiding.master;

import static com.misaza.yiding.Ui.allRows;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.find;
import static com.misaza.yiding.Ui.findText;
import static com.misaza.yiding.Ui.mainTab;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.texts;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.app.YiDingApplication;
import com.misaza.yiding.stubserver.MasterRoutes;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.activity.master.ApplyMasterActivity;
import com.misaza.yiding.ui.activity.master.MasterCenterActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.activity.master.MasterWalletActivity;
import com.misaza.yiding.ui.activity.master.RecieveCommentActivity;
import com.misaza.yiding.ui.activity.message.ConversationActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.List;

import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;
import io.rong.message.TextMessage;

/** The master (seller) side: applying, the master centre, a master's page, reviews and wallet. */
@RunWith(RobolectricTestRunner.class)
public class MasterSideTest {

    private MasterRoutes masters;

    @Before
    public void setUp() {
        masters = TestServer.get().masters;
        // Resetting the IM client keeps earlier sends from affecting the chat test's count of
        // exactly one stored message.
        RongIMClient.reset();
        masters.applications.clear();
        // following(1) is user 1's followed masters. Removing "3" makes the follow test start from
        // the not-followed label.
        masters.following(1).remove("3");
    }

    @Test
    public void j51_applyToBecomeAMaster() throws Exception {
        TestServer.loginAs("13800000000");
        Activity apply = openFromMine();
        assertTrue(apply instanceof ApplyMasterActivity);
        assertEquals("大师入驻申请", text(apply, R.id.tv_title));

        type(apply, R.id.et_name, "张三");
        type(apply, R.id.et_tele, "13800000000");
        type(apply, R.id.et_wxid, "zhangsan");
        click(apply.findViewById(R.id.tv_commit));
        // The popup appears only after submitting. The application's fields are then read back
        // from the server's list.
        TestServer.idleUntil(() -> popup() != null && popup().isShowing());

        assertEquals(1, masters.applications.size());
        MasterRoutes.Application a = masters.applications.get(0);
        assertEquals(1, a.userId);
        assertEquals("张三", a.name);
        assertEquals("13800000000", a.telephone);
        assertEquals("zhangsan", a.wxId);
        // Confirming the popup must close it, leaving no popup.
        click(popup().getContentView().findViewById(R.id.tv_commit));
        assertNull(popup());
    }

    @Test
    public void applyNeedsANameAndAPhone() throws Exception {
        TestServer.loginAs("13800000000");
        // The form is opened directly. Each empty required field, the name first and then the
        // phone, is refused with a toast, so nothing is stored and no popup opens.
        ApplyMasterActivity apply = Robolectric.setupActivity(ApplyMasterActivity.class);
        click(apply.findViewById(R.id.tv_commit));
        assertEquals("名字不能为空", ShadowToast.getTextOfLatestToast());
        type(apply, R.id.et_name, "张三");
        click(apply.findViewById(R.id.tv_commit));
        assertEquals("联系方式不能为空", ShadowToast.getTextOfLatestToast());
        assertTrue(masters.applications.isEmpty());
        assertNull(popup());
    }

    @Test
    public void j52_masterCentre() throws Exception {
        // This account is master 2, the id that the card and review links below carry.
        TestServer.loginAs("13900000000");
        Activity centre = openFromMine();
        assertTrue(centre instanceof MasterCenterActivity);
        TestServer.idleUntil(() -> "王大师".equals(text(centre, R.id.tv_mine_name)));
        assertEquals("我是大师", text(centre, R.id.tv_title));
        // Today's orders and visits are compared with the size of master 2's sales list and its
        // view count, with a missing count read as 0.
        assertEquals(String.valueOf(masters.sales("2").size()), text(centre, R.id.tv_today_order));
        assertEquals(String.valueOf(masters.views.getOrDefault("2", 0)), text(centre, R.id.tv_today_visite));

        click(centre.findViewById(R.id.rl_my_card));
        Intent card = next(centre);
        assertEquals(MasterDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("2", card.getStringExtra("MasterId"));
        // The card opens the master's own page with intent_is_self set, the same extras the
        // self-restriction test builds by hand.
        assertTrue(card.getBooleanExtra("intent_is_self", false));

        click(centre.findViewById(R.id.rl_receive_commend));
        Intent reviews = next(centre);
        assertEquals(RecieveCommentActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("2", reviews.getStringExtra("intent_ds_id"));

        click(centre.findViewById(R.id.rl_my_wallet));
        assertEquals(MasterWalletActivity.class.getName(), next(centre).getComponent().getClassName());
    }

    @Test
    public void j53_masterPage() throws Exception {
        // The view count is read before opening because opening the page must add exactly one view
        // on the server.
        int views = masters.views.getOrDefault("2", 0);
        MasterDetailActivity page = openMaster("2");
        assertEquals("王大师的主页", text(page, R.id.tv_title));
        assertEquals("紫砂壶大师", text(page, R.id.tv_user_des));
        assertEquals("紫砂 | 江苏宜兴", text(page, R.id.tv_des_short));
        assertEquals(views + 1, (int) masters.views.get("2"));

        // The module list must reach four rows, and the comment count text must show the number of
        // shown reviews between its fixed prefix and suffix.
        TestServer.idleUntil(() -> list(page, R.id.rv_master_child).getAdapter().getItemCount() == 4);
        TestServer.idleUntil(() -> ("共" + masters.shownReviews("2").size() + "条").equals(text(page, R.id.tv_comment_count)));
        List<String> modules = allRows(list(page, R.id.rv_master_child));
        assertTrue(modules.contains("作品相册"));
        assertTrue(modules.contains("1990 拜师学艺"));
        List<String> products = allRows(list(page, R.id.rv_ds_product));
        assertTrue(products.contains("石瓢紫砂壶"));
        assertTrue(products.contains("西施紫砂壶"));
        // Only this master's products are listed; a product belonging to another master must be
        // absent.
        assertFalse(products.contains("樟木雕笔筒"));

        // A product opens its detail page.
        click(list(page, R.id.rv_ds_product).getChildAt(0));
        assertEquals("101", next(page).getStringExtra("intent_product"));
    }

    @Test
    public void j54_followAndUnfollowAMaster() throws Exception {
        TestServer.loginAs("13800000000");
        MasterDetailActivity page = openMaster("3");
        TextView focus = page.findViewById(R.id.tv_addfocus);
        assertEquals("+关注", focus.getText().toString());

        // Each tap toggles the follow state, checked through the label, the toast and user 1's
        // follow set on the server.
        click(focus);
        TestServer.idleUntil(() -> "已关注".equals(focus.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(masters.following(1).contains("3"));

        click(focus);
        TestServer.idleUntil(() -> "+关注".equals(focus.getText().toString()));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(masters.following(1).contains("3"));

        // Reopened, the page shows what the server holds.
        click(focus);
        TestServer.idleUntil(() -> "已关注".equals(focus.getText().toString()));
        assertEquals("已关注", text(openMaster("3"), R.id.tv_addfocus));
    }

    @Test
    public void aMasterCannotFollowOrMessageThemselfAndFollowingNeedsALogin() throws Exception {
        // 王大师's own card, as the master centre opens it.
        TestServer.loginAs("13900000000");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MasterDetailActivity.class);
        it.putExtra("MasterId", "2");
        it.putExtra("intent_is_self", true);
        // open is given an explicit intent so both extras arrive. loaded waits for the profile
        // before any tap.
        MasterDetailActivity page = loaded(open(MasterDetailActivity.class, it));
        click(page.findViewById(R.id.tv_addfocus));
        TestServer.idleUntil(() -> "您不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", text(page, R.id.tv_addfocus));
        // following(2) is user 2's own follow set, which must not contain their own master id.
        assertFalse(masters.following(2).contains("2"));
        // Nor message themself or order their own work: the page's master id is their user id.
        click(page.findViewById(R.id.tv_send_message));
        assertEquals("您不能给自己发消息", ShadowToast.getTextOfLatestToast());
        click(page.findViewById(R.id.tv_publish_custom));
        assertEquals("您不能定制自己的作品", ShadowToast.getTextOfLatestToast());

        // Clearing the static login flag makes the follow tap start a screen whose class name ends
        // in LoginActivity instead of sending a request.
        YiDingApplication.isLogin = false;
        click(page.findViewById(R.id.tv_addfocus));
        assertTrue(next(page).getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void j55_chatWithAMasterAndAskForCustomWork() throws Exception {
        TestServer.loginAs("13800000000");
        // Connects with this token before the page opens. All three callbacks are empty because
        // the test does not wait on them.
        RongIM.connect("1:im", new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
            }

            @Override
            public void onSuccess(String userId) {
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
            }
        });
        // 王大师: his master id is his user id, the chat's target.
        MasterDetailActivity page = openMaster("2");
        click(page.findViewById(R.id.tv_send_message));
        Intent chat = next(page);
        // The chat is opened by a URI whose targetId query parameter is the master id, which is
        // also the master's user id.
        assertEquals("2", chat.getData().getQueryParameter("targetId"));
        assertEquals("王大师", RongIM.getInstance().getUserInfo("2").getName());

        // The conversation screen is built from the same intent the page started.
        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("会话", text(conversation, R.id.tv_title));
        // The message field is found by its type and the send button by its text.
        find(conversation.getWindow().getDecorView(), EditText.class).setText("您好，想定制一把壶");
        click(findText(conversation.getWindow().getDecorView(), "发送"));
        List<Message> sent = RongIMClient.getStoredMessages();
        // Exactly one stored message must exist, addressed to user 2 and holding the typed text,
        // which also appears among the conversation's views.
        assertEquals(1, sent.size());
        assertEquals("2", sent.get(0).getTargetId());
        assertEquals("您好，想定制一把壶", ((TextMessage) sent.get(0).getContent()).getContent());
        assertTrue(texts(conversation.getWindow().getDecorView()).contains("您好，想定制一把壶"));

        // Custom work: a notice first, then the same chat.
        click(page.findViewById(R.id.tv_publish_custom));
        PopupWindow notice = popup();
        assertTrue(notice.isShowing());
        click(notice.getContentView().findViewById(R.id.tv_commit));
        // Confirming the notice starts a chat with the same target id.
        assertEquals("2", next(page).getData().getQueryParameter("targetId"));
    }

    @Test
    public void j56_allReviewsOfAMaster() throws Exception {
        MasterDetailActivity page = openMaster("2");
        click(page.findViewById(R.id.iv_comment_more));
        Intent it = next(page);
        // The all-reviews link marks the list type as "ds" under intent_review_type.
        assertEquals("ds", it.getStringExtra("intent_review_type"));
        RecieveCommentActivity all = Robolectric.buildActivity(RecieveCommentActivity.class, it).setup().get();
        assertEquals("所有评论", text(all, R.id.tv_title));
        List<MasterRoutes.Review> held = masters.shownReviews("2");
        RecyclerView rv = list(all, R.id.rv_recieve_comment);
        // The adapter count must be one more than the number of shown reviews, the extra row being
        // the header.
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 1 + held.size());
        List<String> shown = allRows(rv);
        for (MasterRoutes.Review r : held) {
            assertTrue(shown.contains(r.review));
        }
        // The tags above the list, and each review's own.
        assertTrue(shown.contains("泥料正"));
        assertTrue(shown.contains("来自:石瓢紫砂壶"));
    }

    @Test
    public void reviewsComeTwentyAPage() throws Exception {
        // This is the server's own review list for master 3, so adding to it changes what the
        // server returns. The finally block trims it back to its old size for later tests.
        List<MasterRoutes.Review> held = masters.reviews("3");
        int before = held.size();
        try {
            // Pads the list up to 25 reviews; for example, with 3 already held the loop adds 22.
            for (int i = 0; i < 25 - before; i++) {
                MasterRoutes.Review r = new MasterRoutes.Review();
                r.customer_name = "用户" + i;
                r.star = "60";
                r.review = "评论" + i;
                held.add(r);
            }
            Intent it = new Intent(RuntimeEnvironment.getApplication(), RecieveCommentActivity.class);
            it.putExtra("intent_ds_id", "3");
            RecieveCommentActivity all = Robolectric.buildActivity(RecieveCommentActivity.class, it).setup().get();
            RecyclerView rv = list(all, R.id.rv_recieve_comment);
            // The header, 20 reviews and the load-more row; scrolled to the end, the other 5.
            TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 22);
            rv.scrollToPosition(21);
            // After the second page the count is 26, the header plus 25 reviews, so no load-more
            // row is left. allRows is called on each check, and its result is unused.
            TestServer.idleUntil(() -> {
                allRows(rv);
                return rv.getAdapter().getItemCount() == 26;
            });
        } finally {
            // Removes only the entries this test appended, from the end, so the list is back to
            // its size before the test.
            while (held.size() > before) {
                held.remove(held.size() - 1);
            }
        }
    }

    @Test
    public void j57_wallet() throws Exception {
        TestServer.loginAs("13900000000");
        MasterWalletActivity wallet = Robolectric.setupActivity(MasterWalletActivity.class);
        // Master 2's income items on the server, the source of every expected total below.
        List<MasterRoutes.Income> items = masters.wallet("2");
        // One header row plus one row per income item.
        TestServer.idleUntil(() -> list(wallet, R.id.rv_wallet).getAdapter().getItemCount() == 1 + items.size());
        assertEquals("我的收入", text(wallet, R.id.tv_title));
        // The total income sums every item, and the frozen and pending amounts sum only items with
        // the matching status.
        assertEquals("￥" + sum(items, null), text(wallet, R.id.sub_income));
        assertEquals("￥" + sum(items, "冻结中"), text(wallet, R.id.tv_price_freeze));
        assertEquals("￥" + sum(items, "待到账"), text(wallet, R.id.tv_price_wait));
        assertTrue(allRows(list(wallet, R.id.rv_wallet)).contains("订单收入-西施紫砂壶"));

        // The pending and frozen panels each open an explanation popup. The first is dismissed
        // directly, the second through its confirm button, after which no popup remains.
        click(wallet.findViewById(R.id.ll_wait));
        assertTrue(texts(popup().getContentView()).contains("等待到账"));
        popup().dismiss();
        click(wallet.findViewById(R.id.ll_freeze));
        assertTrue(texts(popup().getContentView()).contains("冻结中"));
        click(popup().getContentView().findViewById(R.id.tv_commit));
        assertNull(popup());
    }

    // ---- helpers ----

    /** Mine tab, "大师中心": the master centre for a master, the application for anyone else. */
    private Activity openFromMine() throws Exception {
        // Tab 4 is the mine tab. The intent the entry starts is opened, and whichever screen it
        // names is returned.
        MainTabActivity main = mainTab(4);
        click(main.findViewById(R.id.rl_master_center));
        return open(next(main));
    }

    /** A master's page as the master list opens it (FoundFragment: MasterId). */
    private MasterDetailActivity openMaster(String dsId) throws Exception {
        return loaded(open(MasterDetailActivity.class, "MasterId", dsId));
    }

    /** The page once the master's profile has arrived. */
    private MasterDetailActivity loaded(MasterDetailActivity page) throws Exception {
        // A non-empty username text marks the profile reply as shown.
        TestServer.idleUntil(() -> !text(page, R.id.tv_username).isEmpty());
        return page;
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

    /**
     * Adds each item's amount as a BigDecimal, with a null status meaning every item, and keeps
     * two decimals for the money text. For example, amounts 100.5 and 20 with no filter give
     * "120.50". setScale(2) without a rounding mode throws if an amount has more than two
     * decimals.
     */
    private static String sum(List<MasterRoutes.Income> items, String status) {
        BigDecimal total = BigDecimal.ZERO;
        for (MasterRoutes.Income i : items) {
            if (status == null || status.equals(i.status)) {
                total = total.add(new BigDecimal(i.amount));
            }
        }
        return total.setScale(2).toPlainString();
    }
}
