package com.misaza.yiding.stubserver;

/**
 * Part of the stand-in for the shop's own server: masters: their pages, categories, reviews, wallets, the master application and centre, and the messages lists. Paths are HttpPath's, as written there.
 */
public final class MasterRoutes {

    MasterRoutes(StubServer s) {
    }
}
