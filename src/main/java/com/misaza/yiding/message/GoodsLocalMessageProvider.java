package com.misaza.yiding.message;

import io.rong.imkit.model.ProviderTag;

/**
 * Draws the product page's local goods card (GoodsLocalMessage) exactly as GoodsMessageProvider
 * draws a GoodsMessage.
 */
@ProviderTag(messageContent = GoodsLocalMessage.class)
public class GoodsLocalMessageProvider extends GoodsMessageProvider {
}
