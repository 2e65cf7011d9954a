package com.misaza.yiding.stubserver;

/**
 * Part of the stand-in for the shop's own server: after-sales: applications, their reasons, the master's handling of returns and the history. Paths are HttpPath's, as written there.
 */
public final class AfterSalesRoutes {

    AfterSalesRoutes(StubServer s) {
    }
}
