package com.misaza.yiding.stubserver;

/**
 * Part of the stand-in for the shop's own server: the catalogue: home page, goods and their reviews, wishlist, search, categories, the goods-sharing feed (posts, tags, likes, comments, follows), reports and shares. Paths are HttpPath's, as written there.
 */
public final class GoodsRoutes {

    GoodsRoutes(StubServer s) {
    }
}
