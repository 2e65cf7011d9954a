package com.misaza.yiding.order;

import com.misaza.yiding.stubserver.AccountRoutes;
import com.misaza.yiding.stubserver.OrderRoutes;
import com.misaza.yiding.stubserver.StubServer;

/** What the cart, order and payment tests put on the server first, and the order they read back. */
final class Orders {
    private Orders() {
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
