package com.misaza.yiding.order;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.misaza.yiding.TestServer;
import com.misaza.yiding.stubserver.AccountRoutes;
import com.misaza.yiding.stubserver.OrderRoutes;
import com.misaza.yiding.stubserver.StubServer;

import org.robolectric.RuntimeEnvironment;

/** What the cart, order and payment tests share: clicks, texts, list rows, popups, seed data. */
final class OrderUi {
    private OrderUi() {
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(View v) {
        v.performClick();
        idle();
    }

    static String text(View v) {
        return ((TextView) v).getText().toString();
    }

    static void type(View v, String s) {
        ((TextView) v).setText(s);
    }

    /** Lays the view out on a tall screen, so lists create all their rows. */
    static void layout(View v) {
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, 6000);
    }

    /** The row at pos of a RecyclerView, laid out. */
    static View row(RecyclerView rv, int pos) {
        layout(rv);
        return rv.findViewHolderForAdapterPosition(pos).itemView;
    }

    /** The i-th child of a list (ListView or any ViewGroup) inside a laid-out row. */
    static View child(View row, int listId, int i) {
        ViewGroup list = row.findViewById(listId);
        layout(row);
        return list.getChildAt(i);
    }

    /** The number of data rows (not counting an empty view or footer). */
    static int count(RecyclerView rv) {
        return rv.getAdapter() == null ? 0 : ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /** The popup shown last, if it still shows. */
    static PopupWindow popup() {
        PopupWindow p = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return p != null && p.isShowing() ? p : null;
    }

    /** Waits for the next screen the activity starts and returns its intent. */
    static Intent next(Activity a) throws Exception {
        Intent[] it = new Intent[1];
        TestServer.idleUntil(() -> (it[0] = shadowOf(a).getNextStartedActivity()) != null);
        return it[0];
    }

    static String screen(Intent it) {
        return it.getComponent() == null ? it.getDataString() : it.getComponent().getClassName();
    }

    /** The buyer's default address in the address book (added when there is none). */
    static AccountRoutes.Address defaultAddress(StubServer server) {
        synchronized (server) {
            for (AccountRoutes.Address a : server.account.addresses(1)) {
                if (a.is_default) {
                    return a;
                }
            }
            AccountRoutes.Address a = new AccountRoutes.Address();
            a.address_id = "9001";
            a.customer_id = 1;
            a.firstname = "张三";
            a.telephone = "13800000000";
            a.street.add("北京市北京市东城区");
            a.street.add("东华门大街1号");
            a.is_default = true;
            server.account.addresses(1).add(a);
            return a;
        }
    }

    /** Empties the buyer's cart (and forgets its address, coupon and invoice), then puts these in. */
    static OrderRoutes.Quote cart(StubServer server, Object... productsAndQty) {
        synchronized (server) {
            server.orders.carts.remove(1);
            OrderRoutes.Quote q = server.orders.cart(1);
            for (int i = 0; i < productsAndQty.length; i += 2) {
                server.orders.addItem(q, (String) productsAndQty[i], (Integer) productsAndQty[i + 1], null);
            }
            return q;
        }
    }

    /** The order made last. */
    static OrderRoutes.Order latestOrder(StubServer server) {
        synchronized (server) {
            OrderRoutes.Order last = null;
            for (OrderRoutes.Order o : server.orders.orders.values()) {
                last = o;
            }
            return last;
        }
    }
}
