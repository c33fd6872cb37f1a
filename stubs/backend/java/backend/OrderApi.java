// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the orders.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.UUID;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: the orders. order/orderlist (the user's
 * orders, newest first, paged; field type = the tab: 0 all, 1 待支付 (status 21), 2 待使用 (30, 40),
 * 3 待评价 (50), 4 已完成 (51, 52), 5 已取消 (10, 22); bean MyOrderStateBean), order/orderdetail,
 * order/cancel (21 → 10, a reason needed), order/delete (10 or 51: hidden from the user),
 * order/comment and order/commentsubmit (one goods' review; when every goods has one, 50 → 51),
 * order/stores (where a goods' consumption code is taken: its merchant; a group goods' own verifystores) and Util/express
 * (the courier tracking service's stand-in: the steps of expresstraces for a tracking number).
 * Tables: orders {uid, merchid, ordersn, price, status, createtime, isverify, verifycode,
 * address {...}, goods [{goodsid, optionid, title, thumb, marketprice, optiontitle, total,
 * canrefund, comment?}], orderprice [{name, value}], log [{time, remark, type}], express,
 * expresscom, expresssn, userdeleted}, expresstraces {express, expresssn, list [{time, step}],
 * oldest first}; a review also goes to goodscomments (the goods' page).
 */
public final class OrderApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.user("order/orderlist", q -> {
            int tab = q.num("type", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : q.db.filter("orders", o -> i(o, "uid") == q.uid() && i(o, "userdeleted") != 1 && inTab(tab, i(o, "status")))) {
                list.add(listItem(q, o));
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> i(o.getAsJsonObject("order"), "createtime")).reversed());
            return ok(obj("list", q.page(list)));
        });
        r.user("order/orderdetail", q -> {
            JsonObject row = mine(q);
            if (row == null) return fail("订单不存在");
            JsonObject merch = q.db.find("merchs", i(row, "merchid"));
            JsonObject order = order(row);
            order.add("verifystores", verifyStores(q, i(row, "merchid")));
            return ok(obj("merchname", s(merch, "merchname"), "logo", s(merch, "logo"), "order", order));
        });
        r.user("order/cancel", q -> {
            JsonObject row = mine(q);
            if (row == null) return fail("订单不存在");
            if (i(row, "status") != 21) return fail("该订单不能取消");
            if (q.str("remark").trim().isEmpty()) return fail("请输入取消订单的原因");
            row.addProperty("status", 10);
            log(row, "订单已取消：" + q.str("remark").trim());
            return ok(new JsonObject(), "订单已取消");
        });
        r.user("order/delete", q -> {
            JsonObject row = mine(q);
            if (row == null) return fail("订单不存在");
            if (i(row, "status") != 10 && i(row, "status") != 51) return fail("该订单不能删除");
            row.addProperty("userdeleted", 1);
            return ok(new JsonObject(), "删除成功");
        });
        r.user("order/comment", q -> {
            JsonObject row = mine(q);
            if (row == null) return fail("订单不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : a(row, "goods")) {
                JsonObject g = copy(e.getAsJsonObject());
                g.addProperty("price", s(g, "marketprice"));
                g.addProperty("iscomment", g.has("comment") ? 1 : 0);
                if (!g.has("comment")) g.add("comment", obj("content", "", "level", 0, "createtime", 0, "isanonymous", 0, "images", new JsonArray()));
                list.add(g);
            }
            return ok(obj("list", arr(list)));
        });
        r.user("order/commentsubmit", OrderApi::comment);
        r.post("order/stores", q -> {
            JsonObject goods = q.db.find("goods", q.num("goodsid", 0));
            JsonObject group = goods == null ? q.db.find("groupgoods", q.num("goodsid", 0)) : null;
            if (group != null) {
                List<JsonElement> list = new ArrayList<>();
                a(group, "verifystores").forEach(list::add);
                return ok(obj("list", q.page(list)));
            }
            return ok(obj("list", q.page(stores(q, goods == null ? 0 : i(goods, "merchid")))));
        });
        r.post("Util/express", q -> {
            JsonObject trace = q.db.first("expresstraces", t -> s(t, "expresssn").equals(q.str("expresssn").trim())
                    && (q.str("express").isEmpty() || s(t, "express").equals(q.str("express"))));
            if (trace == null) return fail("暂无物流信息");
            List<JsonElement> steps = new ArrayList<>();
            a(trace, "list").forEach(steps::add);
            Collections.reverse(steps);
            return ok(obj("list", arr(steps)));
        });
    }

    /** One goods' review: v1 sends level, v2 the four ratings (their mean becomes level). */
    private static JsonObject comment(Req q) {
        JsonObject row = mine(q);
        if (row == null) return fail("订单不存在");
        if (i(row, "status") != 50) return fail("该订单不能评价");
        JsonObject c;
        try {
            c = new JsonParser().parse(q.str("comments")).getAsJsonObject();
        } catch (RuntimeException e) {
            return fail("评论内容有误");
        }
        if (s(c, "content").trim().isEmpty()) return fail("请输入你的评论");
        double level = d(c, "level") > 0 ? d(c, "level")
                : (d(c, "merchlevel") + d(c, "goodslevel") + d(c, "deliverlevel") + d(c, "servicelevel")) / 4;
        if (level <= 0) return fail("请给个评分");
        JsonObject goods = null;
        for (JsonElement e : a(row, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if (i(g, "goodsid") == i(c, "goodsid") && i(g, "optionid") == i(c, "optionid")) goods = g;
        }
        if (goods == null) return fail("商品不存在");
        if (goods.has("comment")) return fail("该商品已评价");
        JsonObject review = obj("content", s(c, "content").trim(), "level", (int) Math.round(level), "createtime", now(),
                "isanonymous", i(c, "isanonymous"), "images", a(c, "thumbs"), "nickname", s(q.user, "nickname"), "headimgurl", s(q.user, "avatar"));
        goods.add("comment", review);
        JsonObject shown = copy(review);
        shown.addProperty("goodsid", i(goods, "goodsid"));
        shown.addProperty("uid", q.uid());
        q.db.insert("goodscomments", shown);
        boolean all = true;
        for (JsonElement e : a(row, "goods")) all &= e.getAsJsonObject().has("comment");
        if (all) {
            row.addProperty("status", 51);
            log(row, "已评价");
        }
        return ok(new JsonObject(), "评论成功");
    }

    private static boolean inTab(int tab, int status) {
        switch (tab) {
            case 1: return status == 21;
            case 2: return status == 30 || status == 40;
            case 3: return status == 50;
            case 4: return status == 51 || status == 52;
            case 5: return status == 10 || status == 22;
            default: return true;
        }
    }

    /** The signed-in user's order named by the orderid field (not deleted), or null. */
    static JsonObject mine(Req q) {
        JsonObject row = q.db.find("orders", q.num("orderid", 0));
        return row != null && i(row, "uid") == q.uid() && i(row, "userdeleted") != 1 ? row : null;
    }

    /** Adds a line to the order's log. */
    static void log(JsonObject row, String remark) {
        JsonArray log = a(row, "log");
        log.add(obj("time", now(), "remark", remark, "type", log.size() + 1));
        row.add("log", log);
    }

    /** The stores that take a merchant's consumption codes (bean Store): the merchant itself, as order/confirm shows it. */
    public static List<JsonObject> stores(Req q, int merchid) {
        List<JsonObject> list = new ArrayList<>();
        JsonObject m = q.db.find("merchs", merchid);
        if (m != null) list.add(obj("id", merchid, "storename", s(m, "merchname"), "logo", s(m, "logo"), "address", s(m, "address"), "mobile", s(m, "mobile")));
        return list;
    }

    /** VerifyStore {total, list} of a merchant. */
    public static JsonObject verifyStores(Req q, int merchid) {
        List<JsonObject> list = stores(q, merchid);
        return obj("total", list.size(), "list", arr(list));
    }

    /** An order row in the list (MyOrderStateBean): id, merchname, logo, order. */
    public static JsonObject listItem(Req q, JsonObject row) {
        JsonObject merch = q.db.find("merchs", i(row, "merchid"));
        return obj("id", i(row, "id"), "merchname", s(merch, "merchname"), "logo", s(merch, "logo"), "order", order(row));
    }

    /** The order as the app reads it (bean Order): with statusstr and goodstotal. */
    public static JsonObject order(JsonObject row) {
        JsonObject o = copy(row);
        int total = 0;
        for (JsonElement g : a(row, "goods")) total += i(g.getAsJsonObject(), "total");
        o.addProperty("goodstotal", total);
        o.addProperty("statusstr", statusText(i(row, "status")));
        return o;
    }

    public static String statusText(int status) {
        switch (status) {
            case 10: return "已取消";
            case 21: return "待支付";
            case 22: return "支付超时";
            case 30: return "待发货";
            case 40: return "待使用";
            case 50: return "待评价";
            case 51: return "已评价";
            case 52: return "已完成";
            case 70: return "退款处理中";
            case 72: return "已取消退款";
            case 76: return "已退款";
            case 80: return "退货申请中";
            case 82: return "已取消退货";
            case 83: return "退货中";
            case 90: return "换货申请中";
            case 92: return "已取消换货";
            case 93: return "换货中";
            case 95: return "待收货";
            case 96: return "换货完成";
            default: return "处理中";
        }
    }

    /**
     * What the app's PayUtils reads to pay an order: the WeChat pay request (appid, partnerid,
     * prepayid, package, noncestr, timestamp, sign), the Alipay order string (orderinfo) and the
     * order id (product_id).
     */
    public static JsonObject payData(int orderId, String sn, String price, String subject) {
        String nonce = UUID.randomUUID().toString().replace("-", ""), time = String.valueOf(now()), prepay = "wx" + sn;
        String signed = "appid=yncda-demo&noncestr=" + nonce + "&package=Sign=WXPay&partnerid=1900000001&prepayid=" + prepay + "&timestamp=" + time;
        String sign;
        try {
            sign = String.format("%032X", new BigInteger(1, MessageDigest.getInstance("MD5").digest(signed.getBytes(StandardCharsets.UTF_8))));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
        return obj("product_id", orderId, "appid", "yncda-demo", "partnerid", "1900000001", "prepayid", prepay, "package", "Sign=WXPay",
                "noncestr", nonce, "timestamp", time, "sign", sign,
                "orderinfo", "out_trade_no=" + sn + "&total_amount=" + price + "&subject=" + subject);
    }
}
