/*
 * Tests the static ConfigCache and SearchCache. They check how the address list is filled from
 * memory, saved preferences or the server, and that the gender list is built once. The search
 * history is checked for de-duplication, order and clearing. setUp empties both caches' static
 * memory so each test starts from the preferences alone.
 */
package com.misaza.yiding.common;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import com.google.gson.Gson;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.bean.Addressbean;
import com.misaza.yiding.bean.ConfigDesMode;
import com.misaza.yidinglibrary.tools.SharedPreferencesTool;

import java.util.ArrayList;
import java.util.Arrays;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class CacheTest {

    Context ct;

    @Before
    public void setUp() {
        // The returned server is not kept; the call is made so it exists before the address lookup
        // asks for regions.
        TestServer.get();
        ct = RuntimeEnvironment.getApplication();
        // Both caches keep state in static fields that outlive a single test, so they are emptied
        // here.
        ConfigCache.list = null;
        SearchCache.localSearchHistory.clear();
    }

    private static Addressbean region(String name) {
        Addressbean region = new Addressbean();
        region.region_name = name;
        return region;
    }

    @Test
    public void addressesComeFromMemoryThenPreferencesThenTheServer() throws Exception {
        // Nothing kept: an empty list now, the server's regions for a later call.
        assertTrue(ConfigCache.getAddressLocal(ct).isEmpty());
        // The first call answers from empty memory and starts a fetch; the test waits until that
        // fetch fills ConfigCache.list.
        TestServer.idleUntil(() -> !ConfigCache.list.isEmpty());
        // The fetched regions nest three levels deep: regions, their children and those children's
        // children.
        assertTrue(ConfigCache.getAddressLocal(ct).get(0).children.get(0).children.size() > 0);

        // Saved regions are read back once memory is empty; an empty list never replaces them.
        ConfigCache.saveAddressLocal(new ArrayList<>(Arrays.asList(region("北京市"))), ct);
        ConfigCache.saveAddressLocal(new ArrayList<>(), ct);
        ConfigCache.list = null;
        assertEquals("北京市", ConfigCache.getAddressLocal(ct).get(0).region_name);

        // Memory wins over the saved copy.
        ConfigCache.list = new ArrayList<>(Arrays.asList(region("上海市")));
        assertEquals("上海市", ConfigCache.getAddressLocal(ct).get(0).region_name);
    }

    @Test
    public void genderListPairsOneWithManAndTwoWithWoman() {
        ArrayList<ConfigDesMode> genders = ConfigCache.getGendarData();
        assertEquals("1男2女", genders.get(0).code + genders.get(0).name + genders.get(1).code + genders.get(1).name);
        // A second call returns the very same list object, so it is built once and kept.
        assertSame(genders, ConfigCache.getGendarData());
    }

    @Test
    public void searchHistoryKeepsEachKeywordOnceAndClears() {
        SearchCache.saveLocal("茶壶", ct);
        SearchCache.saveLocal("茶杯", ct);
        SearchCache.saveLocal("茶壶", ct);
        // Emptying memory makes getHistoryData read preferences. The repeated keyword appears
        // once, in first-saved order.
        SearchCache.localSearchHistory.clear();
        assertEquals(Arrays.asList("茶壶", "茶杯"), SearchCache.getHistoryData(ct));

        SearchCache.clear(ct);
        assertTrue(SearchCache.getHistoryData(ct).isEmpty());
        // The key reads as an empty string, not the "x" default, so clearing writes an empty value
        // rather than removing the key.
        assertEquals("", SharedPreferencesTool.getSharedPreferences(ct, Const.SHARE_SEARCH_CACHE, "x"));
    }
}
