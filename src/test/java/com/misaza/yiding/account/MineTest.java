/*
 * Checks the Mine tab of the main screen: the profile header and where each entry leads, when
 * logged in and when logged out. Each check clears the record of started screens, taps a view,
 * then reads the next screen the main activity started, waiting on the server when the tap asks
 * for data first. Share taps go through the ShareSDK records, which setUp empties so index 0 is
 * this test's share.
 */
package com.misaza.yiding.account;

import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.fragment;
import static com.misaza.yiding.Ui.mainTab;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.screen;
import static com.misaza.yiding.Ui.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.ui.activity.CartActivity;
import com.misaza.yiding.ui.activity.EditBaseInfoActivity;
import com.misaza.yiding.ui.activity.MainTabActivity;
import com.misaza.yiding.ui.activity.MyFavouriteActivity;
import com.misaza.yiding.ui.activity.SettingsActivity;
import com.misaza.yiding.ui.activity.goods.MyGoodsActivity;
import com.misaza.yiding.ui.activity.login.LoginActivity;
import com.misaza.yiding.ui.activity.master.ApplyMasterActivity;
import com.misaza.yiding.ui.activity.order.CouponActivity;
import com.misaza.yiding.ui.activity.order.OrderListActivity;
import com.misaza.yiding.ui.fragment.MineFragment;

import cn.sharesdk.framework.ShareSDK;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/** J10: the Mine tab: the profile header and its entries. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    MainTabActivity main;

    @Before
    public void setUp() {
        TestServer.get();
        // Records are kept across tests, so a share from another test would otherwise sit at index
        // 0.
        ShareSDK.getRecords().clear();
    }

    /** The main screen, switched to its fifth tab, 我的. */
    private View mineTab() {
        // Tabs count from 0, so 4 selects the fifth.
        main = mainTab(4);
        MineFragment mine = fragment(main, MineFragment.class);
        assertTrue(mine.isVisible());
        return mine.getView();
    }

    /** The screen the click opens, waiting for a server answer when the click asks one first. */
    private String opens(View v) throws Exception {
        // Clearing first makes next() return the screen this click starts, not one that an earlier
        // click started.
        shadowOf(RuntimeEnvironment.getApplication()).clearNextStartedActivities();
        click(v);
        return screen(next(main));
    }

    @Test
    public void j10_mineShowsTheProfileAndOpensItsEntries() throws Exception {
        Accounts.newUser();
        View mine = mineTab();
        // The header name arrives from a server request after the tab opens, so the test waits for
        // it.
        TestServer.idleUntil(() -> "新用户".equals(text(mine.findViewById(R.id.tv_mine_name))));

        assertEquals(EditBaseInfoActivity.class.getName(), opens(mine.findViewById(R.id.civ_head)));
        assertEquals(OrderListActivity.class.getName(), opens(mine.findViewById(R.id.rl_order)));
        assertEquals(CouponActivity.class.getName(), opens(mine.findViewById(R.id.rl_conpou)));
        assertEquals(CartActivity.class.getName(), opens(mine.findViewById(R.id.rl_shoppingcart)));
        assertEquals(MyFavouriteActivity.class.getName(), opens(mine.findViewById(R.id.rl_collection)));
        assertEquals(MyGoodsActivity.class.getName(), opens(mine.findViewById(R.id.rl_my_goods)));
        assertEquals(SettingsActivity.class.getName(), opens(mine.findViewById(R.id.iv_settings)));
        // Not a master yet: the application form.
        assertEquals(ApplyMasterActivity.class.getName(), opens(mine.findViewById(R.id.rl_master_center)));
        // Feedback is a chat with customer service.
        assertTrue(opens(mine.findViewById(R.id.rl_feed_back)).contains("targetId=service&title=%E6%84%8F%E8%A7%81%E5%8F%8D%E9%A6%88"));

        click(mine.findViewById(R.id.rl_share));
        // Item 1 of the share dialog sends the share that ShareSDK records.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        assertEquals("一定-匠人作品，随心定制", ShareSDK.getRecords().get(0).text);
        assertEquals("https://share.example/androidshare", ShareSDK.getRecords().get(0).url);
    }

    @Test
    public void loggedOutMineAsksForLoginExceptToShare() throws Exception {
        Accounts.logout();
        View mine = mineTab();
        // Logged out, the header invites a login in place of a name.
        assertEquals("点击登录", text(mine.findViewById(R.id.tv_mine_name)));
        assertEquals(LoginActivity.class.getName(), opens(mine.findViewById(R.id.tv_mine_name)));
        // Entries that need an account open the login screen instead.
        assertEquals(LoginActivity.class.getName(), opens(mine.findViewById(R.id.rl_master_center)));

        click(mine.findViewById(R.id.rl_share));
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0);
        // Sharing works without a login, and one share is recorded.
        assertEquals(1, ShareSDK.getRecords().size());
    }
}
