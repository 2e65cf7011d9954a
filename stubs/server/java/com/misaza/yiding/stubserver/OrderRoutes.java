/*
 * Runs an order from cart to review using in-memory state. Cart edits change the lines of a Quote,
 * and the shipping address, coupon and invoice routes set fields on that Quote. placeOrder then
 * turns the checked lines into an Order, takes their quantities from stock and clears those Quote
 * fields. totals(q) is recomputed from the checked lines on each call, so the cart,
 * payment-information and order figures agree without stored totals. Nothing here moves a pending
 * order to processing. From processing, ship sets pending_receive, confirm sets pending_review and
 * a review sets complete; cancel works only while the order is pending. Each step appends a
 * history entry, and most failures return Reply.fail with a message rather than throwing.
 */
package com.misaza.yiding.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.time.LocalDateTime;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Base64;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.misaza.yiding.stubserver.Req.obj;
import static com.misaza.yiding.stubserver.Req.str;

/**
 * Part of the stand-in for the shop's own server: the cart, orders, payment, coupons, invoices and carriers. Paths are HttpPath's, as written there.
 * Products and masters come from catalogue.json; coupons, invoice contents, carriers, the shipping
 * fee (per master in an order, once an address is set) and the status labels from order.json. The
 * state is kept in the public fields below, where tests and the other route groups read and seed
 * it (under the server's lock: synchronized on the server):
 * - carts (one Quote per customer): GoodsRoutes fills them with cart(user) and
 *   addItem(quote, product, qty, options);
 * - orders, with the stock they take, the payments asked for, and the reviews posted from them
 *   (productReviews; masterReviews for the master page's review), read by the goods, master and
 *   after-sales groups; seedOrder(...) is for tests.
 * A custom order (a master's, sent in a chat) is an order with im_specify set and no address
 * until the buyer saves one.
 */
public final class OrderRoutes {

    /** A line of a cart. */
    public static class CartItem {
        public String item_id;
        public String product_id;
        public int qty;
        public boolean item_checked = true;
        /** The chosen options, each {label, value}. */
        public List<Map<String, String>> options = new ArrayList<>();
        /** What the chosen option values add to the product's price. */
        public double extra;
    }

    /** A customer's cart: its lines, and what checkout has set on it (shipping address, coupon, invoice). */
    public static class Quote {
        public String quote_id;
        public int user_id;
        public final List<CartItem> items = new ArrayList<>();
        /** shipping_address as the app sent it ({firstname, telephone, street, ...}), or null. */
        public JsonObject address;
        public String coupon_code = "";
        public String invoice_type = "";
        public String invoice_company = "";
        public String invoice_content = "";
    }

    /** A line of an order, copied from the product when the order was made. */
    public static class Line {
        public String product_id = "";
        public String name;
        public String price;
        public int qty;
        /** Image file name (served under /files/). */
        public String image;
        /** The master (catalogue ds_id) selling it. */
        public String ds_id;
        public List<Map<String, String>> options = new ArrayList<>();
    }

    public static class Order {
        public String order_id;
        public int customer_id;
        /** pending, processing, pending_receive, pending_review, complete, canceled, pending_rma. */
        public String status = "pending";
        /** A custom order a master sent in a chat. */
        public boolean im_specify;
        /** Deleted by the buyer: hidden from the buyer, still seen by the master. */
        public boolean deleted;
        public final List<Line> items = new ArrayList<>();
        public double shipping;
        public double discount;
        public String firstname = "";
        public String telephone = "";
        public List<String> street = new ArrayList<>();
        public String invoice_type = "";
        public String invoice_company = "";
        public String invoice_content = "";
        /** Custom orders: the deposit in percent of the total, and the master's note. */
        public int deposit_percent;
        public String other = "";
        /** The payment code last asked for, or "". */
        public String carrier_code = "";
        public String carrier_title = "";
        public String track_number = "";
        public int shipment_reminders;
        public int receipt_reminders;
        /** {title, date}, oldest first. */
        public final List<Map<String, String>> history = new ArrayList<>();

        public double subtotal() {
            double sum = 0;
            for (Line l : items) {
                sum += Double.parseDouble(l.price) * l.qty;
            }
            return sum;
        }

        public double total() {
            return round(subtotal() + shipping - discount);
        }

        /** The masters selling in this order, in order of appearance. */
        public List<String> sellers() {
            List<String> ds = new ArrayList<>();
            for (Line l : items) {
                if (!ds.contains(l.ds_id)) {
                    ds.add(l.ds_id);
                }
            }
            return ds;
        }

        public boolean hasAddress() {
            return !firstname.isEmpty() && !telephone.isEmpty() && !street.isEmpty();
        }
    }

    /** A review of a product (from an order) or of a master. */
    public static class Review {
        public String product_id = "";
        public String ds_id = "";
        public String order_id = "";
        public int customer_id;
        public String nickname;
        public String detail;
        /** Goods reviews: rating_id to value; master reviews: {"star": value}. */
        public Map<String, Integer> ratings = new LinkedHashMap<>();
        public String star = "";
        public List<String> tags = new ArrayList<>();
        /** Image file names, served under /files/. */
        public List<String> images = new ArrayList<>();
        public boolean share;
        public String created_at;
    }

    /** Carts by customer id. */
    public final Map<Integer, Quote> carts = new LinkedHashMap<>();
    /** Orders by order id, oldest first. */
    public final Map<String, Order> orders = new LinkedHashMap<>();
    /** Stock by product id, from the catalogue; orders take from it, cancels give back. */
    public final Map<String, Integer> stock = new HashMap<>();
    public final List<Review> productReviews = new ArrayList<>();
    public final List<Review> masterReviews = new ArrayList<>();
    /** Every payment asked for: {order_id, payment_code, amount}. */
    public final List<Map<String, String>> payments = new ArrayList<>();
    /** Coupon codes each customer has used up. */
    public final Map<Integer, Set<String>> usedCoupons = new HashMap<>();

    private final StubServer s;
    private final JsonObject catalogue = State.read("catalogue.json");
    private final JsonObject seed = State.read("order.json");
    private int nextItem = 1;
    private int nextQuote = 5001;
    private int nextOrder = 100000001;
    private int nextFile = 1;

    OrderRoutes(StubServer s) {
        this.s = s;
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            stock.put(str(p, "id"), p.get("qty").getAsInt());
        }

        // ---- cart
        // GET_CART: BaseBean<ArrayList<CartMode>>, one group per seller.
        s.route("GET", "/rest/V1/carts/mine/customer", req -> Reply.ok(cartJson(cart(req.user().id))));
        // Delete one line: /rest/V1/carts/mine/items/{item_id}.
        s.routePrefix("DELETE", "/rest/V1/carts/mine/items/", req -> {
            Quote q = cart(req.user().id);
            CartItem item = item(q, req.rest());
            if (item == null) {
                return Reply.fail("商品不存在");
            }
            q.items.remove(item);
            return Reply.ok("删除成功", null);
        });
        // UPDATE_CART: UpdateCartMode {cartItems:[{qty, item_checked, item_id}]}; all or nothing.
        s.route("PUT", "/rest/V1/carts/mine/items/customer", req -> {
            Quote q = cart(req.user().id);
            JsonObject b = req.json();
            JsonArray list = b.has("cartItems") && b.get("cartItems").isJsonArray() ? b.getAsJsonArray("cartItems") : new JsonArray();
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                CartItem item = item(q, str(o, "item_id"));
                if (item == null) {
                    return Reply.fail("商品不存在");
                }
                int qty = o.has("qty") ? o.get("qty").getAsInt() : item.qty;
                if (qty < 1) {
                    return Reply.fail("商品数量不能小于1");
                } else if (qty > stockOf(item.product_id)) {
                    return Reply.fail(str(product(item.product_id), "name") + "库存不足");
                }
            }
            for (JsonElement e : list) {
                JsonObject o = e.getAsJsonObject();
                CartItem item = item(q, str(o, "item_id"));
                if (o.has("qty")) {
                    item.qty = o.get("qty").getAsInt();
                }
                if (o.has("item_checked")) {
                    item.item_checked = o.get("item_checked").getAsBoolean();
                }
            }
            return Reply.ok("购物车已更新", null);
        });

        // ---- checkout
        // GET_PAYMENT: the raw PaymentAndCommitMode {totals}, no wrapper.
        s.route("GET", "/rest/V1/carts/mine/payment-information", req -> totalsJson(cart(req.user().id)));
        // COMMIT_ORDER: {paymentMethod:{method}} -> BaseBean<CommitOrderMode{order_id}>.
        s.route("POST", "/rest/V1/carts/mine/payment-information", req -> placeOrder(cart(req.user().id)));
        // SAVE_SHIPPING_ADDRESS: CommitSaveAddressReqMode.
        s.route("POST", "/rest/V1/carts/mine/shipping-information", req -> saveShipping(req, cart(req.user().id)));

        // ---- coupons
        // GET_COUPON: BaseBean<ArrayList<ConpouMode>>, the ones this customer has not used.
        s.route("GET", "/rest/YD/customer/coupon", req -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("coupons")) {
                if (!used(req.user().id).contains(str(e.getAsJsonObject(), "code"))) {
                    list.add(e.getAsJsonObject());
                }
            }
            return Reply.ok(list);
        });
        // USE_CONPOU: the code in the path, no body.
        s.routePrefix("PUT", "/rest/V1/carts/mine/coupons/", req -> useCoupon(cart(req.user().id), req.rest()));

        // ---- invoices
        // GET_INVOICE: BaseBean<ArrayList<String>>.
        s.route("GET", "/rest/V1/invoice/content", req -> {
            req.user();
            return Reply.ok(seed.get("invoice_contents"));
        });
        // SAVE_INVOICE: SaveInvoiceReqMode {cart_id, invoiceInformation:{invoice_type, invoice_company, invoice_content}}.
        s.route("PUT", "/rest/V1/carts/mine/invoice", req -> saveInvoice(req, cart(req.user().id)));

        // ---- payment
        // GET_PAY_INFO: GetPayOrderInfoReqMode {order_id, payment_code} -> BaseBean<String>: the
        // Alipay order string, or the WeChat PayReq fields as a JSON string.
        s.route("POST", "/rest/V1/payment/mine/pay", req -> {
            JsonObject b = req.json();
            Order o = orders.get(str(b, "order_id"));
            if (o == null || o.customer_id != req.user().id || o.deleted) {
                return Reply.fail("订单不存在");
            } else if (!o.status.equals("pending")) {
                return Reply.fail("订单已支付或已关闭");
            } else if (!o.hasAddress()) {
                return Reply.fail("请先填写收货地址");
            }
            String code = str(b, "payment_code");
            String amount = money(o.im_specify && o.deposit_percent > 0 ? o.total() * o.deposit_percent / 100 : o.total());
            String data;
            if (code.equals("alipay")) {
                // The Alipay order string has a fixed app_id and the literal sign "stub", not an
                // RSA signature over its parameters as Alipay requires. Only out_trade_no,
                // total_amount and subject change from one order to the next.
                data = "app_id=2016000000000000&method=alipay.trade.app.pay&charset=utf-8&biz_content="
                        + "{\"out_trade_no\":\"" + o.order_id + "\",\"total_amount\":\"" + amount
                        + "\",\"subject\":\"一定订单" + o.order_id + "\"}&sign=stub";
            } else if (code.equals("wechatpay")) {
                // appid, partnerid and sign are fixed values, and sign is not computed over the
                // other fields as WeChat Pay requires. prepayid is built from the order id and the
                // current count of payments instead of being issued by WeChat.
                Map<String, Object> w = Reply.map("appid", "wx0000000000000000");
                w.put("partnerid", "1900000109");
                w.put("prepayid", "wx" + o.order_id + payments.size());
                w.put("package", "Sign=WXPay");
                w.put("noncestr", Long.toHexString(Double.doubleToLongBits(Math.random())));
                w.put("timestamp", System.currentTimeMillis() / 1000);
                w.put("sign", "stub");
                data = StubServer.GSON.toJson(w);
            } else {
                return Reply.fail("请选择支付方式");
            }
            Map<String, String> p = new LinkedHashMap<>();
            p.put("order_id", o.order_id);
            p.put("payment_code", code);
            p.put("amount", amount);
            payments.add(p);
            return Reply.ok(data);
        });

        // ---- order lists, details and actions (buyer: V1, master: DS)
        s.routePrefix("GET", "/rest/V1/orders/mine/", req -> orderList(req, false));
        s.routePrefix("GET", "/rest/DS/orders/mine/", req -> orderList(req, true));
        s.routePrefix("GET", "/rest/V1/mine/orderid/", req -> {
            Order o = orders.get(req.rest());
            if (o == null || o.customer_id != req.user().id || o.deleted) {
                return Reply.fail("订单不存在");
            }
            return Reply.ok(detailJson(o));
        });
        s.routePrefix("GET", "/rest/DS/mine/orderid/", req -> {
            Order o = orders.get(req.rest());
            JsonObject ds = masterOf(req.user());
            if (o == null || ds == null || !o.sellers().contains(str(ds, "ds_id"))) {
                return Reply.fail("订单不存在");
            }
            return Reply.ok(detailJson(o));
        });
        // ACTION_ORDER: /rest/V1/orders/mine/{id}/cancel|delete|confirm|remindShipment.
        s.routePrefix("POST", "/rest/V1/orders/mine/", req -> {
            String[] parts = req.rest().split("/");
            Order o = parts.length == 2 ? orders.get(parts[0]) : null;
            if (o == null || o.customer_id != req.user().id || o.deleted) {
                return Reply.fail("订单不存在");
            }
            switch (parts[1]) {
                case "cancel":
                    if (!o.status.equals("pending")) {
                        return Reply.fail("当前订单不能取消");
                    }
                    o.status = "canceled";
                    if (!o.im_specify) {
                        for (Line l : o.items) {
                            stock.put(l.product_id, stockOf(l.product_id) + l.qty);
                        }
                    }
                    history(o, "订单取消时间");
                    return Reply.ok("订单已取消", null);
                case "delete":
                    if (!o.status.equals("canceled") && !o.status.equals("complete")) {
                        return Reply.fail("只能删除已取消或已完成的订单");
                    }
                    o.deleted = true;
                    return Reply.ok("订单已删除", null);
                case "confirm":
                    if (!o.status.equals("pending_receive")) {
                        return Reply.fail("当前订单不能确认收货");
                    }
                    o.status = "pending_review";
                    history(o, "确认收货时间");
                    return Reply.ok("已确认收货", null);
                case "remindShipment":
                    if (!o.status.equals("processing")) {
                        return Reply.fail("当前订单不需要提醒发货");
                    }
                    o.shipment_reminders++;
                    return Reply.ok("已提醒卖家发货", null);
                default:
                    throw new StubServer.HttpError(404, "没有这个接口: " + req.path);
            }
        });
        // NOTICE_RECIEVE: /rest/DS/order/{id}/remindReceipt (master).
        s.routePrefix("POST", "/rest/DS/order/", req -> {
            String[] parts = req.rest().split("/");
            Order o = sellerOrder(req, parts[0]);
            if (parts.length != 2 || !parts[1].equals("remindReceipt")) {
                throw new StubServer.HttpError(404, "没有这个接口: " + req.path);
            } else if (o == null) {
                return Reply.fail("订单不存在");
            } else if (!o.status.equals("pending_receive")) {
                return Reply.fail("当前订单不需要提醒收货");
            }
            o.receipt_reminders++;
            return Reply.ok("已提醒买家收货", null);
        });
        // CREAT_SHIPPINT: /rest/V1/DS/order/{id}/ship, CreateShippingReqMode (master).
        s.routePrefix("POST", "/rest/V1/DS/order/", req -> {
            String[] parts = req.rest().split("/");
            Order o = sellerOrder(req, parts[0]);
            if (parts.length != 2 || !parts[1].equals("ship")) {
                throw new StubServer.HttpError(404, "没有这个接口: " + req.path);
            } else if (o == null) {
                return Reply.fail("订单不存在");
            } else if (!o.status.equals("processing")) {
                return Reply.fail("当前订单不能发货");
            }
            JsonObject track = obj(obj(req.json(), "tracks"), "extension_attributes");
            String code = str(track, "carrier_code");
            JsonObject carrier = null;
            for (JsonElement e : seed.getAsJsonArray("carriers")) {
                if (str(e.getAsJsonObject(), "code").equals(code)) {
                    carrier = e.getAsJsonObject();
                }
            }
            if (carrier == null) {
                return Reply.fail("请选择物流公司");
            } else if (str(track, "track_number").trim().isEmpty()) {
                return Reply.fail("请填写物流单号");
            }
            o.carrier_code = code;
            o.carrier_title = str(carrier, "title");
            o.track_number = str(track, "track_number").trim();
            o.status = "pending_receive";
            history(o, "发货时间");
            return Reply.ok("发货成功", null);
        });
        // GET_SHIPPING_CAMPANY: BaseBean<ArrayList<ShippingCompanyMode{title, code}>>.
        s.route("GET", "/rest/DS/carriers", req -> {
            req.user();
            return Reply.ok(seed.get("carriers"));
        });

        // ---- custom orders sent in a chat
        // CREAT_ORDER: CreatOrderReqBean -> BaseBean<IMOrderBean>.
        s.route("POST", "/rest/YD/message/sendcustomizedorder", req -> {
            JsonObject b = req.json();
            JsonObject ds = masterOf(req.user());
            if (ds == null) {
                return Reply.fail("只有大师用户才能发起定制订单");
            }
            User customer = userById(str(b, "customerId"));
            if (customer == null || customer.id == req.user().id) {
                return Reply.fail("买家不存在");
            }
            double price;
            double shipping;
            int qty;
            int percent;
            try {
                price = Double.parseDouble(str(b, "price"));
                shipping = Double.parseDouble(str(b, "shippingFee"));
                qty = Integer.parseInt(str(b, "qty"));
                percent = Integer.parseInt(str(b, "percentageOfAdvancePayment"));
            } catch (NumberFormatException e) {
                return Reply.fail("请填写正确的价格和数量");
            }
            if (str(b, "name").trim().isEmpty()) {
                return Reply.fail("作品名称不能为空");
            } else if (price <= 0 || shipping < 0 || qty < 1 || percent < 1 || percent > 100) {
                return Reply.fail("请填写正确的价格和数量");
            }
            Order o = newOrder(customer.id);
            o.im_specify = true;
            o.shipping = shipping;
            o.deposit_percent = percent;
            o.other = str(b, "other");
            Line l = new Line();
            l.name = str(b, "name").trim();
            l.price = money(price);
            l.qty = qty;
            l.image = str(ds, "logo_pic");
            l.ds_id = str(ds, "ds_id");
            if (!o.other.isEmpty()) {
                l.options.add(option("备注", o.other));
            }
            o.items.add(l);
            Map<String, Object> data = Reply.map("order_id", o.order_id);
            data.put("order_name", l.name + " ￥" + money(o.total()));
            data.put("ds_name", str(ds, "name"));
            data.put("avatar", file(str(ds, "logo_pic")));
            data.put("shipping_amount", Math.round(o.shipping));
            data.put("grand_total", Math.round(o.total()));
            return Reply.ok("订单已发送", data);
        });
        // SAVE_IM_ADDRESS: IMOrderAddressReqMode, the buyer's address on a custom order.
        s.route("POST", "/rest/YD/im/order/saveAddress", req -> {
            JsonObject b = req.json();
            Order o = orders.get(str(b, "orderId"));
            if (o == null || o.customer_id != req.user().id || o.deleted) {
                return Reply.fail("订单不存在");
            } else if (!o.status.equals("pending")) {
                return Reply.fail("订单已支付或已关闭");
            }
            List<String> street = strings(b, "street");
            if (str(b, "firstname").isEmpty() || str(b, "telephone").isEmpty() || street.isEmpty()) {
                return Reply.fail("收货地址不完整");
            }
            o.firstname = str(b, "firstname");
            o.telephone = str(b, "telephone");
            o.street = street;
            return Reply.ok("地址保存成功", null);
        });

        // ---- reviews
        // REVIEW_ORDER: ReviewOrderReqMode {orderId, detail, is_share_hw, ratingValue, tagNames, reviewImages}.
        s.route("POST", "/rest/V1/review/order/mine/post", req -> {
            JsonObject b = req.json();
            User u = req.user();
            Order o = orders.get(str(b, "orderId"));
            if (o == null || o.customer_id != u.id || o.deleted) {
                return Reply.fail("订单不存在");
            } else if (!o.status.equals("pending_review")) {
                return Reply.fail("当前订单不能评价");
            } else if (str(b, "detail").trim().isEmpty()) {
                return Reply.fail("评论内容不能为空");
            }
            List<String> images = images(b);
            for (Line l : o.items) {
                Review r = review(u, b, str(b, "detail"), images);
                r.product_id = l.product_id;
                r.ds_id = l.ds_id;
                r.order_id = o.order_id;
                r.share = b.has("is_share_hw") && b.get("is_share_hw").getAsBoolean();
                if (b.has("ratingValue") && b.get("ratingValue").isJsonArray()) {
                    for (JsonElement e : b.getAsJsonArray("ratingValue")) {
                        r.ratings.put(str(e.getAsJsonObject(), "rating_id"), e.getAsJsonObject().get("value").getAsInt());
                    }
                }
                productReviews.add(r);
            }
            o.status = "complete";
            history(o, "评价时间");
            return Reply.ok("评价成功", null);
        });
        // REVIEW_MASTER: ReviewOrderReqMode {dsId, review, star, tagNames, reviewImages}.
        s.route("POST", "/rest/YD/ds/review/add/", req -> {
            JsonObject b = req.json();
            User u = req.user();
            JsonObject ds = master(str(b, "dsId"));
            if (ds == null) {
                return Reply.fail("大师不存在");
            } else if (str(b, "review").trim().isEmpty()) {
                return Reply.fail("评论内容不能为空");
            }
            Review r = review(u, b, str(b, "review"), images(b));
            r.ds_id = str(ds, "ds_id");
            r.star = str(b, "star");
            masterReviews.add(r);
            return Reply.ok("评价成功", null);
        });
    }

    // ---- helpers other route groups and tests may call (synchronized on the server)

    /** The customer's cart, made empty on first use. */
    public Quote cart(int userId) {
        synchronized (s) {
            Quote q = carts.get(userId);
            if (q == null) {
                q = new Quote();
                q.quote_id = String.valueOf(nextQuote++);
                q.user_id = userId;
                carts.put(userId, q);
            }
            return q;
        }
    }

    /**
     * Puts qty of a catalogue product (by id or sku) with these options ({label, value} each)
     * into the quote, adding to a line with the same product and options; null when there is no
     * such product.
     */
    public CartItem addItem(Quote q, String productIdOrSku, int qty, List<Map<String, String>> options) {
        synchronized (s) {
            JsonObject p = product(productIdOrSku);
            if (p == null) {
                return null;
            }
            List<Map<String, String>> opts = options == null ? new ArrayList<>() : options;
            for (CartItem i : q.items) {
                if (i.product_id.equals(str(p, "id")) && i.options.equals(opts)) {
                    i.qty += qty;
                    return i;
                }
            }
            CartItem i = new CartItem();
            i.item_id = String.valueOf(nextItem++);
            i.product_id = str(p, "id");
            i.qty = qty;
            i.options = new ArrayList<>(opts);
            q.items.add(i);
            return i;
        }
    }

    /**
     * A new order of the customer with these catalogue products (id, qty, id, qty, ...), in the
     * given status, with the customer's address filled in; for tests that start at a later step.
     */
    public Order seedOrder(int userId, String status, Object... productsAndQty) {
        synchronized (s) {
            Order o = newOrder(userId);
            for (int i = 0; i < productsAndQty.length; i += 2) {
                o.items.add(line(product(String.valueOf(productsAndQty[i])), (Integer) productsAndQty[i + 1], new ArrayList<>()));
            }
            o.shipping = fee() * o.sellers().size();
            User u = s.state().users.get(userId);
            o.firstname = u.firstname;
            o.telephone = u.mobile;
            o.street.add("北京市北京市东城区");
            o.street.add("东华门大街1号");
            o.status = status;
            return o;
        }
    }

    // ---- internals

    private Object placeOrder(Quote q) {
        List<CartItem> chosen = new ArrayList<>();
        for (CartItem i : q.items) {
            if (i.item_checked) {
                chosen.add(i);
            }
        }
        if (chosen.isEmpty()) {
            return Reply.fail("请选择要结算的商品");
        } else if (q.address == null) {
            return Reply.fail("请先填写收货地址");
        }
        for (CartItem i : chosen) {
            if (i.qty > stockOf(i.product_id)) {
                return Reply.fail(str(product(i.product_id), "name") + "库存不足");
            }
        }
        Map<String, Double> t = totals(q);
        Order o = newOrder(q.user_id);
        for (CartItem i : chosen) {
            Line l = line(product(i.product_id), i.qty, i.options);
            l.price = money(price(i));
            o.items.add(l);
            stock.put(i.product_id, stockOf(i.product_id) - i.qty);
        }
        o.shipping = t.get("shipping");
        o.discount = t.get("discount");
        if (o.discount > 0) {
            used(q.user_id).add(q.coupon_code);
        }
        o.firstname = str(q.address, "firstname");
        o.telephone = str(q.address, "telephone");
        o.street = strings(q.address, "street");
        o.invoice_type = q.invoice_type;
        o.invoice_company = q.invoice_company;
        o.invoice_content = q.invoice_content;
        q.items.removeAll(chosen);
        q.coupon_code = "";
        q.invoice_type = q.invoice_company = q.invoice_content = "";
        return Reply.ok("下单成功", Reply.map("order_id", o.order_id));
    }

    private Object saveShipping(Req req, Quote q) throws Exception {
        JsonObject info = obj(req.json(), "addressInformation");
        JsonObject a = obj(info, "shipping_address");
        if (str(a, "firstname").isEmpty() || str(a, "telephone").isEmpty() || strings(a, "street").isEmpty()) {
            return Reply.fail("收货地址不完整");
        }
        q.address = a;
        return Reply.ok("保存成功", totalsJson(q).get("totals"));
    }

    private Object useCoupon(Quote q, String code) {
        JsonObject c = null;
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            if (str(e.getAsJsonObject(), "code").equals(code)) {
                c = e.getAsJsonObject();
            }
        }
        if (c == null || used(q.user_id).contains(code)) {
            return Reply.fail("优惠券无效");
        } else if (str(c, "to_date").compareTo(LocalDateTime.now().toLocalDate().toString()) < 0) {
            return Reply.fail("优惠券已过期");
        } else if (totals(q).get("subtotal") < Double.parseDouble(str(c, "min_amount"))) {
            return Reply.fail("订单金额未满足该优惠券的使用条件");
        }
        q.coupon_code = code;
        return Reply.ok("优惠券使用成功", null);
    }

    private Object saveInvoice(Req req, Quote q) throws Exception {
        JsonObject i = obj(req.json(), "invoiceInformation");
        String type = str(i, "invoice_type");
        String content = str(i, "invoice_content");
        boolean known = false;
        for (JsonElement e : seed.getAsJsonArray("invoice_contents")) {
            known |= e.getAsString().equals(content);
        }
        if (!type.equals("个人") && !type.equals("单位")) {
            return Reply.fail("请选择发票类型");
        } else if (type.equals("单位") && str(i, "invoice_company").trim().isEmpty()) {
            return Reply.fail("请填写发票抬头");
        } else if (!known) {
            return Reply.fail("请选择发票内容");
        }
        q.invoice_type = type;
        q.invoice_company = str(i, "invoice_company").trim();
        q.invoice_content = content;
        return Reply.ok("发票信息已保存", null);
    }

    private Object orderList(Req req, boolean asMaster) {
        User u = req.user();
        String status = req.rest();
        JsonObject ds = asMaster ? masterOf(u) : null;
        if (asMaster && ds == null) {
            return Reply.fail("您还不是大师");
        }
        if (!status.equals("all") && !seed.getAsJsonObject("status_labels").has(status)) {
            throw new StubServer.HttpError(404, "没有这个接口: " + req.path);
        }
        List<Order> found = new ArrayList<>();
        for (Order o : orders.values()) {
            boolean mine = asMaster ? o.sellers().contains(str(ds, "ds_id")) : o.customer_id == u.id && !o.deleted;
            if (mine && (status.equals("all") || o.status.equals(status))) {
                found.add(0, o);
            }
        }
        int pageNum = req.param("pageNum").isEmpty() ? 1 : Integer.parseInt(req.param("pageNum"));
        int pageSize = req.param("pageSize").isEmpty() ? 20 : Integer.parseInt(req.param("pageSize"));
        List<Object> page = new ArrayList<>();
        for (int i = (pageNum - 1) * pageSize; i >= 0 && i < found.size() && i < pageNum * pageSize; i++) {
            page.add(listJson(found.get(i)));
        }
        return Reply.ok(page);
    }

    private Order sellerOrder(Req req, String orderId) {
        Order o = orders.get(orderId);
        JsonObject ds = masterOf(req.user());
        return o == null || ds == null || !o.sellers().contains(str(ds, "ds_id")) ? null : o;
    }

    private Order newOrder(int customerId) {
        Order o = new Order();
        o.order_id = String.valueOf(nextOrder++);
        o.customer_id = customerId;
        history(o, "订单创建时间");
        orders.put(o.order_id, o);
        return o;
    }

    private Line line(JsonObject p, int qty, List<Map<String, String>> options) {
        Line l = new Line();
        l.product_id = str(p, "id");
        l.name = str(p, "name");
        l.price = str(p, "price");
        l.qty = qty;
        l.image = str(p, "image");
        l.ds_id = str(p, "ds_id");
        l.options = new ArrayList<>(options);
        return l;
    }

    /** A cart line's price of one: the product's with its chosen option values. */
    private double price(CartItem i) {
        return Double.parseDouble(str(product(i.product_id), "price")) + i.extra;
    }

    private Review review(User u, JsonObject b, String text, List<String> images) {
        Review r = new Review();
        r.customer_id = u.id;
        r.nickname = u.firstname.isEmpty() ? u.mobile : u.firstname;
        r.detail = text.trim();
        r.tags = strings(b, "tagNames");
        r.images = images;
        r.created_at = now();
        return r;
    }

    /** Stores the base64 reviewImages as files under /files/ and returns their names. */
    private List<String> images(JsonObject b) {
        List<String> names = new ArrayList<>();
        if (b.has("reviewImages") && b.get("reviewImages").isJsonArray()) {
            for (JsonElement e : b.getAsJsonArray("reviewImages")) {
                byte[] bytes;
                try {
                    bytes = Base64.getMimeDecoder().decode(str(e.getAsJsonObject(), "base64EncodedData"));
                } catch (IllegalArgumentException x) {
                    throw new StubServer.HttpError(400, "图片数据无效");
                }
                String name = "review_" + (nextFile++) + ".jpg";
                s.state().files.put(name, bytes);
                names.add(name);
            }
        }
        return names;
    }

    private Map<String, Double> totals(Quote q) {
        double subtotal = 0;
        List<String> sellers = new ArrayList<>();
        for (CartItem i : q.items) {
            if (i.item_checked) {
                JsonObject p = product(i.product_id);
                subtotal += price(i) * i.qty;
                if (!sellers.contains(str(p, "ds_id"))) {
                    sellers.add(str(p, "ds_id"));
                }
            }
        }
        double shipping = q.address == null ? 0 : fee() * sellers.size();
        double discount = 0;
        for (JsonElement e : seed.getAsJsonArray("coupons")) {
            JsonObject c = e.getAsJsonObject();
            if (str(c, "code").equals(q.coupon_code) && subtotal >= Double.parseDouble(str(c, "min_amount"))) {
                discount = str(c, "rule_type").equals("percent")
                        ? round(subtotal * (10 - Double.parseDouble(str(c, "discount_percent"))) / 10)
                        : Math.min(subtotal, Double.parseDouble(str(c, "discount_amount")));
            }
        }
        Map<String, Double> t = new LinkedHashMap<>();
        t.put("subtotal", round(subtotal));
        t.put("shipping", round(shipping));
        t.put("discount", round(discount));
        t.put("grand_total", round(subtotal + shipping - discount));
        return t;
    }

    private Map<String, Object> totalsJson(Quote q) {
        Map<String, Double> t = totals(q);
        Map<String, Object> totals = Reply.map("grand_total", t.get("grand_total"));
        totals.put("base_grand_total", t.get("grand_total"));
        totals.put("subtotal", t.get("subtotal"));
        totals.put("discount_amount", t.get("discount"));
        totals.put("shipping_amount", t.get("shipping"));
        totals.put("coupon_code", t.get("discount") > 0 ? q.coupon_code : "");
        List<Object> segments = new ArrayList<>();
        segments.add(segment("subtotal", "小计", t.get("subtotal")));
        segments.add(segment("shipping", "运费", t.get("shipping")));
        if (t.get("discount") > 0) {
            segments.add(segment("discount", "优惠", -t.get("discount")));
        }
        segments.add(segment("grand_total", "合计", t.get("grand_total")));
        totals.put("total_segments", segments);
        return Reply.map("totals", totals);
    }

    private static Map<String, Object> segment(String code, String title, double value) {
        Map<String, Object> m = Reply.map("code", code);
        m.put("title", title);
        m.put("value", value);
        return m;
    }

    private List<Object> cartJson(Quote q) {
        Map<String, Map<String, Object>> groups = new LinkedHashMap<>();
        for (CartItem i : q.items) {
            JsonObject p = product(i.product_id);
            Map<String, Object> g = groups.get(str(p, "ds_id"));
            if (g == null) {
                JsonObject ds = master(str(p, "ds_id"));
                g = Reply.map("seller_id", str(ds, "ds_id"));
                g.put("seller_name", str(ds, "name"));
                g.put("seller_avatar", file(str(ds, "logo_pic")));
                g.put("items", new ArrayList<Object>());
                groups.put(str(p, "ds_id"), g);
            }
            Map<String, Object> m = Reply.map("item_id", i.item_id);
            m.put("product_id", i.product_id);
            m.put("name", str(p, "name"));
            m.put("price", money(price(i)));
            m.put("qty", i.qty);
            m.put("inventory", stockOf(i.product_id));
            m.put("item_image", file(str(p, "image")));
            m.put("item_checked", i.item_checked);
            m.put("options", i.options);
            ((List<Object>) g.get("items")).add(m);
        }
        return new ArrayList<>(groups.values());
    }

    private List<Object> itemsJson(Order o, String dsId) {
        List<Object> list = new ArrayList<>();
        for (Line l : o.items) {
            if (dsId == null || l.ds_id.equals(dsId)) {
                Map<String, Object> m = Reply.map("id", l.product_id);
                m.put("name", l.name);
                m.put("image", file(l.image));
                m.put("price", l.price);
                m.put("qty", l.qty);
                m.put("options", l.options);
                list.add(m);
            }
        }
        return list;
    }

    /** items for a one-seller order; sellers[] (and no items) for an order from several. */
    private void putItems(Map<String, Object> m, Order o) {
        List<String> sellers = o.sellers();
        if (sellers.size() == 1) {
            JsonObject ds = master(sellers.get(0));
            m.put("seller_name", str(ds, "name"));
            m.put("seller_logo", file(str(ds, "logo_pic")));
            m.put("items", itemsJson(o, null));
        } else {
            List<Object> groups = new ArrayList<>();
            for (String id : sellers) {
                JsonObject ds = master(id);
                Map<String, Object> g = Reply.map("seller_name", str(ds, "name"));
                g.put("seller_logo", file(str(ds, "logo_pic")));
                g.put("items", itemsJson(o, id));
                groups.add(g);
            }
            m.put("sellers", groups);
        }
    }

    private Map<String, Object> listJson(Order o) {
        Map<String, Object> m = Reply.map("order_id", o.order_id);
        m.put("order_status_code", o.status);
        m.put("order_status_label", label(o.status));
        m.put("customer_id", String.valueOf(o.customer_id));
        m.put("shipping_amount", money(o.shipping));
        m.put("order_total", money(o.total()));
        putItems(m, o);
        return m;
    }

    private Map<String, Object> detailJson(Order o) {
        Map<String, Object> m = Reply.map("order_id", o.order_id);
        m.put("status_code", o.status);
        m.put("order_status_code", o.status);
        m.put("status_label", label(o.status));
        m.put("customer_id", String.valueOf(o.customer_id));
        m.put("firstname", o.firstname);
        m.put("telephone", o.telephone);
        m.put("street", o.street);
        m.put("shipping_amount", money(o.shipping));
        m.put("discount_amount", money(o.discount));
        m.put("order_total", money(o.total()));
        m.put("invoice_type", o.invoice_type);
        m.put("invoice_company", o.invoice_company);
        m.put("invoice_content", o.invoice_content);
        // The master's ds_id: checkHosted (MasterRoutes) turns it into the master's chat account.
        m.put("seller_id", o.sellers().get(0));
        m.put("im_specify", o.im_specify);
        m.put("carrier_title", o.carrier_title);
        m.put("track_number", o.track_number);
        List<Object> history = new ArrayList<>();
        for (Map<String, String> h : o.history) {
            Map<String, Object> e = Reply.map("title", h.get("title"));
            e.put("created_at", Reply.map("date", h.get("date")));
            history.add(e);
        }
        m.put("history", history);
        putItems(m, o);
        return m;
    }

    private void history(Order o, String title) {
        Map<String, String> h = new LinkedHashMap<>();
        h.put("title", title);
        h.put("date", now());
        o.history.add(h);
    }

    private static CartItem item(Quote q, String itemId) {
        for (CartItem i : q.items) {
            if (i.item_id.equals(itemId)) {
                return i;
            }
        }
        return null;
    }

    private Set<String> used(int userId) {
        return usedCoupons.computeIfAbsent(userId, k -> new HashSet<>());
    }

    private int stockOf(String productId) {
        Integer n = stock.get(productId);
        return n == null ? 0 : n;
    }

    private double fee() {
        return Double.parseDouble(str(seed, "shipping_fee"));
    }

    private String label(String status) {
        return str(seed.getAsJsonObject("status_labels"), status);
    }

    /** A catalogue product by id or sku, or null. */
    private JsonObject product(String idOrSku) {
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (str(p, "id").equals(idOrSku) || str(p, "sku").equals(idOrSku)) {
                return p;
            }
        }
        return null;
    }

    /** A catalogue master by ds_id, or null. */
    private JsonObject master(String dsId) {
        for (JsonElement e : catalogue.getAsJsonArray("masters")) {
            if (str(e.getAsJsonObject(), "ds_id").equals(dsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The master this user is (a master's ds_id is its user id), or null. */
    private JsonObject masterOf(User u) {
        return master(String.valueOf(u.id));
    }

    private User userById(String id) {
        try {
            return s.state().users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private String file(String name) {
        return name.isEmpty() ? "" : s.host() + "/files/" + name;
    }

    private static List<String> strings(JsonObject o, String key) {
        List<String> list = new ArrayList<>();
        if (o != null && o.has(key) && o.get(key).isJsonArray()) {
            for (JsonElement e : o.getAsJsonArray(key)) {
                if (e.isJsonPrimitive() && !e.getAsString().isEmpty()) {
                    list.add(e.getAsString());
                }
            }
        }
        return list;
    }

    private static Map<String, String> option(String label, String value) {
        Map<String, String> m = new LinkedHashMap<>();
        m.put("label", label);
        m.put("value", value);
        return m;
    }

    private static double round(double d) {
        return Math.round(d * 100) / 100.0;
    }

    private static String money(double d) {
        return String.format(Locale.ROOT, "%.2f", d);
    }

    private static String now() {
        return LocalDateTime.now().format(DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss"));
    }
}
