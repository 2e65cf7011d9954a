package com.misaza.yiding.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigDecimal;
import java.nio.ByteBuffer;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

import static com.misaza.yiding.stubserver.Req.obj;
import static com.misaza.yiding.stubserver.Req.str;

/**
 * Part of the stand-in for the shop's own server: masters: their pages, categories, reviews, wallets, the master application and centre, and the messages lists. Paths are HttpPath's, as written there.
 *
 * Masters and their categories come from catalogue.json; their page modules, seed reviews, older
 * wallet entries and the customer-service chat account from master.json. The state below is
 * public so tests and the other route groups can read and add to it. Read from OrderRoutes:
 * master reviews posted in the app (its masterReviews), and orders, whose events become order
 * messages and whose paid sales fill the master's centre and wallet. GoodsRoutes tells post
 * authors of likes and comments with addPraiseReview. A master's ds_id is the master's user id
 * (the app compares the two), so follows (PUT/DELETE .../wishlist/user/add|me/remove/{id}) of a
 * master, from the master page, and of a feed author are the same user ids.
 */
public final class MasterRoutes {

    /** A master application as sent by the app. */
    public static class Application {
        public int userId;
        public String name;
        public String telephone;
        public String wxId;
    }

    /** A review of a master, in the shape of the app's MasterReviewMode.ReviewBean. */
    public static class Review {
        public String customer_name;
        public String avatar;
        /** Percent as text: "100" is five stars. */
        public String star;
        public String review;
        public List<String> tag = new ArrayList<>();
        public List<String> image = new ArrayList<>();
        public String from;
        public String created_at;
    }

    /** One wallet entry, in the shape of the app's WagesMode.ItemsBean. */
    public static class Income {
        public String name;
        /** "已到账", "冻结中" or "待到账". */
        public String status;
        public String amount;
        public String time;
    }

    /** A message about an order, in the shape of the app's OrderMessageBean. */
    public static class OrderMessage {
        public String order_id;
        public String title;
        public String content;
        public String image;
        public String time;
    }

    /** A like (review_detail "") or a comment on a goods post, as the app's CommentMessageMode. */
    public static class PraiseReview {
        public String hw_id;
        public String name;
        public String avatar;
        public String hw_content;
        public String hw_image;
        public String review_detail;
        public String time;
    }

    private final StubServer s;
    private final JsonObject catalogue = State.read("catalogue.json");
    private final JsonObject seed = State.read("master.json");

    /** Master applications, oldest first. */
    public final List<Application> applications = new ArrayList<>();
    /** Follower user id -> the user ids (of masters and authors) the user follows. */
    public final Map<Integer, Set<String>> follows = new HashMap<>();
    /** ds_id -> reviews, newest first. */
    public final Map<String, List<Review>> reviews = new HashMap<>();
    /** ds_id -> wallet entries, newest first. */
    public final Map<String, List<Income>> income = new HashMap<>();
    /** ds_id -> views of the master's page. */
    public final Map<String, Integer> views = new HashMap<>();
    /** User id -> order messages, newest first. */
    public final Map<Integer, List<OrderMessage>> orderMessages = new HashMap<>();
    /** User id -> likes and comments on the user's posts, newest first. */
    public final Map<Integer, List<PraiseReview>> praiseReviews = new HashMap<>();

    MasterRoutes(StubServer s) {
        this.s = s;
        final State st = s.state();
        for (JsonElement e : catalogue.getAsJsonArray("masters")) {
            addFile(e.getAsJsonObject().get("logo_pic").getAsString());
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("modules").entrySet()) {
            for (JsonElement m : e.getValue().getAsJsonArray()) {
                addFile(str(m.getAsJsonObject(), "video_preview"));
                for (JsonElement c : m.getAsJsonObject().getAsJsonArray("content")) {
                    addFile(str(c.getAsJsonObject(), "image"));
                }
            }
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("reviews").entrySet()) {
            List<Review> list = new ArrayList<>();
            for (JsonElement r : e.getValue().getAsJsonArray()) {
                JsonObject o = r.getAsJsonObject();
                User u = st.users.get(o.get("customer_id").getAsInt());
                Review review = StubServer.GSON.fromJson(o, Review.class);
                review.customer_name = u.firstname;
                review.avatar = u.avatar;
                for (String name : review.image) {
                    addFile(name);
                }
                list.add(review);
            }
            reviews.put(e.getKey(), list);
        }
        for (Map.Entry<String, JsonElement> e : seed.getAsJsonObject("income").entrySet()) {
            List<Income> list = new ArrayList<>();
            for (JsonElement i : e.getValue().getAsJsonArray()) {
                list.add(0, StubServer.GSON.fromJson(i, Income.class));
            }
            income.put(e.getKey(), list);
        }

        // IS_MASTER: IsMasterMode {isSeller}.
        s.route("GET", "/rest/YD/customer/isSellerCheck", req ->
                Reply.ok(Reply.map("isSeller", master(req.user()) != null)));

        // APPLY_MASTER: ApplyMasterMode {seller_data:{name, telephone, wx_id}}.
        s.route("POST", "/rest/V1/DS/seller/apply", req -> {
            User u = req.user();
            JsonObject data = obj(req.json(), "seller_data");
            Application a = new Application();
            a.userId = u.id;
            a.name = str(data, "name").trim();
            a.telephone = str(data, "telephone").trim();
            a.wxId = str(data, "wx_id").trim();
            if (a.name.isEmpty()) {
                return Reply.fail("名字不能为空");
            } else if (a.telephone.isEmpty()) {
                return Reply.fail("联系方式不能为空");
            } else if (master(u) != null) {
                return Reply.fail("您已经是大师了");
            }
            for (Application old : applications) {
                if (old.userId == u.id) {
                    return Reply.fail("您的申请正在审核中");
                }
            }
            applications.add(a);
            return Reply.ok("申请已提交", null);
        });

        // GET_MASTER_INFO: MasterInfoBean of the logged-in master.
        s.route("GET", "/rest/DS/home/info", req -> {
            JsonObject m = master(req.user());
            if (m == null) {
                return Reply.fail("您还不是大师");
            }
            String dsId = str(m, "ds_id");
            List<Income> sales = sales(dsId);
            Map<String, Object> info = Reply.map("seller_name", str(m, "name"));
            info.put("seller_id", dsId);
            info.put("avatar", url(str(m, "logo_pic")));
            info.put("qr_content", dsId);
            info.put("total_order_amount", sum(sales, null));
            info.put("total_order_counter", sales.size());
            info.put("total_views", views.getOrDefault(dsId, 0));
            return Reply.ok(info);
        });

        // GET_WAGES ?pageNum&pageSize: WagesMode of the logged-in master.
        s.route("GET", "/rest/DS/mine/income", req -> {
            JsonObject m = master(req.user());
            if (m == null) {
                return Reply.fail("您还不是大师");
            }
            List<Income> items = wallet(str(m, "ds_id"));
            Map<String, Object> w = Reply.map("total_income", sum(items, null));
            w.put("frozen_income", sum(items, "冻结中"));
            w.put("pending_enter", sum(items, "待到账"));
            w.put("items", page(items, req));
            return Reply.ok(w);
        });

        // GET_DS_CATEGORY: a bare array of MasterCategoryMode {category_id, name, position}.
        s.route("GET", "/rest/YD/ds/categories", req -> catalogue.get("categories"));

        // GET_MASTER_LIST ?categoryId&pageNum&pageSize: a bare array of MasterCategoryListMode.
        s.route("GET", "/rest/YD/ds/list", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("masters")) {
                JsonObject m = e.getAsJsonObject();
                String category = req.param("categoryId");
                if (category.isEmpty() || category.equals(str(m, "category_id"))) {
                    list.add(listItem(m));
                }
            }
            return req.param("pageNum").isEmpty() ? list : page(list, req);
        });

        // MASTER_DESCRIPTION/{ds_id}: MasterDescriptionMode; is_wishlist for the token's user.
        s.routePrefix("GET", "/index.php/rest/YD/ds/profile/", req -> {
            JsonObject m = master(req.rest());
            if (m == null) {
                return Reply.fail("大师不存在");
            }
            String dsId = str(m, "ds_id");
            views.merge(dsId, 1, Integer::sum);
            User u = req.userOrNull();
            Map<String, Object> d = Reply.map("is_wishlist", u != null && following(u.id).contains(dsId));
            d.put("shop_manager", str(m, "name"));
            d.put("shop_title", str(m, "title"));
            d.put("company_description", str(m, "description"));
            d.put("company_locality", str(m, "address"));
            d.put("category_name", str(m, "category"));
            d.put("logo_pic", url(str(m, "logo_pic")));
            List<Object> products = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("products")) {
                JsonObject p = e.getAsJsonObject().deepCopy();
                if (dsId.equals(str(p, "ds_id"))) {
                    p.addProperty("image", url(str(p, "image")));
                    p.addProperty("logo_pic", url(str(m, "logo_pic")));
                    p.addProperty("ds_name", str(m, "name"));
                    products.add(p);
                }
            }
            d.put("products", products);
            return Reply.ok(d);
        });

        // MASTER_HEAVY_EVENT/{ds_id}: the master's life events (the app ignores the answer).
        s.routePrefix("GET", "/index.php/rest/YD/ds/life/", req -> {
            if (master(req.rest()) == null) {
                return Reply.fail("大师不存在");
            }
            JsonArray events = new JsonArray();
            for (JsonElement m : modules(req.rest())) {
                if ("4".equals(str(m.getAsJsonObject(), "type"))) {
                    events.addAll(m.getAsJsonObject().getAsJsonArray("content"));
                }
            }
            return Reply.ok(events);
        });

        // MASTER_DETAILS/{ds_id}: MasterProfileModeRoot {module: [MasterProfileMode]}, no wrapper.
        s.routePrefix("GET", "/rest/YD/ds/group/", req -> {
            JsonArray modules = new JsonArray();
            for (JsonElement e : modules(req.rest())) {
                JsonObject m = e.getAsJsonObject().deepCopy();
                if (m.has("video_url")) {
                    m.addProperty("video_url", url(str(m, "video_url")));
                    m.addProperty("video_preview", url(str(m, "video_preview")));
                }
                for (JsonElement c : m.getAsJsonArray("content")) {
                    if (c.getAsJsonObject().has("image")) {
                        c.getAsJsonObject().addProperty("image", url(str(c.getAsJsonObject(), "image")));
                    }
                }
                modules.add(m);
            }
            return Reply.map("module", modules);
        });

        // MASTER_COMMEND_LIST ?dsId&pageNum&pageSize: MasterReviewMode {number, review}.
        s.route("GET", "/rest/YD/ds/review/list", req -> {
            if (master(req.param("dsId")) == null) {
                return Reply.fail("大师不存在");
            }
            List<Review> list = shownReviews(req.param("dsId"));
            List<Object> shown = new ArrayList<>();
            for (Review r : page(list, req)) {
                Map<String, Object> o = Reply.map("customer_name", r.customer_name);
                o.put("avatar", r.avatar);
                o.put("star", r.star);
                o.put("review", r.review);
                o.put("tag", r.tag);
                List<String> urls = new ArrayList<>();
                for (String name : r.image) {
                    urls.add(url(name));
                }
                o.put("image", urls);
                o.put("from", r.from);
                o.put("created_at", r.created_at);
                shown.add(o);
            }
            Map<String, Object> d = Reply.map("number", list.size());
            d.put("review", shown);
            return Reply.ok(d);
        });

        // GET_MASTER_TAG{ds_id}: the tags of the master's reviews, [TagMode {name}].
        s.routePrefix("GET", "/rest/YD/ds/review/tagList/", req -> {
            if (master(req.rest()) == null) {
                return Reply.fail("大师不存在");
            }
            Set<String> names = new LinkedHashSet<>();
            for (Review r : shownReviews(req.rest())) {
                names.addAll(r.tag);
            }
            List<Object> tags = new ArrayList<>();
            for (String name : names) {
                tags.add(Reply.map("name", name));
            }
            return Reply.ok(tags);
        });

        // FOCUS_GOODS_AUTHOR/{id}: follow a master or a post's author (both by user id).
        s.routePrefix("PUT", "/rest/YD/hw/wishlist/user/add/", req -> {
            User u = req.user();
            String id = req.rest();
            if (id.isEmpty() || "null".equals(id)) {
                return Reply.fail("关注对象不存在");
            } else if (master(u) != null && id.equals(String.valueOf(u.id))) {
                return Reply.fail("您不能关注自己");
            }
            if (!following(u.id).add(id)) {
                return Reply.fail("您已关注过了");
            }
            return Reply.ok("关注成功", null);
        });

        // CANCEL_FOCUS_GOODS_AUTHOR/{id}: unfollow.
        s.routePrefix("DELETE", "/rest/YD/hw/wishlist/me/remove/", req -> {
            User u = req.user();
            if (!following(u.id).remove(req.rest())) {
                return Reply.fail("您还没有关注");
            }
            return Reply.ok("已取消关注", null);
        });

        // MASTER_ONLINE ?userId=<master id>: the master's chat account, ImUserInfoMode.
        s.route("GET", "/rest/YD/im/seller/checkHosted", req -> {
            JsonObject m = master(req.param("userId"));
            if (m == null) {
                return Reply.fail("大师不在线");
            }
            Map<String, Object> d = Reply.map("userId", str(m, "ds_id"));
            d.put("user_name", str(m, "name"));
            d.put("avatar", url(str(m, "logo_pic")));
            return Reply.ok(d);
        });

        // GET_SERVICE_ID: the customer-service chat account, CustomServiceMode {userId}.
        s.route("GET", "/rest/YD/im/seller/getCustomerServiceImId", req ->
                Reply.ok(Reply.map("userId", str(seed.getAsJsonObject("service"), "userId"))));

        // GET_ORDER_MESSAGE ?pageNum&pageSize: [OrderMessageBean] of the token's user.
        s.route("GET", "/rest/YD/message/order/list/", req -> Reply.ok(page(orderMessages(req.user().id), req)));

        // GET_REVIEW_MESSAGE ?pageNum&pageSize: [CommentMessageMode] of the token's user.
        s.route("GET", "/rest/YD/message/praisereview/", req -> Reply.ok(page(messages(praiseReviews, req.user().id), req)));
    }

    // ---- for the other route groups and the tests ----

    /** The catalogue's master with this ds_id, or null. */
    public JsonObject master(String dsId) {
        for (JsonElement e : catalogue.getAsJsonArray("masters")) {
            if (str(e.getAsJsonObject(), "ds_id").equals(dsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    /** The master this user is (a master's ds_id is its user id), or null. */
    public JsonObject master(User u) {
        return master(String.valueOf(u.id));
    }

    /** The ids the user follows (live set). */
    public Set<String> following(int userId) {
        return follows.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    public List<Review> reviews(String dsId) {
        return reviews.computeIfAbsent(dsId, k -> new ArrayList<>());
    }

    public List<Income> income(String dsId) {
        return income.computeIfAbsent(dsId, k -> new ArrayList<>());
    }

    /** Tells the user about an order; image is a /files/ name or a full URL. */
    public OrderMessage addOrderMessage(int userId, String orderId, String title, String content, String image) {
        synchronized (s) {
            OrderMessage m = new OrderMessage();
            m.order_id = orderId;
            m.title = title;
            m.content = content;
            m.image = url(image);
            m.time = now();
            messages(orderMessages, userId).add(0, m);
            return m;
        }
    }

    /**
     * Tells a post's author that someone liked it (reviewDetail "") or commented on it; the
     * post image is a /files/ name or a full URL.
     */
    public PraiseReview addPraiseReview(int authorId, User from, String hwId, String hwContent, String hwImage, String reviewDetail) {
        synchronized (s) {
            PraiseReview p = new PraiseReview();
            p.hw_id = hwId;
            p.name = from.firstname;
            p.avatar = from.avatar;
            p.hw_content = hwContent;
            p.hw_image = url(hwImage);
            p.review_detail = reviewDetail;
            p.time = now();
            messages(praiseReviews, authorId).add(0, p);
            return p;
        }
    }

    /**
     * A master's reviews, newest first: those posted in the app (OrderRoutes' masterReviews)
     * and then the ones kept here.
     */
    public List<Review> shownReviews(String dsId) {
        List<Review> list = new ArrayList<>();
        for (OrderRoutes.Review posted : s.orders.masterReviews) {
            if (dsId.equals(posted.ds_id)) {
                User u = s.state().users.get(posted.customer_id);
                Review r = new Review();
                r.customer_name = posted.nickname;
                r.avatar = u == null ? "" : u.avatar;
                r.star = percent(posted.star);
                r.review = posted.detail;
                r.tag = new ArrayList<>(posted.tags);
                r.image = new ArrayList<>(posted.images);
                r.from = "";
                r.created_at = posted.created_at;
                list.add(0, r);
            }
        }
        list.addAll(reviews(dsId));
        return list;
    }

    /**
     * The master's paid orders (OrderRoutes), newest first, as wallet entries: the master's lines'
     * total; "冻结中" until the buyer has the goods, then "待到账".
     */
    public List<Income> sales(String dsId) {
        List<Income> list = new ArrayList<>();
        for (OrderRoutes.Order o : s.orders.orders.values()) {
            if ("pending".equals(o.status) || "canceled".equals(o.status)) {
                continue;
            }
            BigDecimal amount = BigDecimal.ZERO;
            String name = null;
            for (OrderRoutes.Line l : o.items) {
                if (dsId.equals(l.ds_id)) {
                    amount = amount.add(new BigDecimal(l.price).multiply(BigDecimal.valueOf(l.qty)));
                    name = name == null ? l.name : name;
                }
            }
            if (name == null) {
                continue;
            }
            Income i = new Income();
            i.name = "订单收入-" + name;
            i.amount = amount.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            i.status = "pending_review".equals(o.status) || "complete".equals(o.status) ? "待到账" : "冻结中";
            i.time = eventTime(o, "支付时间");
            list.add(0, i);
        }
        return list;
    }

    /** The wallet: the master's sales, then the entries kept here. */
    public List<Income> wallet(String dsId) {
        List<Income> list = sales(dsId);
        list.addAll(income(dsId));
        return list;
    }

    /**
     * A user's order messages, newest first: the ones kept here and one per event of the user's
     * orders (OrderRoutes' order history) or, for a master, of the orders for the master's goods.
     */
    public List<OrderMessage> orderMessages(int userId) {
        List<OrderMessage> list = new ArrayList<>(messages(orderMessages, userId));
        String dsId = master(String.valueOf(userId)) == null ? null : String.valueOf(userId);
        for (OrderRoutes.Order o : s.orders.orders.values()) {
            boolean buyer = o.customer_id == userId && !o.deleted;
            boolean seller = false;
            String image = "";
            for (OrderRoutes.Line l : o.items) {
                seller |= dsId != null && dsId.equals(l.ds_id);
                image = image.isEmpty() && l.image != null ? l.image : image;
            }
            for (Map<String, String> h : o.history) {
                String[] text = buyer ? BUYER_EVENTS.get(h.get("title")) : seller ? SELLER_EVENTS.get(h.get("title")) : null;
                if (text == null) {
                    continue;
                }
                OrderMessage msg = new OrderMessage();
                msg.order_id = o.order_id;
                msg.title = text[0];
                msg.content = String.format(text[1], o.order_id);
                msg.image = url(image);
                msg.time = h.get("date");
                list.add(msg);
            }
        }
        list.sort((a, b) -> String.valueOf(b.time).compareTo(String.valueOf(a.time)));
        return list;
    }

    /** Order history title -> {message title, text with %s for the order id}. */
    private static final Map<String, String[]> BUYER_EVENTS = new HashMap<>();
    private static final Map<String, String[]> SELLER_EVENTS = new HashMap<>();

    static {
        BUYER_EVENTS.put("订单创建时间", new String[]{"订单已提交", "您的订单%s已提交，请尽快付款"});
        BUYER_EVENTS.put("支付时间", new String[]{"订单已支付", "您的订单%s已支付，等待大师发货"});
        BUYER_EVENTS.put("发货时间", new String[]{"订单已发货", "您的订单%s已发货，请注意查收"});
        BUYER_EVENTS.put("确认收货时间", new String[]{"订单已收货", "您已确认收到订单%s的商品"});
        BUYER_EVENTS.put("订单取消时间", new String[]{"订单已取消", "您的订单%s已取消"});
        SELLER_EVENTS.put("支付时间", new String[]{"新订单", "订单%s买家已付款，请尽快发货"});
        SELLER_EVENTS.put("确认收货时间", new String[]{"买家已收货", "订单%s买家已确认收货"});
    }

    // ---- helpers ----

    private static String eventTime(OrderRoutes.Order o, String title) {
        for (Map<String, String> h : o.history) {
            if (title.equals(h.get("title"))) {
                return h.get("date");
            }
        }
        return "";
    }

    /** A star count ("5.0") as the percent text the app reads ("100"); percents stay. */
    private static String percent(String star) {
        try {
            float f = Float.parseFloat(star);
            return String.valueOf(Math.round(f <= 5 ? f * 20 : f));
        } catch (NumberFormatException | NullPointerException e) {
            return "";
        }
    }

    private JsonArray modules(String dsId) {
        JsonElement e = seed.getAsJsonObject("modules").get(dsId);
        return e == null ? new JsonArray() : e.getAsJsonArray();
    }

    private Map<String, Object> listItem(JsonObject m) {
        Map<String, Object> o = Reply.map("ds_id", str(m, "ds_id"));
        o.put("name", str(m, "name"));
        o.put("logo_pic", url(str(m, "logo_pic")));
        o.put("title", str(m, "title"));
        o.put("description", str(m, "description"));
        o.put("category", str(m, "category"));
        o.put("address", str(m, "address"));
        return o;
    }

    private static <T> List<T> messages(Map<Integer, List<T>> all, int userId) {
        return all.computeIfAbsent(userId, k -> new ArrayList<>());
    }

    /** The pageNum-th page (from 1) of pageSize items; both default to the whole list. */
    private static <T> List<T> page(List<T> list, Req req) {
        int num = number(req.param("pageNum"), 1);
        int size = number(req.param("pageSize"), Math.max(list.size(), 1));
        int from = Math.min(list.size(), Math.max(0, (num - 1) * size));
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int number(String s, int fallback) {
        try {
            int n = Integer.parseInt(s.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    /** The sum of the amounts with this status (all of them for null), as "0.00". */
    private static String sum(List<Income> items, String status) {
        BigDecimal total = BigDecimal.ZERO;
        for (Income i : items) {
            if (status == null || status.equals(i.status)) {
                total = total.add(new BigDecimal(i.amount));
            }
        }
        return total.setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
    }

    /** A full URL for a file this server serves; full URLs and "" are kept. */
    private String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return s.host() + "/files/" + name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Serves a small one-colour PNG under this name unless a file of that name exists. */
    private void addFile(String name) {
        if (name == null || !name.endsWith(".png") || s.state().files.containsKey(name)) {
            return;
        }
        s.state().files.put(name, png(name.hashCode()));
    }

    /** A 16x16 PNG in a colour made from seed. */
    static byte[] png(int seed) {
        try {
            int w = 16;
            byte[] rows = new byte[w * (1 + w * 3)];
            for (int y = 0, i = 0; y < w; y++) {
                rows[i++] = 0;
                for (int x = 0; x < w; x++) {
                    rows[i++] = (byte) (0x80 | seed);
                    rows[i++] = (byte) (0x80 | seed >> 8);
                    rows[i++] = (byte) (0x80 | seed >> 16);
                }
            }
            ByteArrayOutputStream idat = new ByteArrayOutputStream();
            try (DeflaterOutputStream z = new DeflaterOutputStream(idat)) {
                z.write(rows);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(w).putInt(w).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
            chunk(out, "IDAT", idat.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] t = type.getBytes("US-ASCII");
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(t);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }
}
