package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Json.*;
import static backend.Reply.ok;

/**
 * Part of the replacement of the app's HTTP backend: the orders. order/orderlist (the user's
 * orders, newest first, paged; field type = the tab: 0 all, 1 待支付 (status 21), 2 待使用 (30, 40),
 * 3 待评价 (50); bean MyOrderStateBean), order/orderdetail (one of the user's orders with its shop's
 * merchname and logo). Table: orders {uid, merchid, ordersn, price, status,
 * createtime, isverify, verifycode, address {...}, goods [{goodsid, optionid, title, thumb,
 * marketprice, optiontitle, total, canrefund}], orderprice [{name, value}], log [{time, remark,
 * type}], express, expresscom, expresssn, userdeleted}.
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
            JsonObject o = q.db.find("orders", q.num("orderid", 0));
            if (o == null || i(o, "uid") != q.uid() || i(o, "userdeleted") == 1) return Reply.fail("订单不存在");
            JsonObject merch = q.db.find("merchs", i(o, "merchid"));
            return ok(obj("merchname", s(merch, "merchname"), "logo", s(merch, "logo"), "order", order(o)));
        });
    }

    private static boolean inTab(int tab, int status) {
        switch (tab) {
            case 1: return status == 21;
            case 2: return status == 30 || status == 40;
            case 3: return status == 50;
            default: return true;
        }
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
            case 76: return "已退款";
            default: return "处理中";
        }
    }
}
