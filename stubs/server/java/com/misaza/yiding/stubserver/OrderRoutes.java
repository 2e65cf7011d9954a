package com.misaza.yiding.stubserver;

/**
 * Part of the stand-in for the shop's own server: the cart, orders, payment, coupons, invoices and carriers. Paths are HttpPath's, as written there.
 */
public final class OrderRoutes {

    OrderRoutes(StubServer s) {
    }
}
