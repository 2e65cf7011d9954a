/*
 * Tests the search screen as a logged-in user. It covers searching by tapping a hot keyword and by
 * typing and pressing Enter, results split into products and masters, the "more" row that adds a
 * hidden product, the empty-keyword toast, the no-results view and clearing the history. setUp
 * clears the saved search history and opens a new screen for each test, so history counts start at
 * zero. The search helper types into the focused field and sends Enter, and product reads a title
 * from the products list.
 */
package com.misaza.yiding.goods;

import static com.misaza.yiding.Ui.awaitRows;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.count;
import static com.misaza.yiding.Ui.idle;
import static com.misaza.yiding.Ui.layout;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.tap;
import static com.misaza.yiding.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.common.SearchCache;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.ui.activity.SearchActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** J25 search. */
@RunWith(RobolectricTestRunner.class)
public class SearchTest {
    StubServer server;
    SearchActivity a;

    @Before
    public void setUp() throws Exception {
        server = TestServer.get();
        TestServer.loginAs("13800000000");
        // Clearing history here is what makes the one-history-entry check after the first search
        // hold.
        SearchCache.clear(RuntimeEnvironment.getApplication());
        // As Home's search bar opens it.
        a = open(SearchActivity.class);
        layout(a.getWindow().getDecorView());
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    /** Types the words and presses the keyboard's search (Enter) key. */
    private void search(String words) {
        EditText et = a.findViewById(R.id.et_search);
        // The field has the keyboard, as after the user tapped it.
        et.requestFocus();
        // The activity's reported focus is set to the field as well, as a real tap on it would.
        shadowOf(a).setCurrentFocus(et);
        et.setText(words);
        // Both halves of the key press are sent, down then up, as a real keyboard sends them.
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        et.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_ENTER));
        idle();
    }

    private String product(int i) {
        return text(row(a.findViewById(R.id.rv_search_products), i).findViewById(R.id.tv_title));
    }

    @Test
    public void j25_searchByHotKeywordAndByTypingThenSeeMore() throws Exception {
        RecyclerView hot = a.findViewById(R.id.rv_search_hot);
        // Six hot keywords must load before the first one is tapped.
        awaitRows(hot, 6);
        // The keyword's server counter before the tap. The tap must raise it by exactly one.
        int searched = server.goods.keywords.get("紫砂壶");
        // A tap on the first hot keyword's text searches it: products and masters both show.
        tap(row(hot, 0).findViewById(R.id.tv_keywords));
        RecyclerView products = a.findViewById(R.id.rv_search_products);
        RecyclerView masters = a.findViewById(R.id.rv_search_master);
        TestServer.idleUntil(() -> count(products) == 2 && count(masters) == 1);
        assertEquals(searched + 1, (int) server.goods.keywords.get("紫砂壶"));
        assertEquals(View.GONE, a.findViewById(R.id.ll_before_search).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.rl_empty).getVisibility());
        assertEquals("王大师", text(row(masters, 0).findViewById(R.id.tv_name)));
        // A single history entry, since setUp cleared the history and this is the first search.
        assertEquals(1, ((ViewGroup) a.findViewById(R.id.tfl_search_history)).getChildCount());

        // "大师" finds all three works: two show, "more" adds the third.
        search("大师");
        // Both lists answer on their own; "more" shows once the products have.
        TestServer.idleUntil(() -> count(products) == 2 && count(masters) == 2
                && a.findViewById(R.id.rl_more_products).getVisibility() == View.VISIBLE);
        // Two of the three products show at first. The more row reveals the third, whose title is
        // read at index 2.
        click(a.findViewById(R.id.rl_more_products));
        assertEquals(3, count(products));
        assertEquals("樟木雕笔筒", product(2));

        // The next search shows only its own results.
        search("笔筒");
        // Zero master rows, together with the hidden master list below, show that the previous
        // search's masters are not kept.
        TestServer.idleUntil(() -> count(products) == 1 && count(masters) == 0);
        assertEquals("樟木雕笔筒", product(0));
        assertEquals(View.GONE, a.findViewById(R.id.rv_search_master).getVisibility());

        click(row(products, 0));
        // The product opens with its id under intent_product.
        assertEquals("201", next(a).getStringExtra("intent_product"));
    }

    @Test
    public void j25_emptyKeywordsAndNoResults() throws Exception {
        // An empty search is refused with a toast, and the panel shown before any search stays
        // visible.
        search("");
        assertEquals("关键词不能为空", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, a.findViewById(R.id.ll_before_search).getVisibility());

        // A word with no matches shows the empty view and zero product rows.
        search("青花瓷");
        TestServer.idleUntil(() -> a.findViewById(R.id.rl_empty).getVisibility() == View.VISIBLE);
        assertEquals(0, count(a.findViewById(R.id.rv_search_products)));
        // The clear button must leave no views in the history cloud.
        click(a.findViewById(R.id.tv_clear));
        assertEquals(0, ((ViewGroup) a.findViewById(R.id.tfl_search_history)).getChildCount());
    }
}
