/*
 * Drives the first main tab in Robolectric against the shared test server. It checks the home
 * page's section titles, the first recommended product and its price, and the layout of the
 * header's banner and master strips. It also checks which screen, with which id, each tap on a
 * product, a recommended master, a master cell or the trailing "more" cell starts. setUp fetches
 * the server before each test and tearDown calls closeAll after it.
 */
package com.misaza.yiding.goods;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.count;
import static com.misaza.yiding.Ui.mainTab;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.row;
import static com.misaza.yiding.Ui.screen;
import static com.misaza.yiding.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.activity.goods.GoodsDetailActivity;
import com.misaza.yiding.ui.activity.master.MasterDetailActivity;
import com.misaza.yiding.ui.activity.master.MasterListActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J15 the home page. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() {
        TestServer.get();
    }

    @After
    public void tearDown() {
        Ui.closeAll();
    }

    @Test
    public void j15_homePageShowsItsSectionsAndOpensGoodsAndMasters() throws Exception {
        MainTabActivity a = mainTab(0);
        RecyclerView rv = a.findViewById(R.id.rv_home);
        // The condition bundles four checks so the assertions below run only once all of these
        // have content: the home list, the third recommendation's name, the master strip and the
        // banner strip. Each of the three lists must hold exactly three items.
        TestServer.idleUntil(() -> count(rv) == 3 && text(a.findViewById(R.id.tv_name_three)).length() > 0
                && count(a.findViewById(R.id.rv_master)) == 3 && count(a.findViewById(R.id.rv_home_header)) == 3);
        assertEquals("大师甄选", text(a.findViewById(R.id.tv_title_product)));
        assertEquals("当季精选", text(a.findViewById(R.id.tv_modual_name)));
        assertEquals("大师手作", text(a.findViewById(R.id.tv_home_left)));
        assertEquals("石瓢紫砂壶", text(a.findViewById(R.id.tv_name_one)));
        assertEquals("￥880.00", text(a.findViewById(R.id.tv_price_one)));
        // The first product row (after the header row).
        assertEquals("石瓢紫砂壶", text(row(rv, 1).findViewById(R.id.tv_title)));

        // Row 1 is the first product because row 0 is the header. Its tap must start the goods
        // detail screen with product id "101" under the intent_product key.
        click(row(rv, 1));
        Intent goods = next(a);
        assertEquals(GoodsDetailActivity.class.getName(), screen(goods));
        assertEquals("101", goods.getStringExtra("intent_product"));

        // The 李大师 slot of the recommendations opens his page.
        click(a.findViewById(R.id.iv_photo_two));
        Intent master = next(a);
        assertEquals(MasterDetailActivity.class.getName(), screen(master));
        // The master id travels as a string under the MasterId key, so it is compared with "3",
        // not 3.
        assertEquals("3", master.getStringExtra("MasterId"));

        // The header as a screen 1080 px wide shows it: a banner fills its strip, and the masters
        // stand side by side, the strip ending with the "more" cell.
        View header = row(rv, 0);
        RecyclerView banners = header.findViewById(R.id.rv_home_header);
        View banner = banners.getChildAt(0).findViewById(R.id.iv_home_header);
        // Equal width and height mean the first banner image fills the whole banner strip instead
        // of keeping its own size.
        assertEquals(banners.getWidth(), banner.getWidth());
        assertEquals(banners.getHeight(), banner.getHeight());
        RecyclerView masters = header.findViewById(R.id.rv_master);
        // Three cells means two masters plus the "more" cell, which is why position 2 is treated
        // as the "more" cell below.
        assertEquals(3, masters.getChildCount());
        click(masters.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_photo));
        assertEquals("2", next(a).getStringExtra("MasterId"));
        View moreCell = masters.findViewHolderForAdapterPosition(2).itemView;
        // In the "more" cell the photo is hidden and only the text shows. The positive height
        // proves the text was laid out, so the click below lands on a real view.
        assertFalse(moreCell.findViewById(R.id.iv_photo).isShown());
        View more = moreCell.findViewById(R.id.tv_more);
        assertEquals("更多", text(more));
        assertTrue(more.getHeight() > 0);
        click(more);
        assertEquals(MasterListActivity.class.getName(), screen(next(a)));
    }
}
