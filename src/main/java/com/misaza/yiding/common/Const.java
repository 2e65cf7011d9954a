/*
 * Gathers the string keys the app shares between screens and storage: Intent and Bundle extra
 * names, SharedPreferences keys, order-action tags, and the parts of the authorization header.
 * Every field is a compile-time constant except IM_DSID, which is a mutable static.
 */
package com.misaza.yiding.common;

import com.misaza.yiding.app.YiDingApplication;

public class Const {

    /**
     * Bundle argument keys; sender and receiver must use the same constant for a value to arrive.
     */
    public static final String BUNDLE_MASTER = "bundle_master";
    public static final String BUNDLE_MASTER_CATEGORY_POSITION = "bundle_master_category_position";
    public static final String BUNDLE_MASTER_CATEGORY_ID = "bundle_master_category_id";
    /**
     * Intent extra names; changing a value changes the key under which extras are put and read, so
     * both sides must go through the constant.
     */
    public static final String INTENT_REVIEW_MASTER = "intent_review_master";
    public static final String INTENT_IS_MASTER = "intent_is_master";
    public static final String INTENT_DS_ID = "intent_ds_id";
    public static final String INTENT_REVIEW_TYPE = "intent_review_type";
    public static final String INTENT_UPDATE = "intent_update";
    public static final String INTENT_PRODUCT = "intent_product";
    public static final String INTENT_IS_SELF = "intent_is_self";
    public static final String INTENT_ORDER = "intent_order";
    public static final String INTENT_GOODS_ID = "intent_goods_id";
    public static final String INTENT_USER = "intent_user";
    public static final String INTENT_PHONE = "intent_phone";
    public static final String INTENT_VERIFYCODE = "intent_verifycode";
    public static final String INTENT_CHOOSE_ADDRESS = "intent_choose_address";
    public static final String INTENT_ADDRESS_EDIT = "intent_address_edit";
    public static final String INTENT_AFTER_MAX_MONEY = "intent_after_max_money";
    public static final String INTENT_CUSTOM_AFTER_ORDER_ID = "intent_custom_after_order_id";
    public static final String INTENT_PUBULISH_PHOTOS = "intent_pubulish_photos";
    public static final String INTENT_INVOICE_INFO = "intent_invoice_info";
    public static final String INTENT_COUPON_INFO = "intent_coupon_info";
    public static final String INTENT_COMPLAINT_TYPE = "intent_complaint_type";
    public static final String INTENT_IS_COMMIT = "intent_is_commit";
    public static final String INTENT_IS_IMMEDIATE_ORDER = "intent_is_immediate_order";
    public static final String INTENT_IMMEDIATE_ID = "intent_immediate_id";
    public static final String INTENT_USER_ID = "intent_user_id";
    public static final String INTENT_ORDER_ID = "intent_order_id";
    /**
     * Not final and starts empty, so any code can assign it at run time, and readers see whatever
     * was last written.
     */
    public static String IM_DSID = "";
    /**
     * SharedPreferences keys: ConfigCache stores the address JSON under SHARE_ADDRESS, and
     * SearchCache stores the search-history JSON under SHARE_SEARCH_CACHE.
     */
    public static final String SHARE_ADDRESS = "share_address";
    public static final String SHARE_TOKEN = "share_token";
    public static final String SHARE_USERID = "share_userid";
    public static final String SHARE_SEARCH_CACHE = "share_search_cache";
    /**
     * Order-action tags; each is a distinct string, so any two can be told apart with equals.
     */
    public static final String ORDER_ACTION_REVIEW = "order_action_review";
    public static final String ORDER_ACTION_RECIEVE = "order_action_recieve";
    public static final String ORDER_ACTION_PROCCESS_IMEDITELY = "order_action_proccess_imeditely";
    public static final String ORDER_ACTION_APPLY_BACK = "order_action_apply_back";
    public static final String ORDER_ACTION_DELETE = "order_action_delete";
    public static final String ORDER_ACTION_CANCEL = "order_action_cancel";
    public static final String ORDER_ACTION_PROCCESSIONS = "order_proccessions";
    public static final String ORDER_ACTION_LOOKUP_REVIEW = "order_action_lookup_review";
    public static final String ORDER_ACTION_PAY = "order_action_pay";
    public static final String ORDER_ACTION_CONVASATION = "order_action_convasation";
    public static final String ORDER_ACTION_NOTICE_RECIEVE = "order_action_notice_recieve";
    public static final String INTENT_ROLE_MASTER = "intent_role_master";


    /**
     * Header name that goes with getHeader() when a request sends the login token.
     */
    public static final String HEADER_KEY = "Authorization";

    /**
     * Reads YiDingApplication.token at each call, so a new token shows up at once; a null token
     * yields "Bearer null" through Java string concatenation.
     */
    public static String getHeader() {
        return "Bearer " + YiDingApplication.token;
    }
}
