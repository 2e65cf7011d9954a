package com.misaza.yiding.stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Base64;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import static com.misaza.yiding.stubserver.Req.obj;
import static com.misaza.yiding.stubserver.Req.str;

/**
 * Part of the stand-in for the shop's own server: the catalogue: home page, goods and their reviews, wishlist, search, categories, the goods-sharing feed (posts, tags, likes, comments, follows), reports and shares. Paths are HttpPath's, as written there.
 *
 * Products and masters come from catalogue.json (this group owns the product fields: images,
 * description, freight, options, views and likes); the home page, CMS pages, hot keywords, feed
 * tags, seed posts and seed product reviews from goods.json. The state below is public so tests and
 * the other groups can read it.
 *
 * Shared with other groups (looked up when a request comes, as they are built after this one):
 * - the cart is OrderRoutes': GET_CART_ID answers orders.cart(user).quote_id and ADD_TO_CART puts
 *   the line in with orders.addItem(quote, product id, qty, options), each option {label: the
 *   option's title, value: the chosen value's title}; the stock is orders.stock.
 * - product reviews from orders (orders.productReviews) are listed after the seed ones here.
 * - follows are MasterRoutes' (masters.following(user): author user ids as text); likes and
 *   comments on a post are told to its author with masters.addPraiseReview.
 * - /rest/YD/ds/list, /rest/YD/ds/categories, checkHosted and the follow PUT/DELETE are answered
 *   by MasterRoutes.
 */
public final class GoodsRoutes {

    /** A post of the goods-sharing feed (好物). */
    public static class Post {
        public String hw_id;
        public int user_id;
        /** The master whose work it shows, or "". */
        public String ds_id = "";
        public String time;
        public String content = "";
        /** Image file names, served under /files/. */
        public List<String> images = new ArrayList<>();
        public List<String> tags = new ArrayList<>();
        public Set<Integer> liked_by = new LinkedHashSet<>();
        /** Comments, oldest first. */
        public List<Comment> reviews = new ArrayList<>();
    }

    /** A comment on a post. */
    public static class Comment {
        public String review_id;
        public int user_id;
        public String detail;
        public String time;
        public Set<Integer> praised_by = new LinkedHashSet<>();
    }

    /** A seed review of a product (orders.productReviews holds the ones written since). */
    public static class ProductReview {
        public String product_id;
        public int user_id;
        public int star;
        public int qty;
        public String created_at;
        public String detail;
        public List<String> tags = new ArrayList<>();
        public List<String> images = new ArrayList<>();
    }

    /** A report of a product, post or master. */
    public static class Complaint {
        /** product, hw or dashi (ds). */
        public String category;
        public String id;
        /** The reason chosen. */
        public String type;
        public String content;
    }

    private final StubServer s;
    private final JsonObject catalogue = State.read("catalogue.json");
    private final JsonObject seed = State.read("goods.json");

    /** Feed posts, newest first. */
    public final List<Post> posts = new ArrayList<>();
    /** The feed's tags, in the order they were added. */
    public final List<String> hwTags = new ArrayList<>();
    /** User id -> the product ids the user has collected, in the order collected. */
    public final Map<Integer, Set<String>> wishlist = new HashMap<>();
    /** Product id -> views of its detail page. */
    public final Map<String, Integer> views = new HashMap<>();
    /** Search keyword -> times searched. */
    public final Map<String, Integer> keywords = new LinkedHashMap<>();
    public final List<ProductReview> productReviews = new ArrayList<>();
    public final List<Complaint> complaints = new ArrayList<>();
    /** Every share asked for: {user_id, type, id}. */
    public final List<Map<String, String>> shares = new ArrayList<>();
    private int nextHw;
    private int nextComment;
    private int nextImage = 1;

    GoodsRoutes(StubServer s) {
        this.s = s;
        final State st = s.state();
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            views.put(str(p, "id"), p.has("views_num") ? p.get("views_num").getAsInt() : 0);
            addFile(str(p, "image"));
            for (JsonElement i : array(p, "images")) {
                addFile(i.getAsString());
            }
        }
        for (JsonElement e : catalogue.getAsJsonArray("masters")) {
            addFile(str(e.getAsJsonObject(), "logo_pic"));
        }
        for (JsonElement e : seed.getAsJsonArray("icons")) {
            addFile(str(e.getAsJsonObject(), "icon"));
        }
        for (JsonElement e : seed.getAsJsonArray("banners")) {
            addFile(str(e.getAsJsonObject(), "image"));
        }
        for (JsonElement e : seed.getAsJsonArray("recommend")) {
            addFile(str(e.getAsJsonObject(), "image"));
        }
        for (JsonElement e : seed.getAsJsonArray("hot_keywords")) {
            keywords.put(str(e.getAsJsonObject(), "keyword"), e.getAsJsonObject().get("count").getAsInt());
        }
        for (JsonElement e : seed.getAsJsonArray("hw_tags")) {
            hwTags.add(e.getAsString());
        }
        for (JsonElement e : seed.getAsJsonArray("posts")) {
            Post p = StubServer.GSON.fromJson(e, Post.class);
            p.images.forEach(this::addFile);
            posts.add(p);
            nextHw = Math.max(nextHw, Integer.parseInt(p.hw_id));
            for (Comment c : p.reviews) {
                nextComment = Math.max(nextComment, Integer.parseInt(c.review_id));
            }
        }
        for (JsonElement e : seed.getAsJsonArray("product_reviews")) {
            ProductReview r = StubServer.GSON.fromJson(e, ProductReview.class);
            r.images.forEach(this::addFile);
            productReviews.add(r);
        }

        // ---- home page: five bare answers, no auth
        // HOME_ICON: [HomeIconMode {title, icon}].
        s.route("GET", "/rest/YD/home/icon/", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("icons")) {
                Map<String, Object> m = Reply.map("title", str(e.getAsJsonObject(), "title"));
                m.put("icon", url(str(e.getAsJsonObject(), "icon")));
                list.add(m);
            }
            return list;
        });
        // HOME_BANNER: HomeBannerMode {banners:[BannerMode {image, click_url}]}.
        s.route("GET", "/rest/YD/bannerSlider", req -> {
            JsonArray banners = seed.getAsJsonArray("banners").deepCopy();
            for (JsonElement e : banners) {
                JsonObject b = e.getAsJsonObject();
                b.addProperty("image", url(str(b, "image")));
                b.addProperty("click_url", s.host() + str(b, "click_url"));
            }
            Map<String, Object> m = Reply.map("slider_id", "1");
            m.put("title", "首页");
            m.put("banners", banners);
            return m;
        });
        // CURRENT_SELECTION: HomeMasterListMode {module_name, topic_name, cms_page_id, dashi[]}.
        s.route("GET", "/rest/YD/home/ds/periodfeatured/", req -> {
            JsonObject sel = seed.getAsJsonObject("selection");
            List<Object> dashi = new ArrayList<>();
            for (JsonElement e : sel.getAsJsonArray("ds_ids")) {
                JsonObject m = master(e.getAsString());
                Map<String, Object> d = Reply.map("ds_id", str(m, "ds_id"));
                d.put("name", str(m, "name"));
                d.put("avatar", url(str(m, "logo_pic")));
                dashi.add(d);
            }
            Map<String, Object> out = Reply.map("module_name", str(sel, "module_name"));
            out.put("topic_name", str(sel, "topic_name"));
            out.put("cms_page_id", str(sel, "cms_page_id"));
            out.put("dashi", dashi);
            return out;
        });
        // HOME_RECOMMEND: [HomeRecommendMode {sort, type, param, product_name, product_price, image}].
        s.route("GET", "/rest/YD/home/fixeddecoration/", req -> {
            List<Object> list = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("recommend")) {
                JsonObject r = e.getAsJsonObject();
                String type = str(r, "type");
                String param = str(r, "param");
                Map<String, Object> m = Reply.map("sort", str(r, "sort"));
                m.put("type", type);
                m.put("param", param);
                if (type.equals("product_id")) {
                    JsonObject p = product(param);
                    m.put("product_name", str(p, "name"));
                    m.put("product_price", "￥" + str(p, "price"));
                    m.put("image", url(str(p, "image")));
                } else if (type.equals("ds_id")) {
                    JsonObject d = master(param);
                    m.put("product_name", str(d, "name"));
                    m.put("product_price", str(d, "title"));
                    m.put("image", url(str(d, "logo_pic")));
                } else {
                    m.put("product_name", str(seed.getAsJsonObject("cms_pages").getAsJsonObject(param), "title"));
                    m.put("product_price", "");
                    m.put("image", url(str(r, "image")));
                }
                list.add(m);
            }
            return list;
        });
        // MASTER_PRODUCT_SELECTION: HomeMasterProductListMode {title, product[ProductMode]}.
        s.route("GET", "/rest/YD/home/dsproduct/", req -> {
            Map<String, Object> m = Reply.map("title", str(seed, "product_selection_title"));
            m.put("product", productList(allProducts()));
            return m;
        });
        // GET_STATIC_PAGE/{id}: BaseBean<[CMSPageMode {title, content}]>.
        s.routePrefix("GET", "/rest/YD/cmsPage/", req -> {
            JsonElement page = seed.getAsJsonObject("cms_pages").get(req.rest());
            if (page == null) {
                return Reply.fail("页面不存在");
            }
            List<Object> list = new ArrayList<>();
            list.add(page);
            return Reply.ok(list);
        });

        // ---- product detail
        // GOODS_DETAILS/{id}: BaseBean<GoodsDetailsMode>; is_wishlist for the token's user.
        s.routePrefix("GET", "/rest/YD/product/", req -> {
            JsonObject p = product(req.rest());
            if (p == null) {
                return Reply.fail("商品不存在");
            }
            String id = str(p, "id");
            views.merge(id, 1, Integer::sum);
            User u = req.userOrNull();
            return Reply.ok(details(p, u != null && wishlist(u.id).contains(id)));
        });
        // GET_COMMENTS ?productId&pageNum&pageSize: BaseBean<[CommentMode]>, newest first.
        s.route("GET", "/rest/V1/review/list/", req -> {
            JsonObject p = product(req.param("productId"));
            if (p == null) {
                return Reply.fail("商品不存在");
            }
            return Reply.ok(page(reviews(str(p, "id")), req));
        });
        // GET_PRODUCT_TAG/{id}: BaseBean<[TagMode {name}]>, the tags of the product's reviews.
        s.routePrefix("GET", "/rest/V1/review/tags/list/", req -> {
            JsonObject p = product(req.rest());
            if (p == null) {
                return Reply.fail("商品不存在");
            }
            Set<String> names = new LinkedHashSet<>();
            for (Map<String, Object> r : reviews(str(p, "id"))) {
                names.addAll(strings(r.get("tag")));
            }
            List<Object> tags = new ArrayList<>();
            for (String n : names) {
                tags.add(Reply.map("name", n));
            }
            return Reply.ok(tags);
        });

        // ---- wishlist
        // COLLECT/add/{id}
        s.routePrefix("PUT", "/rest/V1/iwishlist/product/add/", req -> {
            User u = req.user();
            JsonObject p = product(req.rest());
            if (p == null) {
                return Reply.fail("商品不存在");
            } else if (!wishlist(u.id).add(str(p, "id"))) {
                return Reply.fail("您已经收藏过了");
            }
            return Reply.ok("收藏成功", null);
        });
        // COLLECT/delete/{id}
        s.routePrefix("DELETE", "/rest/V1/iwishlist/product/delete/", req -> {
            User u = req.user();
            if (!wishlist(u.id).remove(req.rest())) {
                return Reply.fail("您还没有收藏该商品");
            }
            return Reply.ok("已取消收藏", null);
        });
        // COLLECT_LIST: BaseBean<[CollectListBean {product, ds_logo_pic, ds_name, wishlist_item_id}]>, newest first.
        s.route("GET", "/rest/V1/iwishlist/product/items", req -> {
            User u = req.user();
            List<Object> list = new ArrayList<>();
            for (String id : wishlist(u.id)) {
                JsonObject p = product(id);
                JsonObject m = master(str(p, "ds_id"));
                Map<String, Object> item = Reply.map("product", productItem(p));
                item.put("ds_logo_pic", url(str(m, "logo_pic")));
                item.put("ds_name", str(m, "name"));
                item.put("wishlist_item_id", u.id + "-" + id);
                list.add(0, item);
            }
            return Reply.ok(list);
        });

        // ---- cart (OrderRoutes keeps it)
        // GET_CART_ID: BaseBean<CartIdMode {quote_id}> of the user's cart.
        s.route("POST", "/rest/V1/carts/mine/", req -> Reply.ok(Reply.map("quote_id", s.orders.cart(req.user().id).quote_id)));
        // ADD_TO_CART: AddCartReqMode {cartItem:{qty, sku, quote_id, product_option?}}.
        s.route("POST", "/rest/V1/carts/mine/items", req -> {
            User u = req.user();
            JsonObject item = obj(req.json(), "cartItem");
            OrderRoutes.Quote q = s.orders.cart(u.id);
            JsonObject p = product(str(item, "sku"));
            int qty = item.has("qty") ? item.get("qty").getAsInt() : 0;
            if (!q.quote_id.equals(str(item, "quote_id"))) {
                return Reply.fail("购物车不存在");
            } else if (p == null) {
                return Reply.fail("商品不存在");
            } else if (qty < 1) {
                return Reply.fail("商品数量不能小于1");
            }
            Map<String, String> chosen = new HashMap<>();
            for (JsonElement e : array(obj(obj(item, "product_option"), "extension_attributes"), "custom_options")) {
                chosen.put(str(e.getAsJsonObject(), "option_id"), str(e.getAsJsonObject(), "option_value"));
            }
            List<Map<String, String>> options = new ArrayList<>();
            double extra = 0;
            for (JsonElement e : array(p, "option")) {
                JsonObject o = e.getAsJsonObject();
                JsonObject value = null;
                for (JsonElement v : array(o, "value")) {
                    if (str(v.getAsJsonObject(), "option_type_id").equals(chosen.get(str(o, "option_id")))) {
                        value = v.getAsJsonObject();
                    }
                }
                if (value == null) {
                    return Reply.fail("请选择" + str(o, "title"));
                }
                Map<String, String> option = new LinkedHashMap<>();
                option.put("label", str(o, "title"));
                option.put("value", str(value, "title"));
                options.add(option);
                extra += Double.parseDouble(str(value, "price"));
            }
            int inCart = 0;
            for (OrderRoutes.CartItem i : q.items) {
                if (i.product_id.equals(str(p, "id"))) {
                    inCart += i.qty;
                }
            }
            if (inCart + qty > stock(str(p, "id"))) {
                return Reply.fail("库存不足");
            }
            s.orders.addItem(q, str(p, "id"), qty, options).extra = extra;
            return Reply.ok("加入购物车成功", null);
        });

        // ---- share and report
        // GET_SHARE: ShareReqMode {id, type: product | hw | ds} -> BaseBean<ShareMode>.
        s.route("POST", "/rest/YD/customer/share", req -> {
            User u = req.user();
            JsonObject b = req.json();
            String type = str(b, "type");
            String id = str(b, "id");
            Map<String, Object> share = share(type, id);
            if (share == null) {
                return Reply.fail("分享内容不存在");
            }
            Map<String, String> record = new LinkedHashMap<>();
            record.put("user_id", String.valueOf(u.id));
            record.put("type", type);
            record.put("id", id);
            shares.add(record);
            return Reply.ok(share);
        });
        // COMPLAINT: ComplaintReqMode {type: the reason, content, id, category}.
        s.route("POST", "/rest/YD/reportcomplaint", req -> {
            req.user();
            Complaint c = req.json(Complaint.class);
            String category = c.category == null ? "" : c.category;
            boolean exists = category.equals("product") ? product(c.id) != null
                    : category.equals("hw") ? post(c.id) != null
                    : (category.equals("dashi") || category.equals("ds")) && master(c.id) != null;
            if (!exists) {
                return Reply.fail("举报对象不存在");
            } else if (c.type == null || c.type.trim().isEmpty()) {
                return Reply.fail("请选择举报原因");
            }
            complaints.add(c);
            return Reply.ok("举报成功，我们会尽快处理", null);
        });

        // ---- search
        // GET_HOT_KEYWORDS ?top: BaseBean<[String]>, the most searched first.
        s.route("GET", "/rest/YD/search/popularity", req -> {
            List<String> list = new ArrayList<>(keywords.keySet());
            list.sort(Comparator.comparing((String k) -> -keywords.get(k)));
            int top = number(req.param("top"), list.size());
            return Reply.ok(new ArrayList<>(list.subList(0, Math.min(top, list.size()))));
        });
        // SEARCH_PRODUCTS ?queryText&pageNum&pageSize: BaseBean<[ProductMode]>.
        s.route("GET", "/rest/YD/search/product", req -> {
            String text = req.param("queryText").trim();
            if (text.isEmpty()) {
                return Reply.fail("关键词不能为空");
            }
            keywords.merge(text, 1, Integer::sum);
            List<JsonObject> found = new ArrayList<>();
            for (JsonObject p : allProducts()) {
                JsonObject m = master(str(p, "ds_id"));
                if (contains(text, str(p, "name"), str(p, "short_description"), str(p, "type"), str(m, "name"), str(m, "category"))) {
                    found.add(p);
                }
            }
            return Reply.ok(page(productList(found), req));
        });
        // SEARCH_MASTER ?queryText&pageNum&pageSize: BaseBean<[MasterCategoryListMode]>.
        s.route("GET", "/rest/YD/search/ds", req -> {
            String text = req.param("queryText").trim();
            if (text.isEmpty()) {
                return Reply.fail("关键词不能为空");
            }
            List<Object> found = new ArrayList<>();
            for (JsonElement e : catalogue.getAsJsonArray("masters")) {
                JsonObject m = e.getAsJsonObject();
                if (contains(text, str(m, "name"), str(m, "title"), str(m, "category"), str(m, "description"))) {
                    found.add(masterItem(m));
                }
            }
            return Reply.ok(page(found, req));
        });

        // ---- discover
        // GET_GOODS_CATEGORY_LIST ?categoryId&productListOrder (field)&productListDir (asc|desc)&pageNum&pageSize:
        // a bare [ProductMode]. No field sorts by price; no direction means desc.
        s.route("GET", "/rest/YD/product/list", req -> {
            String category = req.param("categoryId");
            String field = req.param("productListOrder");
            boolean asc = req.param("productListDir").equals("asc");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject p : allProducts()) {
                if (category.isEmpty() || category.equals(str(master(str(p, "ds_id")), "category_id"))) {
                    list.add(p);
                }
            }
            Comparator<JsonObject> order;
            if (field.equals("like_num")) {
                order = Comparator.comparingInt(this::likeNum);
            } else if (field.equals("most_viewed")) {
                order = Comparator.comparingInt(p -> views.getOrDefault(str(p, "id"), 0));
            } else if (field.equals("created_at")) {
                order = Comparator.comparing(p -> str(p, "created_at"));
            } else {
                order = Comparator.comparingDouble(p -> Double.parseDouble(str(p, "price")));
            }
            list.sort(asc ? order : order.reversed());
            return page(productList(list), req);
        });

        // ---- the goods-sharing feed
        // GET_GOODS_LIST ?pageNum&pageSize: BaseBean<[GoodsMode]>, newest first; no login needed.
        s.route("GET", "/rest/YD/hwList", req -> Reply.ok(page(postList(posts, req.userOrNull()), req)));
        // GET_GOODS_FOCUS_LIST ?pageNum&pageSize: posts by the authors the user follows.
        s.route("GET", "/rest/YD/hw/wishlist/me", req -> {
            User u = req.user();
            Set<String> following = s.masters.following(u.id);
            List<Post> list = new ArrayList<>();
            for (Post p : posts) {
                if (following.contains(String.valueOf(p.user_id))) {
                    list.add(p);
                }
            }
            return Reply.ok(page(postList(list, u), req));
        });
        // GET_MY_LIKED_GOODS ?pageNum&pageSize: the posts the user has liked.
        s.route("GET", "/rest/YD/hw/liked/list", req -> {
            User u = req.user();
            List<Post> list = new ArrayList<>();
            for (Post p : posts) {
                if (p.liked_by.contains(u.id)) {
                    list.add(p);
                }
            }
            return Reply.ok(page(postList(list, u), req));
        });
        // MY_GOODS: the user's own posts.
        s.route("GET", "/rest/YD/hwList/me", req -> {
            User u = req.user();
            List<Post> list = new ArrayList<>();
            for (Post p : posts) {
                if (p.user_id == u.id) {
                    list.add(p);
                }
            }
            return Reply.ok(postList(list, u));
        });
        // GET_AUTHOR_FOCUS_LIST: BaseBean<[GoodsAuthorMode {hw_user_id, name, tag, avatar}]>.
        s.route("GET", "/rest/YD/hw/wishlist/subscriber/", req -> {
            User u = req.user();
            List<Object> list = new ArrayList<>();
            for (String id : s.masters.following(u.id)) {
                User author = userOf(id);
                int count = 0;
                for (Post p : posts) {
                    count += author != null && p.user_id == author.id ? 1 : 0;
                }
                if (count > 0) {
                    Map<String, Object> a = Reply.map("hw_user_id", id);
                    a.put("name", author.firstname);
                    a.put("tag", "发布了" + count + "篇好物");
                    a.put("avatar", url(author.avatar));
                    list.add(a);
                }
            }
            return Reply.ok(list);
        });
        // PUBLISH_GOODS_DETAILS ?hwId: BaseBean<GoodsMode>.
        s.route("GET", "/rest/YD/hw/view", req -> {
            Post p = post(req.param("hwId"));
            if (p == null) {
                return Reply.fail("好物不存在");
            }
            return Reply.ok(postJson(p, req.userOrNull()));
        });
        // SUPPORT_GOODS ?liked=up|down&hwId
        s.route("GET", "/rest/YD/hw/liked/", req -> {
            User u = req.user();
            Post p = post(req.param("hwId"));
            String liked = req.param("liked");
            if (p == null) {
                return Reply.fail("好物不存在");
            } else if (liked.equals("up")) {
                if (!p.liked_by.add(u.id)) {
                    return Reply.fail("您已经点过赞了");
                }
                if (p.user_id != u.id) {
                    s.masters.addPraiseReview(p.user_id, u, p.hw_id, p.content, first(p.images), "");
                }
                return Reply.ok("点赞成功", null);
            } else if (liked.equals("down")) {
                if (!p.liked_by.remove(u.id)) {
                    return Reply.fail("您还没有点赞");
                }
                return Reply.ok("已取消点赞", null);
            }
            return Reply.fail("参数错误");
        });
        // REVIEW_GOODS: ReviewGoodsReqMode {detail, hwId}.
        s.route("POST", "/rest/YD/hw/review/post", req -> {
            User u = req.user();
            JsonObject b = req.json();
            Post p = post(str(b, "hwId"));
            String detail = str(b, "detail").trim();
            if (p == null) {
                return Reply.fail("好物不存在");
            } else if (detail.isEmpty()) {
                return Reply.fail("评论内容不能为空");
            }
            Comment c = new Comment();
            c.review_id = String.valueOf(++nextComment);
            c.user_id = u.id;
            c.detail = detail;
            c.time = now();
            p.reviews.add(c);
            if (p.user_id != u.id) {
                s.masters.addPraiseReview(p.user_id, u, p.hw_id, p.content, first(p.images), detail);
            }
            return Reply.ok("评论成功", null);
        });
        // SUPPORT_REVIEW ?reviewId: praise a comment.
        s.route("GET", "/rest/YD/hw/review/praise/", req -> {
            User u = req.user();
            for (Post p : posts) {
                for (Comment c : p.reviews) {
                    if (c.review_id.equals(req.param("reviewId"))) {
                        if (!c.praised_by.add(u.id)) {
                            return Reply.fail("您已经赞过了");
                        }
                        return Reply.ok("点赞成功", null);
                    }
                }
            }
            return Reply.fail("评论不存在");
        });
        // GET_GOODS_TAG: BaseBean<[TagMode {name}]>.
        s.route("GET", "/rest/YD/hw/tagList", req -> {
            req.user();
            List<Object> list = new ArrayList<>();
            for (String t : hwTags) {
                list.add(Reply.map("name", t));
            }
            return Reply.ok(list);
        });
        // ADD_GOODS_TAG ?tagName
        s.route("GET", "/rest/YD/hw/tag", req -> {
            req.user();
            String name = req.param("tagName").trim();
            if (name.isEmpty()) {
                return Reply.fail("标签名不能为空");
            } else if (hwTags.contains(name)) {
                return Reply.fail("标签已存在");
            }
            hwTags.add(name);
            return Reply.ok("添加成功", Reply.map("name", name));
        });
        // PUBLISH_GOODS_DETAIL: PublishGoodsReqMode {tag[], content, image[{type, base64EncodedData, name}], dsId?}.
        s.route("POST", "/rest/YD/hw/me", req -> {
            User u = req.user();
            Post p = new Post();
            Object error = fill(p, req.json());
            if (error != null) {
                return error;
            }
            p.hw_id = String.valueOf(++nextHw);
            p.user_id = u.id;
            p.time = now();
            posts.add(0, p);
            return Reply.ok("发布成功", Reply.map("quote_id", p.hw_id));
        });
        // PUBLISH_GOODS_DETAIL/{hw_id}: edit one's own post.
        s.routePrefix("PUT", "/rest/YD/hw/me/", req -> {
            User u = req.user();
            Post old = post(req.rest());
            if (old == null || old.user_id != u.id) {
                return Reply.fail("好物不存在");
            }
            Post p = new Post();
            Object error = fill(p, req.json());
            if (error != null) {
                return error;
            }
            old.content = p.content;
            old.tags = p.tags;
            old.images = p.images;
            old.ds_id = p.ds_id;
            return Reply.ok("修改成功", Reply.map("quote_id", old.hw_id));
        });
        // DELETE_GOODS/{hw_id}
        s.routePrefix("DELETE", "/rest/YD/hw/delete/", req -> {
            User u = req.user();
            Post p = post(req.rest());
            if (p == null) {
                return Reply.fail("好物不存在");
            } else if (p.user_id != u.id) {
                return Reply.fail("只能删除自己发布的好物");
            }
            posts.remove(p);
            return Reply.ok("删除成功", null);
        });
    }

    // ---- for the other route groups and the tests

    /** The catalogue's product with this id or sku, or null. */
    public JsonObject product(String idOrSku) {
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            JsonObject p = e.getAsJsonObject();
            if (!idOrSku.isEmpty() && (str(p, "id").equals(idOrSku) || str(p, "sku").equals(idOrSku))) {
                return p;
            }
        }
        return null;
    }

    /** The feed post with this id, or null. */
    public Post post(String hwId) {
        for (Post p : posts) {
            if (p.hw_id.equals(hwId)) {
                return p;
            }
        }
        return null;
    }

    /** The product ids the user has collected (live set). */
    public Set<String> wishlist(int userId) {
        return wishlist.computeIfAbsent(userId, k -> new LinkedHashSet<>());
    }

    // ---- helpers

    private List<JsonObject> allProducts() {
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement e : catalogue.getAsJsonArray("products")) {
            list.add(e.getAsJsonObject());
        }
        return list;
    }

    private JsonObject master(String dsId) {
        for (JsonElement e : catalogue.getAsJsonArray("masters")) {
            if (str(e.getAsJsonObject(), "ds_id").equals(dsId)) {
                return e.getAsJsonObject();
            }
        }
        return null;
    }

    private int stock(String productId) {
        Integer n = s.orders.stock.get(productId);
        return n == null ? 0 : n;
    }

    /** Collections, on top of the catalogue's likes. */
    private int likeNum(JsonObject p) {
        int n = p.has("like_num") ? p.get("like_num").getAsInt() : 0;
        for (Set<String> ids : wishlist.values()) {
            n += ids.contains(str(p, "id")) ? 1 : 0;
        }
        return n;
    }

    /** ProductMode. */
    private Map<String, Object> productItem(JsonObject p) {
        JsonObject m = master(str(p, "ds_id"));
        int stock = stock(str(p, "id"));
        Map<String, Object> o = Reply.map("id", str(p, "id"));
        o.put("name", str(p, "name"));
        o.put("product_name", str(p, "name"));
        o.put("price", str(p, "price"));
        o.put("image", url(str(p, "image")));
        o.put("logo_pic", url(str(m, "logo_pic")));
        o.put("ds_name", str(m, "name"));
        o.put("type", str(p, "type"));
        o.put("qty", stock);
        o.put("status", 1);
        o.put("is_in_stock", stock > 0 ? "1" : "0");
        o.put("short_description", str(p, "short_description"));
        return o;
    }

    private List<Object> productList(List<JsonObject> products) {
        List<Object> list = new ArrayList<>();
        for (JsonObject p : products) {
            list.add(productItem(p));
        }
        return list;
    }

    /** GoodsDetailsMode. */
    private Map<String, Object> details(JsonObject p, boolean collected) {
        JsonObject m = master(str(p, "ds_id"));
        double price = Double.parseDouble(str(p, "price"));
        double min = price;
        double max = price;
        for (JsonElement e : array(p, "option")) {
            double low = Double.MAX_VALUE;
            double high = 0;
            for (JsonElement v : array(e.getAsJsonObject(), "value")) {
                double extra = Double.parseDouble(str(v.getAsJsonObject(), "price"));
                low = Math.min(low, extra);
                high = Math.max(high, extra);
            }
            min += low == Double.MAX_VALUE ? 0 : low;
            max += high;
        }
        List<Object> images = new ArrayList<>();
        for (JsonElement i : array(p, "images")) {
            images.add(Reply.map("file", url(i.getAsString())));
        }
        Map<String, Object> d = Reply.map("id", str(p, "id"));
        d.put("sku", str(p, "sku"));
        d.put("name", str(p, "name"));
        d.put("price", str(p, "price"));
        d.put("is_customized", array(p, "option").size() > 0 ? 1 : 0);
        d.put("min_price", money(min));
        d.put("max_price", money(max));
        d.put("type", str(p, "type"));
        d.put("freight", str(p, "freight"));
        d.put("views_num", String.valueOf(views.getOrDefault(str(p, "id"), 0)));
        d.put("qty", stock(str(p, "id")));
        d.put("short_description", str(p, "short_description"));
        d.put("description", str(p, "description"));
        d.put("address", str(m, "address"));
        d.put("is_wishlist", collected);
        d.put("ds_id", str(m, "ds_id"));
        d.put("ds_name", str(m, "name"));
        d.put("ds_avatar", url(str(m, "logo_pic")));
        d.put("ds_title", str(m, "title"));
        d.put("ds_introduction", str(m, "description"));
        d.put("ds_category", str(m, "category"));
        d.put("images", images);
        d.put("option", array(p, "option"));
        return d;
    }

    /**
     * The product's reviews as CommentMode (with the keys of MasterReviewMode.ReviewBean too),
     * newest first: the seed ones and those written from orders.
     */
    private List<Map<String, Object>> reviews(String productId) {
        List<Map<String, Object>> list = new ArrayList<>();
        for (ProductReview r : productReviews) {
            if (r.product_id.equals(productId)) {
                list.add(review(s.state().users.get(r.user_id), r.star, r.qty, r.created_at, r.detail, r.tags, r.images, productId));
            }
        }
        for (OrderRoutes.Review r : s.orders.productReviews) {
            if (r.product_id.equals(productId)) {
                int qty = 0;
                OrderRoutes.Order o = s.orders.orders.get(r.order_id);
                if (o != null) {
                    for (OrderRoutes.Line l : o.items) {
                        qty += l.product_id.equals(productId) ? l.qty : 0;
                    }
                }
                int star = 5;
                if (!r.ratings.isEmpty()) {
                    int sum = 0;
                    for (int v : r.ratings.values()) {
                        sum += v;
                    }
                    star = Math.round((float) sum / r.ratings.size());
                }
                list.add(review(s.state().users.get(r.customer_id), star, qty, r.created_at, r.detail, r.tags, r.images, productId));
            }
        }
        list.sort(Comparator.comparing((Map<String, Object> r) -> String.valueOf(r.get("created_at"))).reversed());
        return list;
    }

    private Map<String, Object> review(User u, int star, int qty, String createdAt, String detail,
                                       List<String> tags, List<String> images, String productId) {
        List<String> urls = new ArrayList<>();
        for (String i : images) {
            urls.add(url(i));
        }
        Map<String, Object> data = Reply.map("qty", qty);
        data.put("product_name", str(product(productId), "name"));
        Map<String, Object> r = Reply.map("customer_name", u == null ? "" : u.firstname);
        r.put("avatar", u == null ? "" : url(u.avatar));
        r.put("star", star);
        r.put("created_at", createdAt);
        r.put("detail", detail);
        r.put("review", detail);
        r.put("review_image", urls);
        r.put("image", urls);
        r.put("tag", new ArrayList<>(tags));
        r.put("from", "");
        r.put("product_data", data);
        return r;
    }

    /** ShareMode, or null when there is nothing of that type and id. */
    private Map<String, Object> share(String type, String id) {
        String title;
        String content;
        String key;
        List<String> images = new ArrayList<>();
        if (type.equals("product") && product(id) != null) {
            JsonObject p = product(id);
            title = str(p, "name");
            content = str(p, "short_description");
            key = "goods";
            for (JsonElement i : array(p, "images")) {
                images.add(url(i.getAsString()));
            }
        } else if (type.equals("hw") && post(id) != null) {
            Post p = post(id);
            User author = s.state().users.get(p.user_id);
            title = author.firstname + "的好物";
            content = p.content;
            key = "hw";
            for (String i : p.images) {
                images.add(url(i));
            }
        } else if ((type.equals("ds") || type.equals("dashi")) && master(id) != null) {
            JsonObject m = master(id);
            title = str(m, "name") + " · " + str(m, "title");
            content = str(m, "description");
            key = "master";
            images.add(url(str(m, "logo_pic")));
        } else {
            return null;
        }
        Map<String, Object> share = Reply.map("title", title);
        share.put("content", content);
        share.put("android_url", s.host() + "/h5/share?app=yiding&inapp=true&" + key + "=" + id);
        share.put("image", images);
        return share;
    }

    /** MasterCategoryListMode. */
    private Map<String, Object> masterItem(JsonObject m) {
        Map<String, Object> o = Reply.map("ds_id", str(m, "ds_id"));
        o.put("name", str(m, "name"));
        o.put("logo_pic", url(str(m, "logo_pic")));
        o.put("title", str(m, "title"));
        o.put("description", str(m, "description"));
        o.put("category", str(m, "category"));
        o.put("address", str(m, "address"));
        return o;
    }

    private List<Object> postList(List<Post> list, User viewer) {
        List<Object> out = new ArrayList<>();
        for (Post p : list) {
            out.add(postJson(p, viewer));
        }
        return out;
    }

    /** GoodsMode, as the viewer (null when logged out) sees it. */
    private Map<String, Object> postJson(Post p, User viewer) {
        User author = s.state().users.get(p.user_id);
        List<String> images = new ArrayList<>();
        for (String i : p.images) {
            images.add(url(i));
        }
        List<Object> reviews = new ArrayList<>();
        for (Comment c : p.reviews) {
            User from = s.state().users.get(c.user_id);
            Map<String, Object> r = Reply.map("review_id", c.review_id);
            r.put("name", from.firstname);
            r.put("avatar", url(from.avatar));
            r.put("detail", c.detail);
            r.put("time", c.time);
            r.put("praise_num", c.praised_by.size());
            r.put("is_praised", viewer != null && c.praised_by.contains(viewer.id));
            reviews.add(r);
        }
        Map<String, Object> o = Reply.map("hw_id", p.hw_id);
        o.put("hw_user_id", String.valueOf(p.user_id));
        o.put("name", author.firstname);
        o.put("avatar", url(author.avatar));
        o.put("time", p.time);
        o.put("content", p.content);
        o.put("image", images);
        o.put("tag", new ArrayList<>(p.tags));
        o.put("liked", String.valueOf(p.liked_by.size()));
        o.put("is_liked", viewer != null && p.liked_by.contains(viewer.id));
        o.put("is_wishlist", viewer != null && s.masters.following(viewer.id).contains(String.valueOf(p.user_id)));
        o.put("review_num", String.valueOf(p.reviews.size()));
        o.put("review_content", reviews);
        JsonObject m = master(p.ds_id);
        if (m != null) {
            Map<String, Object> ds = Reply.map("ds_id", str(m, "ds_id"));
            ds.put("logo_pic", url(str(m, "logo_pic")));
            ds.put("name", str(m, "name"));
            ds.put("title", str(m, "title"));
            ds.put("category", str(m, "category"));
            ds.put("address", str(m, "address"));
            ds.put("ds_description", str(m, "description"));
            o.put("ds", ds);
        }
        return o;
    }

    /** Fills a post from a PublishGoodsReqMode; a failure reply when the body breaks a rule. */
    private Object fill(Post p, JsonObject b) {
        for (JsonElement t : array(b, "tag")) {
            if (!t.getAsString().trim().isEmpty()) {
                p.tags.add(t.getAsString().trim());
            }
        }
        if (p.tags.isEmpty()) {
            return Reply.fail("请至少选择一个标签");
        } else if (array(b, "image").size() == 0) {
            return Reply.fail("请添加至少一张图片");
        } else if (!str(b, "dsId").isEmpty() && master(str(b, "dsId")) == null) {
            return Reply.fail("大师不存在");
        }
        for (JsonElement e : array(b, "image")) {
            byte[] bytes;
            try {
                bytes = Base64.getMimeDecoder().decode(str(e.getAsJsonObject(), "base64EncodedData"));
            } catch (IllegalArgumentException x) {
                bytes = new byte[0];
            }
            if (bytes.length == 0) {
                return Reply.fail("图片数据无效");
            }
            String name = "hw_upload" + (nextImage++) + ".jpg";
            s.state().files.put(name, bytes);
            p.images.add(name);
        }
        p.content = str(b, "content");
        p.ds_id = str(b, "dsId");
        return null;
    }

    /** The user an author id names, or null. */
    private User userOf(String id) {
        try {
            return s.state().users.get(Integer.parseInt(id));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static boolean contains(String text, String... fields) {
        for (String f : fields) {
            if (f.contains(text)) {
                return true;
            }
        }
        return false;
    }

    @SuppressWarnings("unchecked")
    private static List<String> strings(Object o) {
        return o instanceof List ? (List<String>) o : new ArrayList<String>();
    }

    private static JsonArray array(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private static String first(List<String> list) {
        return list.isEmpty() ? "" : list.get(0);
    }

    private static String money(double d) {
        return String.format(Locale.US, "%.2f", d);
    }

    private String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return s.host() + "/files/" + name;
    }

    private static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
    }

    /** Serves a small PNG under this name unless a file of that name exists. */
    private void addFile(String name) {
        if (name != null && name.endsWith(".png") && !s.state().files.containsKey(name)) {
            s.state().files.put(name, MasterRoutes.png(name.hashCode()));
        }
    }

    /** The pageNum-th page (from 1) of pageSize items; both default to the whole list. */
    private static <T> List<T> page(List<T> list, Req req) {
        int num = number(req.param("pageNum"), 1);
        int size = number(req.param("pageSize"), Math.max(list.size(), 1));
        int from = Math.min(list.size(), (num - 1) * size);
        return new ArrayList<>(list.subList(from, Math.min(list.size(), from + size)));
    }

    private static int number(String text, int fallback) {
        try {
            int n = Integer.parseInt(text.trim());
            return n > 0 ? n : fallback;
        } catch (NumberFormatException e) {
            return fallback;
        }
    }
}
