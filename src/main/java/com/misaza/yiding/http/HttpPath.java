/*
 * Holds the server base address and the relative REST paths the app calls; a caller passes one of
 * these constants to getUrl, as ConfigCache does with GET_ADDRESS. Paths carry no placeholders:
 * those ending in "/" expect the caller to append a value, and the rest are used as given.
 */
package com.misaza.yiding.http;

public class HttpPath {
    /**
     * No trailing slash. Every path below starts with "/", so getUrl joins them with exactly one
     * slash. The setting yiding.host (a system property) points the app at another server.
     */
    public static final String HOST = System.getProperty("yiding.host", "https://api.example");
/**
 * Plain concatenation with no encoding or checks: getUrl(GET_ADDRESS) gives HOST followed by
 * "/rest/YD/directory/data", and a null path gives HOST followed by "null".
 */
public static String getUrl(String path) {
    return HOST + path;
}

    /**
     * Home banner, default search text and list paths under /rest/YD, each complete as written.
     */
    public static final String HOME_BANNER = "/rest/YD/bannerSlider";

    public static final String GET_DEFAULT_KEYWORDS = "/rest/YD/searchProducts/defaultquerytext";

    public static final String GET_MASTER_LIST = "/rest/YD/ds/list";

    public static final String GET_GOODS_LIST = "/rest/YD/hwList";

    /**
     * Paths under /rest/YD/hw and /rest/YD/hwList; MY_GOODS adds /me to the GET_GOODS_LIST path,
     * and DELETE_GOODS and REVIEW_GOODS add action segments.
     */
    public static final String ADD_GOODS_TAG = "/rest/YD/hw/tag";
    public static final String GET_GOODS_TAG = "/rest/YD/hw/tagList";
    public static final String PUBLISH_GOODS_DETAIL = "/rest/YD/hw/me";
    public static final String PUBLISH_GOODS_DETAILS = "/rest/YD/hw/view";
    public static final String MY_GOODS = "/rest/YD/hwList/me";
    public static final String GET_MY_LIKED_GOODS = "/rest/YD/hw/liked/list";
    public static final String DELETE_GOODS = "/rest/YD/hw/delete";
    public static final String REVIEW_GOODS = "/rest/YD/hw/review/post";

    /**
     * Wishlist paths: adding goes to .../wishlist/add, while removing goes to
     * .../wishlist/me/remove, a different branch.
     */
    public static final String FOCUS_GOODS = "/rest/YD/hw/wishlist/add";
    public static final String CANCEL_FOCUS_GOODS_AUTHOR = "/rest/YD/hw/wishlist/me/remove";


    public static final String FOCUS_GOODS_AUTHOR = "/rest/YD/hw/wishlist/user/add";
    public static final String GET_GOODS_FOCUS_LIST = "/rest/YD/hw/wishlist/me";
    /**
     * Ends in "/", so the caller appends a value before the request.
     */
    public static final String GET_AUTHOR_FOCUS_LIST = "/rest/YD/hw/wishlist/subscriber/";


    /**
     * Customer account paths; CHECK_UPDATE, BIND_PHONE and BIND_WX end in "/" and take an appended
     * value, while the others do not.
     */
    public static final String GET_GOODS_CATEGORY_LIST = "/rest/YD/product/list";
    public static final String CHECK_UPDATE = "/rest/YD/customer/checkSystemUpdate/";
    public static final String IS_MASTER = "/rest/YD/customer/isSellerCheck";
    public static final String BIND_PHONE = "/rest/YD/customer/bindmobile/";
    public static final String BIND_WX = "/rest/YD/customer/bindweixin/";
    public static final String BINDPHONE_VERYCODE = "/rest/YD/customer/bindMobile/sms/send";
    public static final String GET_PASS_SMS_CHANGE = "/rest/YD/customer/reset/sms/send";
    public static final String FIX_PASSWORD_VERIFY = "/rest/YD/customer/resetpassword/checkVerificationCode";
    /**
     * These carry an /index.php prefix that most paths lack; getUrl adds nothing, so the prefix
     * must stay in the constant.
     */
    public static final String CHANGE_PSD = "/index.php/rest/YD/customer/resetpassword";
    public static final String LOGIN = "/index.php/rest/V1/integration/customer/token";
    public static final String RIGESTER = "/index.php/rest/V1/customers";
    public static final String WXLOGIN = "/rest/YD/customer/weixin/login";

    /**
     * Also under /index.php, like LOGIN and RIGESTER.
     */
    public static final String RIGESTER_VERFICODE = "/index.php/rest/YD/customer/register/sms/send";

    /**
     * Instant-messaging paths under /rest/YD/im.
     */
    public static final String GET_SERVICE_ID = "/rest/YD/im/seller/getCustomerServiceImId";
    public static final String SAVE_IM_ADDRESS = "/rest/YD/im/order/saveAddress";
    public static final String GET_RONGIM_TOKEN = "/rest/YD/im/token";
    public static final String GET_USER_INFO = "/rest/YD/im/userInfo";

    /**
     * All four home paths end in "/" and need an appended value.
     */
    public static final String HOME_ICON = "/rest/YD/home/icon/";
    public static final String MASTER_PRODUCT_SELECTION = "/rest/YD/home/dsproduct/";
    public static final String HOME_RECOMMEND = "/rest/YD/home/fixeddecoration/";
    public static final String CURRENT_SELECTION = "/rest/YD/home/ds/periodfeatured/";
    public static final String GET_CART = "/rest/V1/carts/mine/customer";
    public static final String GET_CART_ID = "/rest/V1/carts/mine/";//------------注意多了/
    public static final String SAVE_SHIPPING_ADDRESS = "/rest/V1/carts/mine/shipping-information";
    /**
     * GET_PAYMENT and COMMIT_ORDER are the same string, so both reach one endpoint, and only the
     * way the caller sends the request tells them apart.
     */
    public static final String GET_PAYMENT = "/rest/V1/carts/mine/payment-information";
    public static final String COMMIT_ORDER = "/rest/V1/carts/mine/payment-information";
    public static final String GET_PAY_INFO = "/rest/V1/payment/mine/pay";

    /**
     * Ends in "/" so a value can be appended; unlike GET_USER_ADDRESS, it sits under /rest/V1/me
     * rather than /rest/V1/customers/me.
     */
    public static final String DELETE_ADDRESS = "/rest/V1/me/addresses/";
    public static final String UPDATE_CART = "/rest/V1/carts/mine/items/customer";
    /**
     * The five order-list paths differ only in the last segment after /rest/V1/orders/mine/.
     */
    public static final String GET_ORDER_ALL = "/rest/V1/orders/mine/all";
    public static final String GET_ORDER_PENDDING = "/rest/V1/orders/mine/pending";
    public static final String GET_ORDER_PROCESSING = "/rest/V1/orders/mine/processing";
    public static final String GET_ORDER_PENDING_RECIEVE = "/rest/V1/orders/mine/pending_receive";
    public static final String GET_ORDER_PENDING_REVIEW = "/rest/V1/orders/mine/pending_review";
    /**
     * GET_ORDER_MESSAGE, GET_REVIEW_MESSAGE and GET_STATIC_PAGE end in "/" and need an appended
     * value.
     */
    public static final String GET_ORDER_MESSAGE = "/rest/YD/message/order/list/";
    public static final String GET_REVIEW_MESSAGE = "/rest/YD/message/praisereview/";
    public static final String GET_STATIC_PAGE = "/rest/YD/cmsPage/";
    public static final String GET_USER_ADDRESS = "/rest/V1/customers/me/addresses";
    public static final String EDIT_USER_INFO = "/rest/V1/customers/me";
    /**
     * COLLECT_LIST is COLLECT followed by /items.
     */
    public static final String COLLECT = "/rest/V1/iwishlist/product";
    public static final String COLLECT_LIST = "/rest/V1/iwishlist/product/items";
    public static final String ADD_TO_CART = "/rest/V1/carts/mine/items";
    /**
     * GOODS_DETAILS, SUPPORT_GOODS and SUPPORT_REVIEW end in "/" and need an appended value.
     */
    public static final String GOODS_DETAILS = "/rest/YD/product/";
    public static final String SUPPORT_GOODS = "/rest/YD/hw/liked/";
    public static final String SUPPORT_REVIEW = "/rest/YD/hw/review/praise/";
    public static final String ACTION_ORDER = "/rest/V1/orders/mine";
    /**
     * All five search paths share /rest/YD/search/ and differ only in the final segment.
     */
    public static final String GET_HOT_KEYWORDS = "/rest/YD/search/popularity";
    public static final String SEARCH_PRODUCTS = "/rest/YD/search/product";
    public static final String SEARCH_MASTER = "/rest/YD/search/ds";
    public static final String SEARCH_CUSTOM = "/rest/YD/search/customer";
    public static final String SEARCH_GOODS = "/rest/YD/search/hw";

    public static final String ADD_EDIT_ADDRESS = "/rest/V1/customers/address";
    /**
     * Read by ConfigCache.getAddressData, which parses the response body as a JSON list of
     * Addressbean.
     */
    public static final String GET_ADDRESS = "/rest/YD/directory/data";
    public static final String APPLY_MASTER = "/rest/V1/DS/seller/apply";
    /**
     * Ends in "/"; it, GET_SHIPPING_CAMPANY, GET_WAGES and GET_MASTER_INFO use /rest/DS rather
     * than /rest/YD or /rest/V1.
     */
    public static final String NOTICE_RECIEVE = "/rest/DS/order/";
    public static final String GET_SHARE = "/rest/YD/customer/share";
    public static final String GET_COUPON = "/rest/YD/customer/coupon";
    /**
     * Coupon paths come in a cart form and an immediate form, each ending in "/" for an appended
     * value.
     */
    public static final String USE_CONPOU = "/rest/V1/carts/mine/coupons/";
    public static final String USE_CONPOU_IM = "/rest/V1/immediate/mine/coupons/";

    /**
     * Immediate paths mirror the cart ones under /rest/V1/immediate/mine: IMMEDIATE_SAVE_ADDRESS
     * pairs with SAVE_SHIPPING_ADDRESS, and SAVE_INVOICE_IM pairs with SAVE_INVOICE;
     * IMMEDIATE_GET_CART is IMMEDIATE_ADD_GOODS plus a trailing "/".
     */
    public static final String IMMEDIATE_GET_CART = "/rest/V1/immediate/mine/cart/";
    public static final String IMMEDIATE_SAVE_ADDRESS = "/rest/V1/immediate/mine/shipping-information";
    public static final String SAVE_INVOICE = "/rest/V1/carts/mine/invoice";
    public static final String SAVE_INVOICE_IM = "/rest/V1/immediate/mine/invoice";
    /**
     * After-sales paths, some under /rest/YD/customer and others under /rest/YD/ds/rma.
     */
    public static final String APPLY_AFTER_SALES = "/rest/YD/customer/rmas";
    public static final String CUSTOM_COMMIT_SHIPPING = "/rest/YD/customer/rma/tracking";
    public static final String MASTER_COMMEND_LIST = "/rest/YD/ds/review/list";
    public static final String MASTER_AGREE_REJECT = "/rest/YD/ds/rma/approve";
    public static final String MASTER_RECIEVE = "/rest/YD/ds/rma/receive";
    public static final String MASTER_REJECT ="/rest/YD/ds/rma/decline";

    public static final String MASTER_ONLINE = "/rest/YD/im/seller/checkHosted";
    public static final String REFOUNDS ="/rest/YD/ds/rma/noreturn";
    public static final String CANCEL_APPLY = "/rest/YD/customer/rma/cencel";
    public static final String GET_DS_CATEGORY = "/rest/YD/ds/categories";
    public static final String GET_AFTER_SALES_REASON = "/rest/YD/ds/rma/reason";
    /**
     * Ends in "/"; its /rest/V1/DS prefix matches APPLY_MASTER and GET_PROFILE.
     */
    public static final String CREAT_SHIPPINT = "/rest/V1/DS/order/";
    /**
     * Two more /index.php paths; keep the prefix when editing them.
     */
    public static final String MASTER_DESCRIPTION = "/index.php/rest/YD/ds/profile";
    public static final String MASTER_HEAVY_EVENT = "/index.php/rest/YD/ds/life";
    public static final String GET_PROFILE = "/rest/V1/DS/customers/me";
    public static final String GET_SHIPPING_CAMPANY = "/rest/DS/carriers";
    /**
     * GET_COMMENTS and GET_PRODUCT_TAG end in "/", while GET_INVOICE and REVIEW_ORDER do not.
     */
    public static final String GET_COMMENTS = "/rest/V1/review/list/";
    public static final String GET_INVOICE = "/rest/V1/invoice/content";
    public static final String REVIEW_ORDER = "/rest/V1/review/order/mine/post";
    public static final String GET_PRODUCT_TAG="/rest/V1/review/tags/list/";
    public static final String CUSTOM_AFTER_SALES_ORDER_DETAILS = "/rest/YD/customer/rma/detail";
    public static final String MASTER_AFTER_ORDER_DETAILS = "/rest/YD/ds/rma/detail";
    /**
     * IMMEDIATE_COMMIT is the base of IMMEDIATE_ADD_GOODS and IMMEDIATE_GET_CART.
     */
    public static final String IMMEDIATE_COMMIT = "/rest/V1/immediate/mine";
    public static final String IMMEDIATE_ADD_GOODS = "/rest/V1/immediate/mine/cart";
    /**
     * REVIEW_MASTER and GET_MASTER_TAG end in "/" and need an appended value.
     */
    public static final String REVIEW_MASTER = "/rest/YD/ds/review/add/";
    public static final String COMPLAINT = "/rest/YD/reportcomplaint";
    public static final String CREAT_ORDER = "/rest/YD/message/sendcustomizedorder";
    public static final String GET_MASTER_TAG = "/rest/YD/ds/review/tagList/";
    public static final String MASTER_DETAILS = "/rest/YD/ds/group";
    public static final String GET_ORDER_DETAILS = "/rest/V1/mine/orderid";
    public static final String GET_WAGES ="/rest/DS/mine/income";
    public static final String GET_MASTER_INFO = "/rest/DS/home/info";
}
