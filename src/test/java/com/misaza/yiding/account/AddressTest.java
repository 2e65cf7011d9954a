/*
 * Drives the address book and the add/edit form against the stub server, which holds the addresses
 * in a per-user list the app reads and writes. setUp makes a fresh logged-in user and puts its
 * profile in ConfigCache, so every test starts with an empty address list that belongs to that
 * user. Tests seed the list directly through address(), then check both the screens and the
 * server's list after each tap. In choose mode the picked address comes back over the default
 * EventBus, which Picked catches.
 */
package com.misaza.yiding.account;

import static com.misaza.yiding.Ui.awaitToast;
import static com.misaza.yiding.Ui.click;
import static com.misaza.yiding.Ui.next;
import static com.misaza.yiding.Ui.open;
import static com.misaza.yiding.Ui.text;
import static com.misaza.yiding.Ui.toast;
import static com.misaza.yiding.Ui.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.misaza.yiding.R;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.Ui;
import com.misaza.yiding.bean.resp.AddressMode;
import com.misaza.yiding.common.ConfigCache;
import com.misaza.yiding.stubserver.AccountRoutes;
import com.misaza.yiding.stubserver.StubServer;
import com.misaza.yiding.stubserver.User;
import com.misaza.yiding.ui.activity.address.AddressActivity;
import com.misaza.yiding.ui.activity.address.EditAddressActivity;
import com.misaza.yiding.ui.widget.wheel.WheelView;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J13-J14: the address book, and adding or editing an address with the region picker. */
@RunWith(RobolectricTestRunner.class)
public class AddressTest {
    StubServer server;
    User u;

    @Before
    public void setUp() {
        server = TestServer.get();
        // A new user per test keeps addresses from earlier tests out of this list.
        u = Accounts.newUser();
        Accounts.profileLoaded(u);
    }

    private AccountRoutes.Address address(String name, boolean isDefault) {
        AccountRoutes.Address a = new AccountRoutes.Address();
        // Ids come from the list size before the add plus a per-user offset: for user 3, the first
        // seeded address gets 1000 + 0 + 300 = 1300 and the second gets 1301.
        a.address_id = String.valueOf(1000 + server.account.addresses(u.id).size() + 100 * u.id);
        a.customer_id = u.id;
        a.firstname = name;
        a.telephone = "13812345678";
        a.street = Arrays.asList("北京市 北京市 东城区", "东长安街一号");
        a.is_default = isDefault;
        // The address goes straight into the server's list, so the app sees it on its next fetch
        // without a request being made.
        server.account.addresses(u.id).add(a);
        return a;
    }

    private static int count(AddressActivity a) {
        // Counts the rows the adapter holds, which stays 0 until the list's fetch has been
        // answered.
        return Ui.count((RecyclerView) a.findViewById(R.id.rv_address));
    }

    private static View row(AddressActivity a, int pos, int id) {
        return Ui.row((RecyclerView) a.findViewById(R.id.rv_address), pos).findViewById(id);
    }

    /** Receives the address the list hands back in choose mode. */
    public static class Picked {
        /**
         * Stays null until an AddressMode event is posted while this object is registered.
         */
        AddressMode mode;

        @Subscribe
        public void onEvent(AddressMode mode) {
            this.mode = mode;
        }
    }

    @Test
    public void j13_addressBookSetsTheDefaultDeletesAndPicksForAnOrder() throws Exception {
        AccountRoutes.Address first = address("张三", true);
        AccountRoutes.Address second = address("李四", false);
        second.street = Arrays.asList("上海市 上海市 黄浦区南京东路一号");
        AddressActivity list = open(AddressActivity.class);
        assertEquals("编辑常用地址", text(list, R.id.tv_title));
        // The list fills in asynchronously, so the test waits for both rows before it reads them.
        TestServer.idleUntil(() -> count(list) == 2);
        assertEquals("收件人：张三", text(row(list, 0, R.id.tv_name)));
        assertEquals("收件地址：北京市 北京市 东城区东长安街一号", text(row(list, 0, R.id.tv_details)));
        assertEquals("默认地址", text(row(list, 0, R.id.tv_default)));
        // An address of one street line shows that line.
        assertEquals("收件地址：上海市 上海市 黄浦区南京东路一号", text(row(list, 1, R.id.tv_details)));

        // Setting row 1 as default must clear the flag on the old default on the server, as the
        // next two asserts check.
        click(row(list, 1, R.id.ll_set_default));
        awaitToast("操作成功");
        assertTrue(second.is_default);
        assertFalse(first.is_default);
        // The label moves only after the list reloads, so the test waits for it rather than
        // reading it at once.
        TestServer.idleUntil(() -> "默认地址".equals(text(row(list, 1, R.id.tv_default))));

        click(row(list, 0, R.id.tv_delete));
        awaitToast("删除成功");
        // Deleting row 0 removes the first address and leaves only the second, compared by
        // identity and order.
        assertEquals(Arrays.asList(second), server.account.addresses(u.id));
        TestServer.idleUntil(() -> count(list) == 1);

        // An order screen opens the list to choose; the tapped address comes back to it.
        Picked picked = new Picked();
        EventBus.getDefault().register(picked);
        try {
            // The extra switches the list into choose mode, where tapping a row returns that
            // address instead of opening it for editing.
            Intent it = new Intent(RuntimeEnvironment.getApplication(), AddressActivity.class).putExtra("intent_choose_address", 1);
            AddressActivity choose = open(AddressActivity.class, it);
            TestServer.idleUntil(() -> count(choose) == 1);
            click(Ui.row((RecyclerView) choose.findViewById(R.id.rv_address), 0));
            assertTrue(choose.isFinishing());
            assertEquals(second.address_id, picked.mode.getAddress_id());
            assertEquals("李四", picked.mode.getFirstname());
        } finally {
            // Unregistering in finally keeps a failed assert from leaving this subscriber on the
            // shared default bus for later tests.
            EventBus.getDefault().unregister(picked);
        }
    }

    @Test
    public void j14_addAnAddressWithTheRegionPickerThenEditIt() throws Exception {
        // The regions the app fetched on start.
        ConfigCache.getAddressLocal(RuntimeEnvironment.getApplication());
        // The region picker reads ConfigCache.list, so the regions must be loaded before the form
        // opens.
        TestServer.idleUntil(() -> !ConfigCache.list.isEmpty());

        AddressActivity list = open(AddressActivity.class);
        assertEquals("添加", text(list, R.id.tv_right));
        click(list, R.id.tv_right);
        EditAddressActivity add = next(list, EditAddressActivity.class);
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "13912345678");
        click(add, R.id.rl_choose_region);
        Dialog picker = Ui.dialog();
        WheelView province = picker.findViewById(R.id.wv_province);
        assertTrue(Ui.shown(province).contains("广东省"));
        // In the stub region data, index 1 on each wheel gives 广东省, then 深圳市, then 南山区, as the
        // asserts below confirm.
        Ui.spin(province, 1);
        Ui.spin(picker.findViewById(R.id.wv_city), 1);
        WheelView district = picker.findViewById(R.id.wv_district);
        Ui.spin(district, 1);
        assertTrue(Ui.shown(district).contains("南山区"));
        click(picker.findViewById(R.id.tv_confirm));
        assertFalse(picker.isShowing());
        assertEquals("广东省 深圳市 南山区", text(add, R.id.tv_address));
        type(add, R.id.et_details, "科技园路一号");
        click(add, R.id.tv_save);
        awaitToast("保存成功");
        assertTrue(add.isFinishing());
        List<AccountRoutes.Address> saved = server.account.addresses(u.id);
        assertEquals(1, saved.size());
        assertEquals("王五", saved.get(0).firstname);
        // A saved address stores two street lines: the region text from the picker first, then the
        // detail line.
        assertEquals(Arrays.asList("广东省 深圳市 南山区", "科技园路一号"), saved.get(0).street);

        // Edit it from the list: the form comes filled in and saves onto the same address.
        AddressActivity again = open(AddressActivity.class);
        TestServer.idleUntil(() -> count(again) == 1);
        click(row(again, 0, R.id.tv_edit));
        EditAddressActivity edit = next(again, EditAddressActivity.class);
        assertEquals("王五", text(edit, R.id.et_name));
        assertEquals("科技园路一号", text(edit, R.id.et_details));
        type(edit, R.id.et_name, "王六");
        click(edit, R.id.tv_save);
        // The save is answered asynchronously, so the test waits for the screen to close before it
        // reads the toast.
        TestServer.idleUntil(edit::isFinishing);
        assertEquals("保存成功", toast());
        // saved is the server's live list, so a size that stays 1 shows the edit updated the
        // address in place rather than adding a new one.
        assertEquals(1, saved.size());
        assertEquals("王六", saved.get(0).firstname);
    }

    @Test
    public void anAddressNeedsEveryFieldFiveCharactersOfDetailAndAPhoneNumber() {
        EditAddressActivity add = open(EditAddressActivity.class);
        type(add, R.id.et_name, "王五");
        type(add, R.id.et_phone, "13912345678");
        type(add, R.id.et_details, "科技园路一号");
        click(add, R.id.tv_save);
        // With no region chosen, the form refuses before it checks any other field.
        assertEquals("请先完善地址信息再保存", toast());

        AddressMode mode = new com.google.gson.Gson().fromJson(
                "{\"address_id\":\"0\",\"firstname\":\"王五\",\"telephone\":\"12345\",\"street\":[\"广东省 深圳市 南山区\",\"一二三四\"]}", AddressMode.class);
        Intent it = new Intent(RuntimeEnvironment.getApplication(), EditAddressActivity.class).putExtra("intent_address_edit", mode);
        EditAddressActivity edit = open(EditAddressActivity.class, it);
        click(edit, R.id.tv_save);
        // The detail length is checked before the phone number: this form names the detail rule
        // first.
        assertEquals("详细地址不能少于五个字", toast());
        type(edit, R.id.et_details, "科技园路一号");
        click(edit, R.id.tv_save);
        assertEquals("请输入正确的手机号码", toast());
        assertFalse(edit.isFinishing());
        // None of the refused saves reached the server.
        assertTrue(server.account.addresses(u.id).isEmpty());
    }
}
