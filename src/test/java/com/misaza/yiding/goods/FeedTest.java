/*
 * Robolectric tests cover the goods feed and the focus feed on the main tab's goods page, plus the
 * list of followed authors. The tests tap like, follow, expand, picture and camera controls. They
 * then check toasts, row text and the server's like and follow records. setUp removes user 1's
 * like from post "1" and clears user 1's follows so those actions start from off. The index helper
 * relies on feed rows being in the server's post order.
 */
package com.misaza.yiding.goods;

import static com.misaza.yiding.Ui.awaitRows;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.fragment;
import static com.misaza.yiding.Ui.layout;
import static com.misaza.yiding.Ui.mainTab;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.popup;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.screen;
import static com.misaza.yiding.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.luck.picture.lib.entity.LocalMedia;
import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.stubserver.GoodsRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.activity.ObservableActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.fragment.GoodsFragment;
import com.misaza.yiding.ui.fragment.MyFocusFragment;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** J26 the goods feed, J27 the focus feed and the followed authors. */
@RunWith(RobolectricTestRunner.class)
public class FeedTest {
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.loginAs("13800000000");
        // Without this, a like left by an earlier run would make the like tap undo it instead.
        server.goods.post("1").liked_by.remove(1);
        server.masters.following(1).clear();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /** The main tabs on tab 1, laid out so its pager has made its pages. */
    private MainTabActivity goodsTab() {
        MainTabActivity a = mainTab(1);
        // Laying out the decor view makes the goods pager create its pages, so their fragments can
        // be found.
        layout(a.getWindow().getDecorView());
        return a;
    }

    private int index(String hwId) {
        // Feed rows are taken to follow the server's post order, so a post's list position is its
        // row index.
        return server.goods.posts.indexOf(server.goods.post(hwId));
    }

    @Test
    public void j26_goodsFeedLikeFollowOpenAndEnlarge() throws Exception {
        MainTabActivity a = goodsTab();
        RecyclerView rv = fragment(a, GoodsFragment.class).getView().findViewById(R.id.rlv_goods);
        // The first page holds at most 10 posts, so fewer rows are expected when the server has
        // fewer.
        awaitRows(rv, Math.min(10, server.goods.posts.size()));
        int i = index("1");
        View r = row(rv, i);
        assertEquals("王大师", text(r.findViewById(R.id.tv_name)));
        assertEquals("新出窑的石瓢，泥色温润。", text(r.findViewById(R.id.tv_goods_content_short)));
        // 展开 shows the post's whole text.
        click(r.findViewById(R.id.tv_click));
        assertEquals(View.VISIBLE, r.findViewById(R.id.tv_goods_content_long).getVisibility());
        assertEquals("新出窑的石瓢，泥色温润。", text(r.findViewById(R.id.tv_goods_content_long)));
        assertEquals("收起", text(r.findViewById(R.id.tv_click)));
        // The count shown on the row is the size of the post's liked_by set.
        int likes = server.goods.post("1").liked_by.size();
        assertEquals(String.valueOf(likes), text(r.findViewById(R.id.tv_collection_goods)));

        click(r.findViewById(R.id.ll_like));
        TestServer.idleUntil(() -> "点赞成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.goods.post("1").liked_by.contains(1));
        // After the like, the redrawn row shows one more like than before.
        assertEquals(String.valueOf(likes + 1), text(row(rv, i).findViewById(R.id.tv_collection_goods)));
        // The redrawn rows start collapsed.
        for (int k = 0; k < Ui.count(rv); k++) {
            assertEquals("展开", text(row(rv, k).findViewById(R.id.tv_click)));
        }

        // Following from the row records author "2" under user 1, and the button then reads 已关注.
        click(row(rv, i).findViewById(R.id.tv_focus));
        TestServer.idleUntil(() -> "关注成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(server.masters.following(1).contains("2"));
        assertEquals("已关注", text(row(rv, i).findViewById(R.id.tv_focus)));

        click(row(rv, i));
        Intent post = next(a);
        assertEquals(PublishGoodsDetailsActivity.class.getName(), screen(post));
        assertEquals("1", post.getStringExtra("intent_goods_id"));

        // A post with one picture enlarges it in a popup when the picture is tapped.
        click(row(rv, index("3")).findViewById(R.id.iv_single_pic));
        assertNotNull(popup());
    }

    @Test
    public void j26_theFeedPagesAgainAfterItReloads() throws Exception {
        List<GoodsRoutes.Post> extra = new ArrayList<>();
        // Ten extra posts by author 2 make the feed longer than one page of 10, so a second,
        // shorter page is needed.
        for (int i = 0; i < 10; i++) {
            GoodsRoutes.Post p = new GoodsRoutes.Post();
            p.hw_id = "90" + i;
            p.user_id = 2;
            p.time = server.goods.post("1").time;
            extra.add(p);
        }
        // The finally block takes the extra posts out again so later tests see the original list.
        server.goods.posts.addAll(extra);
        try {
            ActivityController<MainTabActivity> c = Ui.start(MainTabActivity.class);
            Ui.idle();
            Ui.tab(c.get(), 1);
            layout(c.get().getWindow().getDecorView());
            RecyclerView rv = fragment(c.get(), GoodsFragment.class).getView().findViewById(R.id.rlv_goods);
            // Pages 1 and 2 load, the second one short.
            int n = server.goods.posts.size();
            awaitRows(rv, n);
            // Coming back reloads page 1, whose end asks for page 2 again.
            c.pause().resume();
            awaitRows(rv, 10);
            // Asking for row 10, the first past page 1, reaches the list's end; the second page
            // must then load again, giving n rows.
            row(rv, 10);
            awaitRows(rv, n);
        } finally {
            server.goods.posts.removeAll(extra);
        }
    }

    @Test
    @SuppressWarnings("unchecked")
    public void j27_focusFeedAndUnfollowAnAuthor() throws Exception {
        // Following author "2" is what puts that author's posts into the focus feed.
        server.masters.following(1).add("2");
        MainTabActivity a = goodsTab();
        ViewPager pager = a.findViewById(R.id.vp_goods);
        // Pager item 1 is the focus feed; the layout after switching lets its fragment build its
        // view.
        pager.setCurrentItem(1);
        layout(a.getWindow().getDecorView());
        MyFocusFragment f = fragment(a, MyFocusFragment.class);
        RecyclerView rv = f.getView().findViewById(R.id.rlv_goods);
        // Only author 2's posts show, capped at one page of 10.
        int mine = 0;
        for (GoodsRoutes.Post p : server.goods.posts) {
            mine += p.user_id == 2 ? 1 : 0;
        }
        awaitRows(rv, Math.min(10, mine));
        assertEquals("王大师", text(row(rv, 0).findViewById(R.id.tv_name)));

        // Its camera picks pictures (compressed, for the upload) for a new post.
        click(f.getView().findViewById(R.id.iv_right2));
        // The camera button starts an image picker for a result. Ui.pick answers it with one
        // picture, after which the publish screen starts.
        assertEquals("image/*", shadowOf(a).peekNextStartedActivityForResult().intent.getType());
        Ui.pick(a, 1);
        Intent publish = next(a);
        assertEquals(PublishGoodsActivity.class.getName(), screen(publish));
        ArrayList<LocalMedia> photos = (ArrayList<LocalMedia>) publish.getSerializableExtra("intent_pubulish_photos");
        // The picked photos reach the publish screen with a compressed path already set.
        assertNotNull(photos.get(0).getCompressPath());

        click(f.getView().findViewById(R.id.iv_right));
        Intent it = next(a);
        assertEquals(ObservableActivity.class.getName(), screen(it));
        ObservableActivity o = (ObservableActivity) open(it);
        RecyclerView authors = o.findViewById(R.id.rv_observable);
        awaitRows(authors, 1);
        assertEquals("王大师", text(row(authors, 0).findViewById(R.id.tv_name)));
        // Unfollowing removes the author's row from the list, shows the toast and clears the
        // follow on the server.
        click(row(authors, 0).findViewById(R.id.tv_status_observer));
        awaitRows(authors, 0);
        assertEquals("已取消关注", ShadowToast.getTextOfLatestToast());
        assertFalse(server.masters.following(1).contains("2"));
    }
}
