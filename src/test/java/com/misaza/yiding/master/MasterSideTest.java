package com.misaza.yiding.master;

import static com.misaza.yiding.master.Screens.allRows;
import static com.misaza.yiding.master.Screens.click;
import static com.misaza.yiding.master.Screens.find;
import static com.misaza.yiding.master.Screens.findText;
import static com.misaza.yiding.master.Screens.nextStarted;
import static com.misaza.yiding.master.Screens.popup;
import static com.misaza.yiding.master.Screens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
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
        RongIMClient.reset();
        masters.applications.clear();
        masters.following(1).remove("2");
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
        TestServer.idleUntil(() -> popup() != null && popup().isShowing());

        assertEquals(1, masters.applications.size());
        MasterRoutes.Application a = masters.applications.get(0);
        assertEquals(1, a.userId);
        assertEquals("张三", a.name);
        assertEquals("13800000000", a.telephone);
        assertEquals("zhangsan", a.wxId);
        click(popup().getContentView().findViewById(R.id.tv_commit));
        assertFalse(popup().isShowing());
    }

    @Test
    public void applyNeedsANameAndAPhone() throws Exception {
        TestServer.loginAs("13800000000");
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
        TestServer.loginAs("13900000000");
        Activity centre = openFromMine();
        assertTrue(centre instanceof MasterCenterActivity);
        TestServer.idleUntil(() -> "王大师".equals(text(centre, R.id.tv_mine_name)));
        assertEquals("我是大师", text(centre, R.id.tv_title));
        assertEquals(String.valueOf(masters.sales("1").size()), text(centre, R.id.tv_today_order));
        assertEquals(String.valueOf(masters.views.getOrDefault("1", 0)), text(centre, R.id.tv_today_visite));

        click(centre.findViewById(R.id.rl_my_card));
        Intent card = nextStarted(centre);
        assertEquals(MasterDetailActivity.class.getName(), card.getComponent().getClassName());
        assertEquals("1", card.getStringExtra("MasterId"));
        assertTrue(card.getBooleanExtra("intent_is_self", false));

        click(centre.findViewById(R.id.rl_receive_commend));
        Intent reviews = nextStarted(centre);
        assertEquals(RecieveCommentActivity.class.getName(), reviews.getComponent().getClassName());
        assertEquals("1", reviews.getStringExtra("intent_ds_id"));

        click(centre.findViewById(R.id.rl_my_wallet));
        assertEquals(MasterWalletActivity.class.getName(), nextStarted(centre).getComponent().getClassName());
    }

    @Test
    public void j53_masterPage() throws Exception {
        int views = masters.views.getOrDefault("1", 0);
        MasterDetailActivity page = openMaster("1");
        assertEquals("王大师的主页", text(page, R.id.tv_title));
        assertEquals("紫砂壶大师", text(page, R.id.tv_user_des));
        assertEquals("紫砂 | 江苏宜兴", text(page, R.id.tv_des_short));
        assertEquals(views + 1, (int) masters.views.get("1"));

        TestServer.idleUntil(() -> list(page, R.id.rv_master_child).getAdapter().getItemCount() == 4);
        TestServer.idleUntil(() -> ("共" + masters.shownReviews("1").size() + "条").equals(text(page, R.id.tv_comment_count)));
        List<String> modules = allRows(list(page, R.id.rv_master_child));
        assertTrue(modules.contains("作品相册"));
        assertTrue(modules.contains("1990 拜师学艺"));
        List<String> products = allRows(list(page, R.id.rv_ds_product));
        assertTrue(products.contains("石瓢紫砂壶"));
        assertTrue(products.contains("西施紫砂壶"));
        assertFalse(products.contains("樟木雕笔筒"));

        // A product opens its detail page.
        click(list(page, R.id.rv_ds_product).getChildAt(0));
        assertEquals("101", nextStarted(page).getStringExtra("intent_product"));
    }

    @Test
    public void j54_followAndUnfollowAMaster() throws Exception {
        TestServer.loginAs("13800000000");
        MasterDetailActivity page = openMaster("2");
        TextView focus = page.findViewById(R.id.tv_addfocus);
        assertEquals("+关注", focus.getText().toString());

        click(focus);
        TestServer.idleUntil(() -> "已关注".equals(focus.getText().toString()));
        assertEquals("关注成功", ShadowToast.getTextOfLatestToast());
        assertTrue(masters.following(1).contains("2"));

        click(focus);
        TestServer.idleUntil(() -> "+关注".equals(focus.getText().toString()));
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(masters.following(1).contains("2"));

        // Reopened, the page shows what the server holds.
        click(focus);
        TestServer.idleUntil(() -> "已关注".equals(focus.getText().toString()));
        assertEquals("已关注", text(openMaster("2"), R.id.tv_addfocus));
    }

    @Test
    public void aMasterCannotFollowThemselfAndFollowingNeedsALogin() throws Exception {
        // 王大师's own card, as the master centre opens it.
        TestServer.loginAs("13900000000");
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MasterDetailActivity.class);
        it.putExtra("MasterId", "1");
        it.putExtra("intent_is_self", true);
        MasterDetailActivity page = open(Robolectric.buildActivity(MasterDetailActivity.class, it).setup().get());
        click(page.findViewById(R.id.tv_addfocus));
        TestServer.idleUntil(() -> "您不能关注自己".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("+关注", text(page, R.id.tv_addfocus));
        assertFalse(masters.following(2).contains("1"));

        YiDingApplication.isLogin = false;
        click(page.findViewById(R.id.tv_addfocus));
        assertTrue(nextStarted(page).getComponent().getClassName().endsWith("LoginActivity"));
    }

    @Test
    public void j55_chatWithAMasterAndAskForCustomWork() throws Exception {
        TestServer.loginAs("13800000000");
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
        MasterDetailActivity page = openMaster("2");
        click(page.findViewById(R.id.tv_send_message));
        Intent chat = nextStarted(page);
        assertEquals("3", chat.getData().getQueryParameter("targetId"));
        assertEquals("李大师", RongIM.getInstance().getUserInfo("3").getName());

        ConversationActivity conversation = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        assertEquals("会话", text(conversation, R.id.tv_title));
        find(conversation.getWindow().getDecorView(), EditText.class).setText("您好，想定制一把壶");
        click(findText(conversation.getWindow().getDecorView(), "发送"));
        List<Message> sent = RongIMClient.getStoredMessages();
        assertEquals(1, sent.size());
        assertEquals("3", sent.get(0).getTargetId());
        assertEquals("您好，想定制一把壶", ((TextMessage) sent.get(0).getContent()).getContent());
        assertTrue(texts(conversation.getWindow().getDecorView()).contains("您好，想定制一把壶"));

        // Custom work: a notice first, then the same chat.
        click(page.findViewById(R.id.tv_publish_custom));
        PopupWindow notice = popup();
        assertTrue(notice.isShowing());
        click(notice.getContentView().findViewById(R.id.tv_commit));
        assertEquals("3", nextStarted(page).getData().getQueryParameter("targetId"));
    }

    @Test
    public void j56_allReviewsOfAMaster() throws Exception {
        MasterDetailActivity page = openMaster("1");
        click(page.findViewById(R.id.iv_comment_more));
        Intent it = nextStarted(page);
        assertEquals("ds", it.getStringExtra("intent_review_type"));
        RecieveCommentActivity all = Robolectric.buildActivity(RecieveCommentActivity.class, it).setup().get();
        assertEquals("所有评论", text(all, R.id.tv_title));
        List<MasterRoutes.Review> held = masters.shownReviews("1");
        RecyclerView rv = list(all, R.id.rv_recieve_comment);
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
        List<MasterRoutes.Review> held = masters.reviews("2");
        int before = held.size();
        try {
            for (int i = 0; i < 25 - before; i++) {
                MasterRoutes.Review r = new MasterRoutes.Review();
                r.customer_name = "用户" + i;
                r.star = "60";
                r.review = "评论" + i;
                held.add(r);
            }
            Intent it = new Intent(RuntimeEnvironment.getApplication(), RecieveCommentActivity.class);
            it.putExtra("intent_ds_id", "2");
            RecieveCommentActivity all = Robolectric.buildActivity(RecieveCommentActivity.class, it).setup().get();
            RecyclerView rv = list(all, R.id.rv_recieve_comment);
            // The header, 20 reviews and the load-more row; scrolled to the end, the other 5.
            TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 22);
            rv.scrollToPosition(21);
            TestServer.idleUntil(() -> {
                allRows(rv);
                return rv.getAdapter().getItemCount() == 26;
            });
        } finally {
            while (held.size() > before) {
                held.remove(held.size() - 1);
            }
        }
    }

    @Test
    public void j57_wallet() throws Exception {
        TestServer.loginAs("13900000000");
        MasterWalletActivity wallet = Robolectric.setupActivity(MasterWalletActivity.class);
        List<MasterRoutes.Income> items = masters.wallet("1");
        TestServer.idleUntil(() -> list(wallet, R.id.rv_wallet).getAdapter().getItemCount() == 1 + items.size());
        assertEquals("我的收入", text(wallet, R.id.tv_title));
        assertEquals("￥" + sum(items, null), text(wallet, R.id.sub_income));
        assertEquals("￥" + sum(items, "冻结中"), text(wallet, R.id.tv_price_freeze));
        assertEquals("￥" + sum(items, "待到账"), text(wallet, R.id.tv_price_wait));
        assertTrue(allRows(list(wallet, R.id.rv_wallet)).contains("订单收入-西施紫砂壶"));

        click(wallet.findViewById(R.id.ll_wait));
        assertTrue(texts(popup().getContentView()).contains("等待到账"));
        popup().dismiss();
        click(wallet.findViewById(R.id.ll_freeze));
        assertTrue(texts(popup().getContentView()).contains("冻结中"));
        click(popup().getContentView().findViewById(R.id.tv_commit));
        assertFalse(popup().isShowing());
    }

    // ---- helpers ----

    /** Mine tab, "大师中心": the master centre for a master, the application for anyone else. */
    private Activity openFromMine() throws Exception {
        MainTabActivity main = Robolectric.setupActivity(MainTabActivity.class);
        click(((ViewGroup) main.findViewById(R.id.tab_main)).getChildAt(4));
        click(main.findViewById(R.id.rl_master_center));
        Intent it = nextStarted(main);
        Class<? extends Activity> type = Class.forName(it.getComponent().getClassName()).asSubclass(Activity.class);
        return Robolectric.buildActivity(type, it).setup().get();
    }

    /** A master's page as the master list opens it (FoundFragment: MasterId). */
    private MasterDetailActivity openMaster(String dsId) throws Exception {
        Intent it = new Intent(RuntimeEnvironment.getApplication(), MasterDetailActivity.class);
        it.putExtra("MasterId", dsId);
        return open(Robolectric.buildActivity(MasterDetailActivity.class, it).setup().get());
    }

    private MasterDetailActivity open(MasterDetailActivity page) throws Exception {
        TestServer.idleUntil(() -> !text(page, R.id.tv_username).isEmpty());
        return page;
    }

    private static void type(Activity a, int id, String s) {
        ((EditText) a.findViewById(id)).setText(s);
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private static RecyclerView list(Activity a, int id) {
        return a.findViewById(id);
    }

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
