/*
 * Robolectric tests walk the discover tab, the master list and the favourites screen against the
 * test server through the Ui helpers. Each test opens a screen and waits for list rows. It then
 * taps, and checks either the visible text or the intent that the tap started. setUp logs in and
 * empties user 1's wishlist so favourites hold only what a test adds, and tearDown closes every
 * activity the helpers opened.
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
import static com.misaza.yiding.Ui.tab;
import static com.misaza.yiding.Ui.text;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.activity.MyFavouriteActivity;
import com.misaza.yiding.ui.activity.SearchActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.goods.PublishGoodsDetailsActivity;
import com.misaza.yiding.ui.activity.master.MasterListActivity;
import com.misaza.yiding.ui.fragment.FoundFragment;
import com.misaza.yiding.ui.fragment.FoundTabFragment;
import com.misaza.yiding.ui.fragment.GoodsShareFragment;
import com.misaza.yiding.ui.fragment.MasterProductFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** J31 discover, J32 favourites. */
@RunWith(RobolectricTestRunner.class)
public class DiscoverTest {
    StubServer server;

    @Before
    public void setUp() {
        server = TestServer.get();
        TestServer.loginAs("13800000000");
        // Any wishlist left from another test would add rows to the favourites list.
        server.goods.wishlist(1).clear();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /**
     * Text of the title view in row i, for checking list order.
     */
    private static String title(RecyclerView rv, int i) {
        return text(row(rv, i).findViewById(R.id.tv_title));
    }

    @Test
    public void j31_discoverGoodsByOrderAndCategoryThenMasters() throws Exception {
        // The home page as the user first sees it, then the discover tab.
        MainTabActivity a = mainTab(0);
        RecyclerView home = a.findViewById(R.id.rv_home);
        awaitRows(home, 3);
        // The decor view is laid out so the pager makes its tab pages before switching. The home
        // list is loaded first because the test later checks its rows survive the discover tab.
        layout(a.getWindow().getDecorView());
        tab(a, 2);
        View found = fragment(a, FoundTabFragment.class).getView();
        RecyclerView goods = found.findViewById(R.id.rv_goods);
        awaitRows(goods, 3);
        assertEquals("找好物", text(found.findViewById(R.id.tv_title)));
        // 综合推荐: the most liked first.
        assertEquals("西施紫砂壶", title(goods, 0));

        // The arrow sorts by price, cheapest first.
        click(found.findViewById(R.id.categ_right));
        // The re-sort reloads from the server, so the test waits for the new first row. The
        // cheapest product comes first and the next cheapest follows.
        TestServer.idleUntil(() -> "樟木雕笔筒".equals(title(goods, 0)));
        assertEquals("石瓢紫砂壶", title(goods, 1));

        // 木雕 only.
        click(found.findViewById(R.id.categ_left));
        // The category popup lists categories as rows; row 2 filters to the one category that the
        // filter label then shows.
        RecyclerView categories = popup().getContentView().findViewById(R.id.rv_popu);
        click(row(categories, 2));
        // Only one product is left after filtering. Tapping it starts the detail screen with that
        // product's id, "201".
        awaitRows(goods, 1);
        assertEquals("木雕", text(found.findViewById(R.id.tv_filter_left)));
        click(row(goods, 0));
        Intent it = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), screen(it));
        assertEquals("201", it.getStringExtra("intent_product"));

        // The masters pane: a tab per category, all masters first; the home page keeps its titles.
        click(found.findViewById(R.id.iv_right));
        // The right arrow switches the same tab to the masters pane, changing its title and
        // showing the master bar.
        assertEquals("找大师", text(found.findViewById(R.id.tv_title)));
        assertEquals(View.VISIBLE, found.findViewById(R.id.ll_ds).getVisibility());
        // The discover tab's changes must not alter the home list's rows; row 1 still shows its
        // product title.
        assertEquals("石瓢紫砂壶", text(home.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title)));
        ViewGroup tabs = (ViewGroup) ((ViewGroup) found.findViewById(R.id.stb_found)).getChildAt(0);
        // The strip's first child holds the tab views: four tabs, starting with the all-masters
        // tab.
        assertEquals(4, tabs.getChildCount());
        assertEquals("全部", text(tabs.getChildAt(0)));
        // Laid out again so the pager creates the masters list fragment before it is looked up.
        layout(a.getWindow().getDecorView());
        RecyclerView masters = fragment(a, FoundFragment.class).getView().findViewById(R.id.rlv_found);
        awaitRows(masters, 2);
        assertEquals("王大师", text(row(masters, 0).findViewById(R.id.tv_name)));

        // The title doubles as the way into search.
        click(found.findViewById(R.id.tv_title));
        assertEquals(SearchActivity.class.getName(), screen(next(a)));
    }

    @Test
    public void j31_theMasterListShowsOneListAfterRecreation() throws Exception {
        // After a recreate, state restoration and the new onCreate must not both add a masters
        // list; exactly one FoundFragment may remain.
        ActivityController<MasterListActivity> c = Ui.start(MasterListActivity.class);
        c.recreate();
        Ui.idle();
        int lists = 0;
        for (Fragment f : c.get().getSupportFragmentManager().getFragments()) {
            lists += f instanceof FoundFragment ? 1 : 0;
        }
        assertEquals(1, lists);
    }

    @Test
    public void j32_favouritesCollectedGoodsAndLikedPosts() throws Exception {
        server.goods.wishlist(1).add("101");
        // Other posts may already be liked by user 1, so the expected row count is taken from
        // every post that lists user 1.
        server.goods.post("2").liked_by.add(1);
        int liked = 0;
        for (com.misaza.yiding.stubserver.GoodsRoutes.Post p : server.goods.posts) {
            liked += p.liked_by.contains(1) ? 1 : 0;
        }
        MyFavouriteActivity a = open(MyFavouriteActivity.class);
        RecyclerView goods = fragment(a, MasterProductFragment.class).getView().findViewById(R.id.rv_master_products);
        awaitRows(goods, 1);
        assertEquals("石瓢紫砂壶", title(goods, 0));
        click(row(goods, 0));
        assertEquals("101", next(a).getStringExtra("intent_product"));

        ViewGroup tabs = a.findViewById(R.id.tab_order_list);
        // The second tab swaps the collected goods for the liked posts, and tapping a post opens
        // its detail screen.
        click(tabs.getChildAt(1));
        RecyclerView posts = fragment(a, GoodsShareFragment.class).getView().findViewById(R.id.rlv_goods);
        awaitRows(posts, liked);
        click(row(posts, 0));
        assertEquals(PublishGoodsDetailsActivity.class.getName(), screen(next(a)));
    }
}
