/*
 * Drives the messages tab of the main screen under Robolectric against the shared stub server,
 * with one test for each pager page: order messages, chats that carry goods and order cards, and
 * likes and comments. Each test logs in by mobile number and seeds data, either in the server's
 * master routes or through RongIMClient.receiveMessage. It then opens the tab with openMessages
 * and waits with TestServer.idleUntil until rows are bound. Finally it checks the shown text and
 * the Intent that the next click starts. setUp clears the order-message and praise-review lists
 * and resets RongIMClient before every test, so each test begins its seeding from empty lists.
 */
package com.misaza.yiding.master;

import static com.misaza.yiding.Ui.allRows;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.findText;
import static com.misaza.yiding.Ui.fragment;
import static com.misaza.yiding.Ui.idle;
import static com.misaza.yiding.Ui.mainTab;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.message.GoodsMessage;
import com.misaza.yiding.message.OrderMessage;
import com.misaza.yiding.stubserver.MasterRoutes;
import com.misaza.yiding.stubserver.User;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.activity.message.ConversationActivity;
import com.misaza.yiding.ui.fragment.CommentMessagefragment;
import com.misaza.yiding.ui.fragment.OrderMessagefragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.Charset;
import java.util.List;

import io.rong.imkit.fragment.ConversationListFragment;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;

/** The messages tab: order messages, chats, and likes and comments. */
@RunWith(RobolectricTestRunner.class)
public class MessagesTest {

    /**
     * The stub server's master routes, fetched again in each setUp; tests seed order messages and
     * praise reviews through it.
     */
    private MasterRoutes masters;

    @Before
    public void setUp() {
        masters = TestServer.get().masters;
        RongIMClient.reset();
        masters.orderMessages.clear();
        masters.praiseReviews.clear();
    }

    @Test
    public void j58_orderMessages() throws Exception {
        // A new customer, so that no other orders add messages.
        User u = TestServer.get().user("13600000058");
        // The customer may already exist on the shared server from an earlier run, so it is added
        // only when the lookup returns null.
        if (u == null) {
            u = TestServer.get().state().addUser("13600000058", "123456");
        }
        TestServer.loginAs(u.mobile);
        // Seeds five messages titled "订单已发货1" to "订单已发货5". Their order ids are "10000000" plus i,
        // so i = 5 gives "100000005", the id asserted after the click below.
        for (int i = 1; i <= 5; i++) {
            masters.addOrderMessage(u.id, "10000000" + i, "订单已发货" + i, "您的订单已发货", "p101.png");
        }
        MainTabActivity main = openMessages(0);
        OrderMessagefragment page = fragment(main, OrderMessagefragment.class);
        RecyclerView rv = page.getView().findViewById(R.id.rv_message);
        // All five show: the page is 20 long, so a short page is the last one.
        TestServer.idleUntil(() -> rv.getAdapter().getItemCount() == 5);
        List<String> shown = allRows(rv);
        for (int i = 1; i <= 5; i++) {
            assertTrue(shown.contains("订单已发货" + i));
        }
        // The fifth message, seeded last, is expected in the first row, so the page lists the
        // newest first.
        assertEquals("订单已发货5", text(rv.getChildAt(0).findViewById(R.id.tv_message)));

        click(rv.getChildAt(0));
        // next returns the Intent the click started, which is checked instead of a launched
        // screen.
        Intent order = next(main);
        assertTrue(order.getComponent().getClassName().endsWith("OrderDetailsActivity"));
        assertEquals("100000005", order.getStringExtra("intent_order_id"));
    }

    @Test
    public void j59_commentAndLikeMessages() throws Exception {
        TestServer.loginAs("13800000000");
        User fan = TestServer.get().user("13700000000");
        // Two reviews by the same fan on goods "5001": one with empty text and one with the
        // comment "很漂亮".
        masters.addPraiseReview(1, fan, "5001", "我的紫砂壶", "p101.png", "");
        masters.addPraiseReview(1, fan, "5001", "我的紫砂壶", "p101.png", "很漂亮");
        MainTabActivity main = openMessages(2);
        CommentMessagefragment page = fragment(main, CommentMessagefragment.class);
        RecyclerView rv = page.getView().findViewById(R.id.rv_message);
        // Once "发表评论" is shown, the rows for the seeded reviews are bound and can be read.
        TestServer.idleUntil(() -> texts(rv).contains("发表评论"));
        List<String> shown = allRows(rv);
        assertTrue(shown.contains("赞了好物"));
        assertTrue(shown.contains("很漂亮"));
        assertTrue(shown.contains(fan.firstname));
        // The row at position 1 must keep tv_content hidden. This pins the review without text to
        // that position, so it relies on the order the page lists the two reviews.
        assertNotEquals(View.VISIBLE, rv.getChildAt(1).findViewById(R.id.tv_content).getVisibility());

        // Either row leads to goods "5001", the only goods seeded, so the first row is enough to
        // check the published-goods detail Intent.
        click(rv.getChildAt(0));
        Intent post = next(main);
        assertTrue(post.getComponent().getClassName().endsWith("PublishGoodsDetailsActivity"));
        assertEquals("5001", post.getStringExtra("intent_goods_id"));
    }

    @Test
    public void j60_chatsWithGoodsAndOrderCards() throws Exception {
        // A master, with a buyer's goods card waiting.
        TestServer.loginAs("13900000000");
        // A goods card from user "1" arrives as a private message before the tab opens; its
        // payload is JSON with id, name, imageUrl and price, encoded as UTF-8 bytes.
        RongIMClient.receiveMessage("1", Conversation.ConversationType.PRIVATE,
                new GoodsMessage("{\"id\":\"101\",\"name\":\"石瓢紫砂壶\",\"imageUrl\":\"\",\"price\":\"880.00\"}".getBytes(Charset.forName("UTF-8"))));
        MainTabActivity main = openMessages(1);
        ConversationListFragment chats = fragment(main, ConversationListFragment.class);
        // The conversation list is ready once it shows "商品定制消息" for the new chat.
        TestServer.idleUntil(() -> texts(chats.getView()).contains("商品定制消息"));

        // Clicks the label's parent, the row around the text view, to open the chat.
        click((View) findText(chats.getView(), "商品定制消息").getParent());
        Intent it = next(main);
        // The chat is opened through a URI whose targetId query parameter names the sender, "1".
        assertEquals("1", it.getData().getQueryParameter("targetId"));
        // The captured Intent is fed to a new ConversationActivity by hand, since Robolectric
        // records started activities without launching them.
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, it).setup().get();
        View root = chat.getWindow().getDecorView();
        assertTrue(texts(root).contains("石瓢紫砂壶"));
        // For this master the card shows its tv_commit action.
        assertEquals(View.VISIBLE, root.findViewById(R.id.tv_commit).getVisibility());

        // The "发起订单" plugin: the server confirms a master, who then makes the order.
        click(findText(root, "发起订单"));
        Intent create = next(chat);
        assertTrue(create.getComponent().getClassName().endsWith("CreatOrderActivity"));
        // The order screen gets the chat partner's id, "1", as the user the order is made for.
        assertEquals("1", create.getStringExtra("intent_user_id"));

        // The card itself leads there too.
        click(root.findViewById(R.id.root));
        assertEquals("1", next(chat).getStringExtra("intent_user_id"));
    }

    @Test
    public void aBuyerPaysFromTheOrderCardAndCannotMakeOrders() throws Exception {
        TestServer.loginAs("13800000000");
        // An order card with id "100000009" and state "0", sent by user "2" to the logged-in
        // buyer.
        RongIMClient.receiveMessage("2", Conversation.ConversationType.PRIVATE,
                new OrderMessage("{\"id\":\"100000009\",\"name\":\"定制西施壶\",\"imageUrl\":\"\",\"price\":\"1280\",\"state\":\"0\"}".getBytes(Charset.forName("UTF-8"))));
        MainTabActivity main = openMessages(1);
        ConversationListFragment chats = fragment(main, ConversationListFragment.class);
        TestServer.idleUntil(() -> texts(chats.getView()).contains("商品定制消息"));
        click((View) findText(chats.getView(), "商品定制消息").getParent());
        ConversationActivity chat = Robolectric.buildActivity(ConversationActivity.class, next(main)).setup().get();
        View root = chat.getWindow().getDecorView();
        // For this card the chat shows "立即支付" in place of an order action.
        assertNotNull(findText(root, "立即支付"));

        // Clicking the card opens payment for the card's own order id.
        click(root.findViewById(R.id.root));
        Intent pay = next(chat);
        assertTrue(pay.getComponent().getClassName().endsWith("PayAddressActivity"));
        assertEquals("100000009", pay.getStringExtra("intent_order_id"));

        click(findText(root, "发起订单"));
        // Waits for the toast rather than reading it at once, because the refusal comes only after
        // the server has checked the user.
        TestServer.idleUntil(() -> "只有大师用户才能发起定制订单".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ---- helpers ----

    /** Main tab "消息", then the pager's page (0 orders, 1 chats, 2 likes and comments). */
    private MainTabActivity openMessages(int page) throws Exception {
        // Tab 3 is "消息". After the pager page is set, idle() lets that page's fragment attach and
        // start loading before callers look it up with fragment(...).
        MainTabActivity main = mainTab(3);
        ViewPager pager = main.findViewById(R.id.pager);
        pager.setCurrentItem(page);
        idle();
        return main;
    }
}
