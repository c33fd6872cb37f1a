// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the after-sale requests.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: the after-sale requests. rtype 0 refund, 1
 * return, 2 exchange; the state (rstate) 30 / 20 / 40 when applied, + 2 when the user cancels it,
 * 23 / 43 once the merchant agrees (the merchant's side is not part of the app: seeded), then 24 /
 * 44 when the user sends the goods back, 46 → 47 when the user receives the exchanged goods.
 * refund/refundconfirm (the goods of an order that may be asked for: status 30 refund only, 50
 * any), refund/refundsubmit, refund/refundlist, refund/refunddetail, refund/refundcancel,
 * refund/express, refund/receive, refund/consulthistorey, and Util/getExpressList (the couriers,
 * grouped by initial). The order's status follows: 70 / 80 / 90 applied, 72 / 82 / 92 cancelled,
 * 96 exchange done. Tables: refunds {uid, orderid, merchid, rtype, rstate, refundno, applyprice,
 * reason, content, imgs [url], goods [order goods], createtime, lastupdate, refundaddress {province,
 * city, area, address, name, tel}, express, expresscom, expresssn, consult [{msgtype (1 the user),
 * operator, title, content, createtime}]}, expresscompanies {name, express, initials}.
 */
public final class RefundApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.user("refund/refundconfirm", q -> {
            JsonObject order = OrderApi.mine(q);
            String why = refusal(order, q.num("rtype", 0));
            if (why != null) return fail(why);
            JsonObject merch = q.db.find("merchs", i(order, "merchid"));
            return ok(obj("merchname", s(merch, "merchname"), "logo", s(merch, "logo"), "goods", arr(refundable(order))));
        });
        r.user("refund/refundsubmit", RefundApi::submit);
        r.user("refund/refundlist", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject f : mine(q)) {
                JsonObject merch = q.db.find("merchs", i(f, "merchid"));
                list.add(obj("id", i(f, "id"), "logo", s(merch, "logo"), "merchname", s(merch, "merchname"),
                        "refund", obj("id", i(f, "id"), "mid", i(f, "uid"), "status", i(f, "rstate"), "rtype", i(f, "rtype"),
                                "refundno", s(f, "refundno"), "refundstatus", stateText(i(f, "rstate")), "reason", s(f, "reason"), "goods", goods(f))));
            }
            return ok(obj("list", q.page(list)));
        });
        r.user("refund/refunddetail", q -> {
            JsonObject f = refund(q);
            if (f == null) return fail("售后申请不存在");
            JsonObject merch = q.db.find("merchs", i(f, "merchid"));
            JsonObject data = pick(f, "orderid", "createtime", "lastupdate", "rtype", "refundno", "applyprice", "reason", "content", "imgs", "refundaddress");
            data.add("merch", merch == null ? null : pick(merch, "merchname", "logo"));
            data.add("goods", goods(f));
            return ok(data);
        });
        r.user("refund/refundcancel", q -> step(q, new int[]{20, 30, 40}, "当前状态不能取消申请", f -> {
            f.addProperty("rstate", i(f, "rstate") + 2);
            order(q, f).addProperty("status", 72 + 10 * i(f, "rtype"));
            return "撤销了申请";
        }));
        r.user("refund/express", q -> {
            if (q.str("express").isEmpty() || q.str("expresscom").isEmpty()) return fail("请选择快递公司");
            if (q.str("expresssn").trim().isEmpty()) return fail("请输入快递单号");
            return step(q, new int[]{23, 43}, "当前状态不能填写物流", f -> {
                f.addProperty("rstate", i(f, "rstate") + 1);
                f.addProperty("express", q.str("express"));
                f.addProperty("expresscom", q.str("expresscom"));
                f.addProperty("expresssn", q.str("expresssn").trim());
                return "填写了退货物流：" + q.str("expresscom") + " " + q.str("expresssn").trim();
            });
        });
        r.user("refund/receive", q -> step(q, new int[]{46}, "当前状态不能确认收货", f -> {
            f.addProperty("rstate", 47);
            order(q, f).addProperty("status", 96);
            return "确认收到换货商品";
        }));
        r.user("refund/consulthistorey", q -> {
            JsonObject f = refund(q);
            if (f == null) return fail("售后申请不存在");
            List<JsonObject> list = new ArrayList<>();
            for (JsonElement e : a(f, "consult")) {
                JsonObject c = copy(e.getAsJsonObject());
                c.addProperty("id", list.size() + 1);
                c.addProperty("refundid", i(f, "id"));
                list.add(c);
            }
            return ok(obj("list", q.page(list)));
        });
        r.post("Util/getExpressList", q -> {
            Map<String, List<JsonObject>> groups = new TreeMap<>();
            for (JsonObject c : q.db.rows("expresscompanies")) {
                groups.computeIfAbsent(s(c, "initials"), k -> new ArrayList<>()).add(pick(c, "id", "name", "express", "initials"));
            }
            List<JsonObject> out = new ArrayList<>();
            groups.values().forEach(list -> out.add(obj("list", arr(list))));
            return ok(arr(out));
        });
    }

    private static JsonObject submit(Req q) {
        JsonObject order = OrderApi.mine(q);
        int rtype = q.num("rtype", 0);
        String why = refusal(order, rtype);
        if (why != null) return fail(why);
        List<String> ids = Arrays.asList(q.str("goodsid").split(","));
        JsonArray chosen = new JsonArray();
        double price = 0;
        for (JsonObject g : refundable(order)) {
            if (ids.contains(s(g, "goodsid"))) {
                chosen.add(g);
                price += d(g, "marketprice") * i(g, "total");
            }
        }
        if (chosen.size() == 0) return fail("请选择要申请售后的商品");
        if (q.str("reason").trim().isEmpty()) return fail("请填写申请原因");
        JsonArray imgs;
        try {
            imgs = q.str("imgs").isEmpty() ? new JsonArray() : new JsonParser().parse(q.str("imgs")).getAsJsonArray();
        } catch (RuntimeException e) {
            return fail("图片有误");
        }
        for (JsonElement e : a(order, "goods")) {
            if (ids.contains(s(e.getAsJsonObject(), "goodsid"))) e.getAsJsonObject().addProperty("canrefund", false);
        }
        String[] kinds = {"退款", "退货", "换货"};
        int now = now();
        JsonObject f = q.db.insert("refunds", obj("uid", q.uid(), "orderid", i(order, "id"), "merchid", i(order, "merchid"),
                "rtype", rtype, "rstate", new int[]{30, 20, 40}[rtype], "applyprice", String.format("%.2f", price),
                "reason", q.str("reason").trim(), "content", q.str("content").trim(), "imgs", imgs, "goods", chosen,
                "createtime", now, "lastupdate", now, "consult", new JsonArray()));
        f.addProperty("refundno", "SH" + now + f.get("id"));
        consult(q, f, "发起了" + kinds[rtype] + "申请", "原因：" + s(f, "reason"));
        order.addProperty("status", 70 + 10 * rtype);
        OrderApi.log(order, "申请" + kinds[rtype]);
        return ok(obj("refundid", i(f, "id")), "申请已提交");
    }

    /** Why this order can't be asked for this kind of after-sale, or null when it can. */
    private static String refusal(JsonObject order, int rtype) {
        if (order == null) return "订单不存在";
        if (rtype < 0 || rtype > 2) return "售后类型有误";
        int status = i(order, "status");
        if (!(status == 50 || status == 30 && rtype == 0) || refundable(order).isEmpty()) return "该订单不能申请售后";
        return null;
    }

    private static List<JsonObject> refundable(JsonObject order) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : a(order, "goods")) {
            JsonElement can = e.getAsJsonObject().get("canrefund");
            if (can != null && can.getAsBoolean()) out.add(copy(e.getAsJsonObject()));
        }
        return out;
    }

    private interface Change {
        String apply(JsonObject refund);
    }

    /** The user's move on a refund that is in one of these states: the change, a line in the history. */
    private static JsonObject step(Req q, int[] from, String refusal, Change change) {
        JsonObject f = refund(q);
        if (f == null) return fail("售后申请不存在");
        if (Arrays.stream(from).noneMatch(st -> st == i(f, "rstate"))) return fail(refusal);
        consult(q, f, change.apply(f), "");
        f.addProperty("lastupdate", now());
        return ok(new JsonObject(), "操作成功");
    }

    private static void consult(Req q, JsonObject f, String title, String content) {
        a(f, "consult").add(obj("msgtype", 1, "operator", s(q.user, "nickname"), "title", title, "content", content, "createtime", now()));
    }

    private static List<JsonObject> mine(Req q) {
        List<JsonObject> list = q.db.filter("refunds", f -> i(f, "uid") == q.uid());
        list.sort(Comparator.comparingInt((JsonObject f) -> i(f, "createtime")).reversed());
        return list;
    }

    private static JsonObject refund(Req q) {
        JsonObject f = q.db.find("refunds", q.num("refundid", 0));
        return f != null && i(f, "uid") == q.uid() ? f : null;
    }

    private static JsonObject order(Req q, JsonObject refund) {
        return q.db.find("orders", i(refund, "orderid"));
    }

    /** The goods of the request, each with the request's state (rstate). */
    private static JsonArray goods(JsonObject refund) {
        JsonArray out = new JsonArray();
        for (JsonElement e : a(refund, "goods")) {
            JsonObject g = copy(e.getAsJsonObject());
            g.addProperty("rstate", i(refund, "rstate"));
            out.add(g);
        }
        return out;
    }

    static String stateText(int rstate) {
        switch (rstate) {
            case 20: return "退货申请中";
            case 22: return "退货已取消";
            case 23: return "卖家同意退货";
            case 24: return "退货寄送中";
            case 30: return "退款申请中";
            case 32: return "退款已取消";
            case 33: return "卖家同意退款";
            case 37: return "退款完成";
            case 40: return "换货申请中";
            case 42: return "换货已取消";
            case 43: return "卖家同意换货";
            case 44: return "换货寄回中";
            case 46: return "卖家已寄出换货";
            case 47: return "换货完成";
            default: return "处理中";
        }
    }
}
