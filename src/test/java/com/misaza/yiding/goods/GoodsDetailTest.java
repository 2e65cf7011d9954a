/*
 * Robolectric tests cover the product detail screen and the flows it leads to: wishlist, the spec
 * picker and cart, chat, share, report and the full review list. They run against the test server
 * and the recorded ShareSDK and RongIM calls. Each test opens the screen through Ui, waits for the
 * details to arrive and then taps. Results are checked on the server records (views, wishlist,
 * cart, shares, complaints) and in the intents, toasts and dialogs the screen produced. setUp
 * empties user 1's wishlist and cart so counts start at zero.
 */
package com.misaza.yiding.goods;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.count;
import static com.misaza.yiding.Ui.layout;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.screen;
import static com.misaza.yiding.Ui.start;
import static com.misaza.yiding.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import cn.sharesdk.framework.ShareSDK;

import com.google.gson.JsonObject;
import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.message.GoodsLocalMessage;
import com.misaza.yiding.stubserver.GoodsRoutes;
import com.misaza.yiding.stubserver.OrderRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.CartActivity;
import com.misaza.yiding.ui.activity.goods.ComplaintActivity;
import com.misaza.yiding.ui.activity.goods.GoodsCommentActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Message;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

/** J18 product detail, J19 wishlist, J20 add to cart, J21 chat, J22 share, J23 report, J24 all reviews. */
@RunWith(RobolectricTestRunner.class)
public class GoodsDetailTest {
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.loginAs("13800000000");
        // Wishlist and cart are cleared so the toggle and cart-line checks below start from empty.
        server.goods.wishlist(1).clear();
        server.orders.cart(1).items.clear();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /** The detail screen as a product row opens it, once the details have arrived. */
    private GoodsDetailActivity openGoods(String id) throws Exception {
        GoodsDetailActivity a = open(GoodsDetailActivity.class, "intent_product", id);
        // A non-empty product name is taken as the sign that the detail request has answered.
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_goods)).length() > 0);
        return a;
    }

    /** The banner's pages; none until the banner has its pictures. */
    private static int bannerPages(GoodsDetailActivity a) {
        // The banner's first child is its pager. The pager has no adapter until pictures are set,
        // hence 0 for null.
        PagerAdapter pages = ((ViewPager) ((ViewGroup) a.findViewById(R.id.banner)).getChildAt(0)).getAdapter();
        return pages == null ? 0 : pages.getCount();
    }

    /** The share/report menu of the title bar. */
    private static View menu(GoodsDetailActivity a, int item) {
        // The title bar's right button opens the menu popup; the item is looked up inside its
        // content view.
        click(a.findViewById(R.id.rl_right_2));
        return popup().getContentView().findViewById(item);
    }

    @Test
    public void j18_productDetailShowsPicturesPriceReviewAndMaster() throws Exception {
        // The count is read before opening because every detail request adds one view, which the
        // screen shows.
        int views = server.goods.views.get("101");
        ActivityController<GoodsDetailActivity> c = start(GoodsDetailActivity.class, "intent_product", "101");
        GoodsDetailActivity a = c.get();
        // Waits for both the single review and the two banner pictures, which may arrive at
        // different times.
        TestServer.idleUntil(() -> count(a.findViewById(R.id.rv_comments)) == 1 && bannerPages(a) == 2);
        assertEquals("石瓢紫砂壶", text(a.findViewById(R.id.tv_goods)));
        assertEquals("￥880.00", text(a.findViewById(R.id.tv_price)));
        assertEquals("运费10.00元", text(a.findViewById(R.id.freight)));
        assertEquals((views + 1) + "次浏览", text(a.findViewById(R.id.tv_views_num)));
        assertEquals("王大师", text(a.findViewById(R.id.ll_ds).findViewById(R.id.tv_name)));
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_reviews).getVisibility());
        RecyclerView reviews = a.findViewById(R.id.rv_comments);
        assertTrue(text(row(reviews, 0).findViewById(R.id.tv_details)).length() > 0);

        // Back on the screen the details are fetched again; the pictures are not doubled.
        c.pause().resume();
        // Resuming fetches the details again, so the server count reaches views + 2 and the label
        // follows. The banner must still have 2 pages, not 4.
        TestServer.idleUntil(() -> server.goods.views.get("101") == views + 2);
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_views_num)).equals((views + 2) + "次浏览"));
        assertEquals(2, bannerPages(a));

        click(a.findViewById(R.id.ll_ds));
        Intent master = next(a);
        assertEquals(MasterDetailActivity.class.getName(), screen(master));
        // The master bar opens the master's page with the master id "2".
        assertEquals("2", master.getStringExtra("MasterId"));

        // A product with options shows its price range; without reviews the preview hides.
        GoodsDetailActivity b = openGoods("102");
        // With options, the price reads as the lowest to highest option price.
        assertEquals("￥1280.00～1330.00", text(b.findViewById(R.id.tv_price)));
        TestServer.idleUntil(() -> b.findViewById(R.id.ll_reviews).getVisibility() == View.GONE);
    }

    @Test
    public void j18_tapsBeforeTheDetailsArriveDoNothing() throws Exception {
        GoodsDetailActivity a;
        // Holding the server's lock keeps the details pending while both taps happen, so they must
        // start nothing. The wait after the block lets the reply land before the test ends.
        synchronized (server) { // the details are still on their way
            a = open(GoodsDetailActivity.class, "intent_product", "101");
            click(a.findViewById(R.id.ll_ds));
            click(a.findViewById(R.id.rl_comment));
        }
        assertNull(shadowOf(a).getNextStartedActivity());
        TestServer.idleUntil(() -> text(a.findViewById(R.id.tv_goods)).length() > 0);
    }

    @Test
    public void j19_wishlistAddAndRemove() throws Exception {
        GoodsDetailActivity a = openGoods("201");
        // The same button toggles: first tap adds "201" to the wishlist, second removes it, each
        // with its own toast.
        click(a.findViewById(R.id.iv_collect));
        TestServer.idleUntil(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.goods.wishlist(1).contains("201"));

        click(a.findViewById(R.id.iv_collect));
        TestServer.idleUntil(() -> "已取消收藏".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(server.goods.wishlist(1).contains("201"));
    }

    /** The spec picker of the add-to-cart button. */
    private static View specs(GoodsDetailActivity a) {
        click(a.findViewById(R.id.rl_add_cart));
        View p = popup().getContentView();
        // The popup is laid out so its option list creates its rows before they are read.
        layout(p);
        return p;
    }

    @Test
    public void j20_addToCartWithOptionAndQuantity() throws Exception {
        GoodsDetailActivity a = openGoods("102");
        View p = specs(a);
        ListView options = p.findViewById(R.id.mlv_tab_flow);
        ViewGroup values = options.getChildAt(0).findViewById(R.id.tfl_option);
        // Child 1 of the first option group is the value whose extra price gives ￥1330.00, the top
        // of the 1280.00–1330.00 range.
        click(values.getChildAt(1));
        // The chosen value stands out from the others.
        int chosen = Ui.find(values.getChildAt(1), TextView.class).getCurrentTextColor();
        assertNotEquals(Ui.find(values.getChildAt(0), TextView.class).getCurrentTextColor(), chosen);
        assertEquals("￥1330.00", text(p.findViewById(R.id.tv_price)));
        click(p.findViewById(R.id.tv_plus));
        // One plus tap from the starting quantity 1 gives 2.
        assertEquals("2", text(p.findViewById(R.id.tv_num)));

        click(p.findViewById(R.id.tv_sure));
        TestServer.idleUntil(() -> "加入购物车成功".equals(ShadowToast.getTextOfLatestToast()));
        List<OrderRoutes.CartItem> items = server.orders.cart(1).items;
        assertEquals(1, items.size());
        assertEquals("102", items.get(0).product_id);
        assertEquals(2, items.get(0).qty);
        assertEquals("刻字", items.get(0).options.get(0).get("value"));
        // The cart prices the line with its option.
        CartActivity cart = open(CartActivity.class);
        TestServer.idleUntil(() -> count(cart.findViewById(R.id.rv_cart)) == 1);
        // Cart total: 2 × 1330.00 = 2660.00, showing the option's price is kept on the cart line.
        assertEquals("2660.00", text(cart.findViewById(R.id.tv_sum_price)));
    }

    @Test
    public void j20_optionPriceAddsToAPriceWithCentsExactly() throws Exception {
        JsonObject product = server.goods.product("102");
        String price = product.get("price").getAsString();
        // With a base of 9.99 and the same option, the shown price is 9.99 + 50.00 = 59.99. An
        // exact sum must show that, not a rounding slip such as 59.98. The finally block restores
        // the original price for later tests.
        product.addProperty("price", "9.99");
        try {
            View p = specs(openGoods("102"));
            ListView options = p.findViewById(R.id.mlv_tab_flow);
            click(((ViewGroup) options.getChildAt(0).findViewById(R.id.tfl_option)).getChildAt(1));
            assertEquals("￥59.99", text(p.findViewById(R.id.tv_price)));
        } finally {
            product.addProperty("price", price);
        }
    }

    @Test
    public void j20_addToCartNeedsTheOptionAndStopsAtTheStock() throws Exception {
        GoodsDetailActivity a = openGoods("102");
        View p = specs(a);
        int stock = server.orders.stock.get("102");
        // Quantity starts at 1, so stock − 1 taps reach the stock. One more tap only toasts 库存不足
        // and leaves the number unchanged.
        for (int i = 1; i < stock; i++) {
            click(p.findViewById(R.id.tv_plus));
        }
        assertEquals(String.valueOf(stock), text(p.findViewById(R.id.tv_num)));
        click(p.findViewById(R.id.tv_plus));
        assertEquals("库存不足", ShadowToast.getTextOfLatestToast());
        assertEquals(String.valueOf(stock), text(p.findViewById(R.id.tv_num)));

        // Confirming with no option chosen is refused with a toast naming the option, and nothing
        // reaches the cart.
        click(p.findViewById(R.id.tv_sure));
        TestServer.idleUntil(() -> "请选择刻字".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.orders.cart(1).items.isEmpty());
    }

    @Test
    public void j21_chatWithTheSellerSendsTheGoodsCard() throws Exception {
        GoodsDetailActivity a = openGoods("201");
        click(a.findViewById(R.id.rl_comment));
        // Chat opens as a VIEW intent whose URI carries the seller id as targetId.
        Intent chat = next(a);
        assertEquals(Intent.ACTION_VIEW, chat.getAction());
        assertEquals("3", chat.getData().getQueryParameter("targetId"));
        // Opening the chat also sends a goods card; the last stored message goes to the same
        // seller and names this product.
        List<Message> sent = RongIMClient.getStoredMessages();
        Message card = sent.get(sent.size() - 1);
        assertEquals("3", card.getTargetId());
        assertEquals("201", ((GoodsLocalMessage) card.getContent()).getId());
        assertEquals("樟木雕笔筒", ((GoodsLocalMessage) card.getContent()).getName());
    }

    @Test
    public void j22_shareTheProduct() throws Exception {
        GoodsDetailActivity a = openGoods("101");
        // The share list's size before the tap is the index the new share record must land at.
        int shares = server.goods.shares.size();
        click(menu(a, R.id.ll_share));
        TestServer.idleUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null && ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals("101", server.goods.shares.get(shares).get("id"));
        // Item 0 of the share dialog hands the product title and a link ending in its id to
        // ShareSDK.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        ShareSDK.Record record = ShareSDK.getRecords().get(ShareSDK.getRecords().size() - 1);
        assertEquals("石瓢紫砂壶", record.title);
        assertTrue(record.url.endsWith("app=yiding&inapp=true&goods=101"));
    }

    @Test
    public void j23_reportTheProduct() throws Exception {
        GoodsDetailActivity a = openGoods("101");
        click(menu(a, R.id.ll_complaint));
        Intent it = next(a);
        assertEquals(ComplaintActivity.class.getName(), screen(it));
        ComplaintActivity c = (ComplaintActivity) open(it);
        RecyclerView reasons = c.findViewById(R.id.rv_complaint);
        View reason = row(reasons, 2);
        // Ui.beside checks the checkbox sits next to the reason text, then tapping the row's root
        // selects reason 2.
        assertTrue(Ui.beside(reason.findViewById(R.id.iv_checkbox), reason.findViewById(R.id.tv_reson)));
        click(reason.findViewById(R.id.root));
        ((android.widget.EditText) c.findViewById(R.id.etreson)).setText("一直发广告");
        // The new complaint is the one at the old list size. It records the category, product id,
        // the chosen reason text and the typed content.
        int before = server.goods.complaints.size();
        click(c.findViewById(R.id.tv_commit));
        TestServer.idleUntil(c::isFinishing);
        GoodsRoutes.Complaint saved = server.goods.complaints.get(before);
        assertEquals("product", saved.category);
        assertEquals("101", saved.id);
        assertEquals("恶意广告骚扰", saved.type);
        assertEquals("一直发广告", saved.content);
        assertEquals("举报成功，我们会尽快处理", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void j24_allReviewsWithTheirTags() throws Exception {
        GoodsDetailActivity a = openGoods("101");
        click(a.findViewById(R.id.iv_more_review));
        Intent it = next(a);
        assertEquals(GoodsCommentActivity.class.getName(), screen(it));
        GoodsCommentActivity c = (GoodsCommentActivity) open(it);
        // Two reviews beyond the server's product reviews for "101" are expected in the list.
        int n = 2;
        for (OrderRoutes.Review r : server.orders.productReviews) {
            n += r.product_id.equals("101") ? 1 : 0;
        }
        // Copied to an effectively final local so the lambda below can use it.
        int reviews = n;
        RecyclerView rv = c.findViewById(R.id.rv_recieve_comment);
        ViewGroup tags = c.findViewById(R.id.tfl_review);
        // Row 0 is the tag header, so review rows run from 1 to reviews; the wait also needs at
        // least three tags drawn.
        TestServer.idleUntil(() -> count(rv) == reviews && tags.getChildCount() >= 3);
        // Newest first: the oldest review is the last row (row 0 is the tags).
        assertEquals("泥料不错，包装用心。", text(row(rv, reviews).findViewById(R.id.tv_details)));
        // The purchase line states the bought quantity and product name of that oldest review.
        assertEquals("购买了2件(石瓢紫砂壶)", text(row(rv, reviews).findViewById(R.id.tv_buy_content)));
        // Product reviews show no tag line.
        assertEquals(View.GONE, row(rv, reviews).findViewById(R.id.rl_tag).getVisibility());
    }
}
