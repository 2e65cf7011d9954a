/*
 * Checks the review screen in its two uses, reviewing an order's goods and reviewing a master,
 * under Robolectric against the stub server. Both tests wait through tags() for the server's tags,
 * fill in the screen and publish. Each then reads the Review the server recorded in productReviews
 * or masterReviews, at the index counted just before publishing.
 */
package com.misaza.yiding.order;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.count;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.stubserver.OrderRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.activity.order.ReviewOrderActivity;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J45 review an order's goods, J46 review a master. */
@RunWith(RobolectricTestRunner.class)
public class ReviewTest {
    /**
     * Set from TestServer.get() before each test.
     */
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.loginAs("13800000000");
    }

    /** The tags once the server's have arrived (more than the "＋" alone). */
    private static ViewGroup tags(Activity a) throws Exception {
        ViewGroup tags = a.findViewById(R.id.tfl_review);
        TestServer.idleUntil(() -> tags.getChildCount() > 1);
        return tags;
    }

    @Test
    public void j45_reviewTheGoodsOfAnOrder() throws Exception {
        OrderRoutes.Order o = server.orders.seedOrder(1, "pending_review", "101", 1);
        // 评价 on the order's row in the list.
        OrderListActivity list = Robolectric.buildActivity(OrderListActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), OrderListActivity.class)).setup().get();
        // Fragment 0 is the first tab of the buyer's list, where the seeded order is row 0.
        RecyclerView rv = list.getSupportFragmentManager().getFragments().get(0).getView().findViewById(R.id.rv_order_list);
        // The wait includes the label so that the click hits a loaded row; for a pending_review
        // order the second button reads 评价.
        TestServer.idleUntil(() -> count(rv) > 0 && "评价".equals(text(row(rv, 0).findViewById(R.id.tv_button_second))));
        click(row(rv, 0).findViewById(R.id.tv_button_second));
        // Ui.next gives the intent that 评价 started, and the test then starts the review screen
        // from it.
        Intent it = Ui.next(list);

        ReviewOrderActivity a = Robolectric.buildActivity(ReviewOrderActivity.class, it).setup().get();
        assertEquals("评价商品", text(a.findViewById(R.id.tv_title)));
        assertEquals("石瓢紫砂壶", text(a.findViewById(R.id.tv_name)));
        ViewGroup tags = tags(a);

        // Add a tag with "＋": it joins the list.
        click(tags.getChildAt(tags.getChildCount() - 1));
        type(popup().getContentView().findViewById(R.id.et_add_tag), "做工精细");
        click(popup().getContentView().findViewById(R.id.tv_save));
        // The new tag takes the place of "＋", and with it the selection.
        TestServer.idleUntil(() -> text(((ViewGroup) tags.getChildAt(tags.getChildCount() - 2)).getChildAt(0)).equals("做工精细"));

        // 描述相符 four stars; the score follows.
        click(((ViewGroup) a.findViewById(R.id.rb_article)).getChildAt(3));
        assertEquals("当前分数:4.7", text(a.findViewById(R.id.tv_current_score)));

        // A photo from the gallery.
        click(row(a.findViewById(R.id.rv_picture_extry), 0).findViewById(R.id.iv_photo));
        // The photo cell starts an activity for a result, and the test answers it itself.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        File png = new File(a.getCacheDir(), "teapot.png");
        // A real 40 by 30 PNG is written to the cache so that the screen has a readable file
        // behind the returned URI.
        ImageIO.write(new BufferedImage(40, 30, BufferedImage.TYPE_INT_RGB), "png", png);
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        // After the result, the picture list holds two cells.
        assertEquals(2, count(a.findViewById(R.id.rv_picture_extry)));

        click(a.findViewById(R.id.tv_publish));
        // Publishing with no text is refused before anything goes to the server.
        assertEquals("评论内容不能为空", ShadowToast.getTextOfLatestToast());
        type(a.findViewById(R.id.et_content), "泥料很好，出水顺畅");
        // The new review is read at this index after publishing.
        int before = server.orders.productReviews.size();
        click(a.findViewById(R.id.tv_publish));
        TestServer.idleUntil(a::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        // Reviewing the goods completes the order.
        assertEquals("complete", o.status);
        OrderRoutes.Review r = server.orders.productReviews.get(before);
        assertEquals(o.order_id, r.order_id);
        assertEquals("101", r.product_id);
        assertEquals("泥料很好，出水顺畅", r.detail);
        assertTrue(r.tags.contains("做工精细"));
        // The three ratings are checked as the server received them, keyed "1" to "3".
        assertEquals(Integer.valueOf(5), r.ratings.get("1"));
        assertEquals(Integer.valueOf(9), r.ratings.get("2"));
        assertEquals(Integer.valueOf(15), r.ratings.get("3"));
        // share arrives true although the test never touched it.
        assertTrue(r.share);
        // Only the one gallery photo is sent.
        assertEquals(1, r.images.size());
    }

    @Test
    public void j46_reviewAMaster() throws Exception {
        // As the master page's "评价" opens it.
        Intent it = new Intent(RuntimeEnvironment.getApplication(), ReviewOrderActivity.class)
                .putExtra("intent_ds_id", "2").putExtra("intent_review_master", true);
        // With a ds_id and the master flag but no order, the screen works in master mode.
        ReviewOrderActivity a = Robolectric.buildActivity(ReviewOrderActivity.class, it).setup().get();
        assertEquals("评价大师", text(a.findViewById(R.id.tv_title)));
        assertEquals("点击星星给大师打分", text(a.findViewById(R.id.tv_rating_title)));
        // Master mode hides the goods block and the second rating row.
        assertEquals(View.GONE, a.findViewById(R.id.ll_goods).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.ll_second_rat).getVisibility());
        ViewGroup tags = tags(a);
        // The text of tag 1 is read from its first child so it can be compared with what the
        // server gets.
        String tag = text(((ViewGroup) tags.getChildAt(1)).getChildAt(0));
        click(tags.getChildAt(1));

        type(a.findViewById(R.id.et_content), "大师很耐心");
        int before = server.orders.masterReviews.size();
        click(a.findViewById(R.id.tv_publish));
        TestServer.idleUntil(a::isFinishing);

        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
        OrderRoutes.Review r = server.orders.masterReviews.get(before);
        assertEquals("2", r.ds_id);
        // No star was clicked, yet the star sent is 5.0.
        assertEquals("5.0", r.star);
        assertEquals("大师很耐心", r.detail);
        // Only the tag chosen.
        assertEquals(Arrays.asList(tag), r.tags);
    }
}
