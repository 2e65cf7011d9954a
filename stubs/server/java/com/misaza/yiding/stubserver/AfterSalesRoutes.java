package com.misaza.yiding.stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Base64;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static com.misaza.yiding.stubserver.Req.obj;
import static com.misaza.yiding.stubserver.Req.str;

/**
 * Part of the stand-in for the shop's own server: after-sales: applications, their reasons, the master's handling of returns and the history. Paths are HttpPath's, as written there.
 *
 * A case moves 0 applied -> 1 declined, or 0 -> 2 agreed (the buyer sends the goods back to the
 * master's address) -> 3 sent back -> 4 refunded; 2 -> 4 is a refund without return. A buyer may
 * cancel a case still at 0, and apply again once a case is declined or cancelled. The reasons come
 * from aftersales.json; orders are OrderRoutes' (a received order, pending_review or complete, can
 * be applied for; an open case puts it at pending_rma, a declined or cancelled one puts it back, a
 * refund completes it) and return addresses AccountRoutes'. The state is public: tests seed cases
 * with apply and move them on with the step methods (all under the server's lock).
 */
public final class AfterSalesRoutes {

    /** One step of a case's history, in the shape of the app's ReturnProcesMode. */
    public static class Step {
        public String time;
        public List<String> content;
    }

    /** An after-sales case. */
    public static class Rma {
        public int id;
        public OrderRoutes.Order order;
        /** The order's status before the case put it at pending_rma. */
        public String orderStatus;
        public String amount;
        public String reason;
        public String info;
        /** Names of the photos the buyer sent, served under /files/. */
        public List<String> images = new ArrayList<>();
        /** 0 applied, 1 declined, 2 agreed, 3 sent back, 4 refunded. */
        public int status;
        public boolean cancelled;
        public String declineReason = "";
        /** The return address the master agreed with: firstname, telephone, street (2 lines). */
        public Map<String, Object> address;
        public String carrierTitle = "";
        public String carrierCode = "";
        public String carrierNumber = "";
        /** Oldest first. */
        public List<Step> history = new ArrayList<>();
    }

    static final String[] STATUS = {"待商家处理", "商家已拒绝", "待买家寄回", "待商家收货", "退款完成"};

    private final StubServer s;
    private final JsonObject seed = State.read("aftersales.json");

    /** Case id -> case, oldest first. */
    public final Map<Integer, Rma> rmas = new LinkedHashMap<>();

    AfterSalesRoutes(StubServer s) {
        this.s = s;

        // GET_AFTER_SALES_REASON: [ApplyReasonBean {id, content}].
        s.route("GET", "/rest/YD/ds/rma/reason", req -> {
            req.user();
            return Reply.ok(seed.get("reasons"));
        });

        // APPLY_AFTER_SALES: ApplyAfterSalesMode {order_id, refund_amount, reason_id,
        // additional_info, refundImages[{name, base64EncodedData, type}]}.
        s.route("POST", "/rest/YD/customer/rmas", req -> {
            User u = req.user();
            JsonObject b = req.json();
            OrderRoutes.Order o = s.orders.orders.get(str(b, "order_id"));
            if (o == null || o.customer_id != u.id || o.deleted) {
                return Reply.fail("订单不存在");
            }
            for (Rma r : rmas.values()) {
                if (r.order == o && !r.cancelled && r.status != 1) {
                    return Reply.fail(r.status == 4 ? "该订单已完成售后" : "该订单的售后申请正在处理中");
                }
            }
            if (!o.status.equals("pending_review") && !o.status.equals("complete")) {
                return Reply.fail("确认收货后才能申请售后");
            }
            String reason = reason(str(b, "reason_id"));
            if (reason == null) {
                return Reply.fail("请选择退换货原因");
            }
            BigDecimal amount = money(str(b, "refund_amount"));
            if (amount == null || amount.signum() <= 0) {
                return Reply.fail("请输入正确的金额");
            } else if (amount.compareTo(refundable(o)) > 0) {
                return Reply.fail("退款金额不能超过￥" + refundable(o).toPlainString());
            }
            List<byte[]> photos = new ArrayList<>();
            if (b.has("refundImages") && b.get("refundImages").isJsonArray()) {
                for (JsonElement e : b.getAsJsonArray("refundImages")) {
                    try {
                        photos.add(Base64.getMimeDecoder().decode(str(e.getAsJsonObject(), "base64EncodedData")));
                    } catch (IllegalArgumentException | IllegalStateException x) {
                        return Reply.fail("图片格式不正确");
                    }
                }
            }
            Rma r = apply(o, amount.toPlainString(), str(b, "reason_id"), str(b, "additional_info"));
            for (byte[] photo : photos) {
                String name = "rma" + r.id + "-" + (r.images.size() + 1) + ".jpg";
                s.state().files.put(name, photo);
                r.images.add(name);
            }
            return Reply.ok("申请已提交", null);
        });

        // GET_AFTER_SALES_LIST ?pageNum&pageSize: [AfterSalesListMode] of the buyer, newest first.
        s.route("GET", "/rest/YD/customer/rmas", req -> {
            User u = req.user();
            List<Object> list = new ArrayList<>();
            for (Rma r : newestFirst()) {
                if (r.order.customer_id == u.id) {
                    list.add(listItem(r));
                }
            }
            return Reply.ok(page(list, req));
        });

        // The master's list: the cases on the master's orders.
        s.route("GET", "/rest/YD/ds/rmas", req -> {
            String dsId = dsId(req.user());
            if (dsId == null) {
                return Reply.fail("只有大师才能处理售后");
            }
            List<Object> list = new ArrayList<>();
            for (Rma r : newestFirst()) {
                if (r.order.sellers().contains(dsId)) {
                    list.add(listItem(r));
                }
            }
            return Reply.ok(page(list, req));
        });

        // CUSTOM_AFTER_SALES_ORDER_DETAILS/{id}: AfterSalesOrderDetailsMode.
        s.routePrefix("GET", "/rest/YD/customer/rma/detail/", req -> {
            Rma r = buyers(req.user(), req.rest());
            if (r == null) {
                return Reply.fail("售后订单不存在");
            }
            Map<String, Object> d = Reply.map("rma_id", String.valueOf(r.id));
            d.put("order_id", r.order.order_id);
            d.put("current_status", r.status);
            d.put("decline_reason", r.declineReason);
            d.put("address", r.address);
            d.put("history", r.history);
            return Reply.ok(d);
        });

        // CANCEL_APPLY/{id}.
        s.routePrefix("DELETE", "/rest/YD/customer/rma/cencel/", req -> {
            Rma r = buyers(req.user(), req.rest());
            if (r == null) {
                return Reply.fail("售后订单不存在");
            } else if (r.status != 0) {
                return Reply.fail("商家已处理，不能撤销");
            }
            r.cancelled = true;
            r.order.status = r.orderStatus;
            return Reply.ok("已撤销申请", null);
        });

        // CUSTOM_COMMIT_SHIPPING: CustomCommitReqMode {rmaId, carrier{carrier_code, carrier_number,
        // carrier_title}}.
        s.route("POST", "/rest/YD/customer/rma/tracking", req -> {
            User u = req.user();
            JsonObject b = req.json();
            Rma r = buyers(u, str(b, "rmaId"));
            JsonObject c = obj(b, "carrier");
            if (r == null) {
                return Reply.fail("售后订单不存在");
            } else if (r.status != 2) {
                return Reply.fail("当前状态不能填写物流信息");
            } else if (str(c, "carrier_code").isEmpty() || str(c, "carrier_title").isEmpty()
                    || str(c, "carrier_number").trim().isEmpty()) {
                return Reply.fail("请完善物流信息");
            }
            sendBack(r, str(c, "carrier_title"), str(c, "carrier_code"), str(c, "carrier_number").trim());
            return Reply.ok("提交成功", null);
        });

        // MASTER_AFTER_ORDER_DETAILS/{id}: MasterReturnModel.
        s.routePrefix("GET", "/rest/YD/ds/rma/detail/", req -> {
            Rma r = masters(req.user(), req.rest());
            if (r == null) {
                return Reply.fail("售后订单不存在");
            }
            Map<String, Object> d = Reply.map("rma_id", String.valueOf(r.id));
            d.put("current_status", r.status);
            d.put("decline_reason", r.declineReason);
            List<String> images = new ArrayList<>();
            for (String name : r.images) {
                images.add(url(name));
            }
            d.put("images", images);
            Map<String, Object> rma = Reply.map("reason", r.reason);
            rma.put("additional_info", r.info);
            rma.put("price", r.amount);
            d.put("rma", rma);
            Map<String, Object> carrier = Reply.map("carrier_title", r.carrierTitle);
            carrier.put("carrier_code", r.carrierCode);
            carrier.put("carrier_number", r.carrierNumber);
            d.put("carrier", carrier);
            d.put("history", r.history);
            return Reply.ok(d);
        });

        // MASTER_AGREE_REJECT: MasterAgreeRejectMode {rmaId, address_id}, an address of the master's.
        s.route("POST", "/rest/YD/ds/rma/approve", req -> {
            User u = req.user();
            JsonObject b = req.json();
            Rma r = masters(u, str(b, "rmaId"));
            if (r == null) {
                return Reply.fail("售后订单不存在");
            } else if (r.status != 0) {
                return Reply.fail("该申请已处理");
            }
            AccountRoutes.Address a = s.account.address(u.id, str(b, "address_id"));
            if (a == null) {
                return Reply.fail("请选择退货地址");
            }
            approve(r, a.firstname, a.telephone, a.street);
            return Reply.ok("已同意退货申请", null);
        });

        // MASTER_REJECT: MasterRejectResonReqMode {rmaId, decline_reason}.
        s.route("POST", "/rest/YD/ds/rma/decline", req -> {
            JsonObject b = req.json();
            Rma r = masters(req.user(), str(b, "rmaId"));
            if (r == null) {
                return Reply.fail("售后订单不存在");
            } else if (r.status != 0) {
                return Reply.fail("该申请已处理");
            } else if (str(b, "decline_reason").trim().isEmpty()) {
                return Reply.fail("理由不能为空");
            }
            decline(r, str(b, "decline_reason").trim());
            return Reply.ok("已拒绝退货申请", null);
        });

        // REFOUNDS: RefoundsReqMode {rma_id}: refund without the goods coming back.
        s.route("POST", "/rest/YD/ds/rma/noreturn", req -> {
            Rma r = masters(req.user(), str(req.json(), "rma_id"));
            if (r == null) {
                return Reply.fail("售后订单不存在");
            } else if (r.status != 2) {
                return Reply.fail("当前状态不能直接退款");
            }
            refundWithoutReturn(r);
            return Reply.ok("退款成功", null);
        });

        // MASTER_RECIEVE: RefoundsReqMode {rma_id}: the goods came back; refund.
        s.route("POST", "/rest/YD/ds/rma/receive", req -> {
            Rma r = masters(req.user(), str(req.json(), "rma_id"));
            if (r == null) {
                return Reply.fail("售后订单不存在");
            } else if (r.status != 3) {
                return Reply.fail("买家还未寄回商品");
            }
            receive(r);
            return Reply.ok("已确认收货，退款成功", null);
        });
    }

    // ---- for the other route groups and the tests ----

    /** Opens a case (status 0) on the order, as an application does once its checks pass. */
    public Rma apply(OrderRoutes.Order o, String amount, String reasonId, String info) {
        synchronized (s) {
            Rma r = new Rma();
            for (int id : rmas.keySet()) {
                r.id = Math.max(r.id, id);
            }
            r.id++;
            r.order = o;
            r.orderStatus = o.status;
            o.status = "pending_rma";
            r.amount = new BigDecimal(amount).setScale(2, BigDecimal.ROUND_HALF_UP).toPlainString();
            r.reason = reason(reasonId);
            r.info = info;
            rmas.put(r.id, r);
            List<String> lines = new ArrayList<>(Arrays.asList("买家申请退货", "退货原因：" + r.reason, "退款金额：￥" + r.amount));
            if (!info.isEmpty()) {
                lines.add("补充说明：" + info);
            }
            step(r, lines);
            return r;
        }
    }

    public void decline(Rma r, String reason) {
        synchronized (s) {
            r.status = 1;
            r.declineReason = reason;
            r.order.status = r.orderStatus;
            step(r, Arrays.asList("商家拒绝了退货申请", "拒绝理由：" + reason));
        }
    }

    /** street: the address's two lines. */
    public void approve(Rma r, String firstname, String telephone, List<String> street) {
        synchronized (s) {
            r.status = 2;
            Map<String, Object> a = Reply.map("firstname", firstname);
            a.put("telephone", telephone);
            a.put("street", new ArrayList<>(street));
            r.address = a;
            step(r, Arrays.asList("商家同意退货，请将商品寄回",
                    "退货地址：" + firstname + " " + telephone + " " + String.join("", street)));
        }
    }

    public void sendBack(Rma r, String carrierTitle, String carrierCode, String number) {
        synchronized (s) {
            r.status = 3;
            r.carrierTitle = carrierTitle;
            r.carrierCode = carrierCode;
            r.carrierNumber = number;
            step(r, Arrays.asList("买家已寄回商品", carrierTitle + " " + number));
        }
    }

    public void refundWithoutReturn(Rma r) {
        synchronized (s) {
            refund(r, "商家同意仅退款，无需寄回商品");
        }
    }

    public void receive(Rma r) {
        synchronized (s) {
            refund(r, "商家已收到退货");
        }
    }

    // ---- helpers ----

    private void refund(Rma r, String title) {
        r.status = 4;
        r.order.status = "complete";
        step(r, Arrays.asList(title, "退款金额：￥" + r.amount));
    }

    private void step(Rma r, List<String> content) {
        Step st = new Step();
        st.time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).format(new Date());
        st.content = new ArrayList<>(content);
        r.history.add(st);
    }

    /** The reason's text, or null for an unknown id. */
    private String reason(String id) {
        for (JsonElement e : seed.getAsJsonArray("reasons")) {
            if (str(e.getAsJsonObject(), "id").equals(id)) {
                return str(e.getAsJsonObject(), "content");
            }
        }
        return null;
    }

    private Map<String, Object> listItem(Rma r) {
        Map<String, Object> m = Reply.map("rma_id", String.valueOf(r.id));
        m.put("total", r.amount);
        m.put("status", STATUS[r.status]);
        User customer = s.state().users.get(r.order.customer_id);
        m.put("customer", Reply.map("customer_name", customer == null ? "" : customer.firstname));
        List<String> sellers = r.order.sellers();
        JsonObject master = sellers.isEmpty() ? null : s.masters.master(sellers.get(0));
        Map<String, Object> seller = Reply.map("seller_name", master == null ? "" : str(master, "name"));
        seller.put("avatar", master == null ? "" : url(str(master, "logo_pic")));
        m.put("seller", seller);
        List<Object> items = new ArrayList<>();
        for (OrderRoutes.Line l : r.order.items) {
            Map<String, Object> i = Reply.map("name", l.name);
            i.put("image", url(l.image));
            i.put("price", l.price);
            i.put("qty", l.qty);
            items.add(i);
        }
        m.put("items", items);
        return m;
    }

    private List<Rma> newestFirst() {
        List<Rma> list = new ArrayList<>();
        for (Rma r : rmas.values()) {
            if (!r.cancelled) {
                list.add(0, r);
            }
        }
        return list;
    }

    /** The user's own open (not cancelled) case with this id, or null. */
    private Rma buyers(User u, String id) {
        Rma r = rma(id);
        return r != null && r.order.customer_id == u.id ? r : null;
    }

    /** A case on the orders of the master whose account is u, or null. */
    private Rma masters(User u, String id) {
        Rma r = rma(id);
        String dsId = dsId(u);
        return r != null && r.order.sellers().contains(dsId) ? r : null;
    }

    private Rma rma(String id) {
        try {
            Rma r = rmas.get(Integer.parseInt(id.trim()));
            return r == null || r.cancelled ? null : r;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** u's ds_id (a master's is its user id), or null when u is no master. */
    private String dsId(User u) {
        return s.masters.master(u) == null ? null : String.valueOf(u.id);
    }

    /** The most a case on the order may refund: its total less shipping. */
    private static BigDecimal refundable(OrderRoutes.Order o) {
        return BigDecimal.valueOf(o.total() - o.shipping).setScale(2, BigDecimal.ROUND_HALF_UP);
    }

    private static BigDecimal money(String s) {
        try {
            return new BigDecimal(s.trim()).setScale(2, BigDecimal.ROUND_HALF_UP);
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static <T> List<T> page(List<T> list, Req req) {
        int num = number(req.param("pageNum"), 1);
        int size = number(req.param("pageSize"), Math.max(list.size(), 1));
        int from = Math.min(list.size(), (num - 1) * size);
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

    /** A full URL for a file this server serves; full URLs and "" are kept. */
    private String url(String name) {
        if (name == null || name.isEmpty() || name.startsWith("http")) {
            return name == null ? "" : name;
        }
        return s.host() + "/files/" + name;
    }
}
