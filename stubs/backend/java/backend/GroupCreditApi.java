// Replacement for the app's HTTP backend, which can't be had (stubs/backend): group buy and the credit shop.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: group buy and the credit shop.
 * Group buy: groups/index (the goods, paged; bean GroupBuyGoods), groups/goods (a goods with its
 * running teams and ladder tiers), groups/confirm (checks a buy and answers the order to confirm,
 * TgCreateOrderBean), groups/submit (makes the order, and a new team when heads=1; answers the pay
 * data), groups/pay (the pay data of an unpaid order), groups/teamdetail (a team: goods, members,
 * state; without teamid the user's latest team), groups/getteamlist (the user's team orders,
 * TgBean) and the page index/Webview/groupgoods.html?id=. A team's members are its orders that are
 * not cancelled (an unpaid order holds its place); a team is 1 拼团中 until full (2 拼团成功) or
 * past its endtime (3 拼团失败). Credit shop: creditshop/index (my credit, categories, the goods of a
 * cate sorted by order_key sales|productprice (the credit) and order_method), goodsdetail, confirm
 * (checks stock and credit), create (takes the credit, makes the exchange, unpaid while it has
 * money to pay), pay, log (my exchanges), logdetail, creditlog (my credit changes: sign-ins and
 * exchanges). Tables: groupgoods {merchid, title, thumb(s), content, groupsprice, singleprice,
 * single, groupnum, hours, goodsnum, sales, dispatchprice, isverify, needaddress, ladder, goodsoption,
 * verifystores}, groupteams {goodsid, uid, ladder_id, groupnum, price, starttime, endtime (0 in the
 * seed: set on first use to hoursleft hours later)}, orders (+ teamid, grouptype groups|single),
 * addresses {uid, realname, mobile, province, city, area, street, address, isdefault}, creditgoods
 * {title, thumb, credit, money, total, sales, cate, content}, creditcates, creditorders {uid,
 * goodsid, title, thumb, credit, money, status 0 待支付 / 1 已兑换, ordersn, createtime}, signs.
 */
public final class GroupCreditApi implements Routes.Module {
    private static final String[] TEAM_STATES = {"", "拼团中", "拼团成功", "拼团失败"};

    @Override
    public void register(Routes r) {
        r.post("groups/index", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : q.db.rows("groupgoods")) {
                list.add(pick(g, "id", "title", "description", "thumb", "thumbs", "units", "price", "groupsprice", "singleprice", "single", "goodsnum", "sales"));
            }
            return ok(obj("list", q.page(list)));
        });
        r.post("groups/goods", q -> {
            JsonObject g = q.db.find("groupgoods", q.num("id", 0));
            if (g == null) return fail("商品不存在");
            JsonObject out = copy(g);
            out.addProperty("marketprice", s(g, "singleprice"));
            out.addProperty("contentdetail", page(q, g));
            List<JsonObject> teams = new ArrayList<>();
            for (JsonObject t : q.db.filter("groupteams", t -> i(t, "goodsid") == i(g, "id"))) {
                if (state(q, t) == 1) teams.add(team(q, t));
            }
            out.add("goodsteams", obj("total", teams.size(), "teams", arr(teams)));
            return ok(out);
        });
        r.user("groups/confirm", q -> {
            Buy b = buy(q);
            return b.error != null ? fail(b.error) : ok(confirm(q, b));
        });
        r.user("groups/submit", GroupCreditApi::submit);
        r.user("groups/pay", q -> {
            JsonObject o = q.db.find("orders", q.num("orderid", 0));
            if (o == null || i(o, "uid") != q.uid() || s(o, "grouptype").isEmpty()) return fail("订单不存在");
            if (i(o, "status") != 21) return fail("订单" + OrderApi.statusText(i(o, "status")));
            return ok(pay(o));
        });
        r.post("groups/teamdetail", q -> {
            JsonObject t = q.db.find("groupteams", q.num("teamid", 0));
            if (!q.has("teamid") && q.user != null) {
                List<JsonObject> mine = q.db.filter("orders", o -> i(o, "uid") == q.uid() && i(o, "teamid") > 0);
                if (!mine.isEmpty()) t = q.db.find("groupteams", i(mine.get(mine.size() - 1), "teamid"));
            }
            if (t == null) return fail("该团不存在");
            JsonObject g = q.db.find("groupgoods", i(t, "goodsid"));
            int state = state(q, t);
            List<JsonObject> avatars = new ArrayList<>();
            for (JsonObject o : members(q, t)) avatars.add(obj("avatar", s(q.db.find("users", i(o, "uid")), "avatar")));
            return ok(obj("goods", obj("id", i(g, "id"), "title", s(g, "title"), "thumb", s(g, "thumb"), "contentdetail", page(q, g)),
                    "order", obj("price", s(t, "price"), "needmembers", Math.max(0, i(t, "groupnum") - avatars.size()),
                            "teamstatusstr", TEAM_STATES[state], "shareurl", page(q, g) + "&teamid=" + i(t, "id"),
                            "status", state, "endtime", i(t, "endtime")),
                    "teams", arr(avatars)));
        });
        r.user("groups/getteamlist", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : q.db.filter("orders", o -> i(o, "uid") == q.uid() && i(o, "teamid") > 0)) {
                JsonObject g = a(o, "goods").get(0).getAsJsonObject();
                JsonObject t = q.db.find("groupteams", i(o, "teamid"));
                list.add(0, obj("id", i(o, "id"), "title", s(g, "title"), "thumb", s(g, "thumb"), "groupsprice", s(o, "price"),
                        "teamid", i(o, "teamid"), "teamstatusstr", i(o, "status") == 21 ? "待支付" : TEAM_STATES[state(q, t)]));
            }
            return ok(obj("list", q.page(list)));
        });
        r.page("index/Webview/groupgoods.html", q -> {
            JsonObject g = q.db.find("groupgoods", q.num("id", 0));
            return g == null ? null : WebPages.html(s(g, "title"), s(g, "thumb"), s(g, "content"));
        });

        r.post("creditshop/index", q -> {
            int cate = q.num("cate", 0);
            String key = q.str("order_key");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : q.db.filter("creditgoods", g -> cate == 0 || i(g, "cate") == cate)) {
                list.add(pick(g, "id", "title", "thumb", "type", "price", "money", "credit", "total", "sales"));
            }
            if (key.equals("sales") || key.equals("productprice")) {
                Comparator<JsonObject> by = Comparator.comparingInt(g -> i(g, key.equals("sales") ? "sales" : "credit"));
                list.sort("desc".equals(q.str("order_method")) ? by.reversed() : by);
            }
            return ok(obj("credit", String.valueOf(i(q.user, "credit")), "category", arr(q.db.rows("creditcates")),
                    "goods", obj("list", q.page(list))));
        });
        r.post("creditshop/goodsdetail", q -> {
            JsonObject g = q.db.find("creditgoods", q.num("id", 0));
            return g == null ? fail("商品不存在") : ok(copy(g));
        });
        r.user("creditshop/confirm", q -> {
            JsonObject g = q.db.find("creditgoods", q.num("id", 0));
            String why = exchangeable(q, g);
            return why != null ? fail(why) : ok(obj("goods", pick(g, "id", "title", "thumb", "credit", "money"),
                    "credit", i(q.user, "credit"), "needcredit", i(g, "credit"), "money", s(g, "money")));
        });
        r.user("creditshop/create", q -> {
            JsonObject g = q.db.find("creditgoods", q.num("id", 0));
            String why = exchangeable(q, g);
            if (why != null) return fail(why);
            q.user.addProperty("credit", i(q.user, "credit") - i(g, "credit"));
            g.addProperty("total", i(g, "total") - 1);
            g.addProperty("sales", i(g, "sales") + 1);
            boolean toPay = d(g, "money") > 0;
            JsonObject o = q.db.insert("creditorders", obj("uid", q.uid(), "goodsid", i(g, "id"), "title", s(g, "title"),
                    "thumb", s(g, "thumb"), "credit", i(g, "credit"), "money", s(g, "money"), "status", toPay ? 0 : 1,
                    "ordersn", String.format("JF%d%04d", now(), q.db.rows("creditorders").size() + 1), "createtime", now()));
            return ok(obj("orderid", i(o, "id"), "money", s(o, "money"), "status", i(o, "status")), toPay ? "请支付" + s(o, "money") + "元" : "兑换成功");
        });
        r.user("creditshop/pay", q -> {
            JsonObject o = creditOrder(q);
            if (o == null) return fail("订单不存在");
            if (i(o, "status") != 0) return fail("该订单无需支付");
            return ok(OrderApi.payData(i(o, "id"), s(o, "ordersn"), s(o, "money"), s(o, "title")));
        });
        r.user("creditshop/log", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : q.db.filter("creditorders", o -> i(o, "uid") == q.uid())) list.add(0, exchange(o));
            return ok(obj("list", q.page(list)));
        });
        r.user("creditshop/logdetail", q -> {
            JsonObject o = creditOrder(q);
            return o == null ? fail("记录不存在") : ok(exchange(o));
        });
        r.user("creditshop/creditlog", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject s : q.db.filter("signs", s -> i(s, "uid") == q.uid())) {
                list.add(obj("title", "每日签到", "credit", "+1", "createtime", i(s, "createtime")));
            }
            for (JsonObject o : q.db.filter("creditorders", o -> i(o, "uid") == q.uid())) {
                list.add(obj("title", "兑换 " + s(o, "title"), "credit", "-" + i(o, "credit"), "createtime", i(o, "createtime")));
            }
            list.sort(Comparator.comparingInt((JsonObject e) -> i(e, "createtime")).reversed());
            return ok(obj("list", q.page(list)));
        });
    }

    /** What confirm or submit asks to buy, checked against the state; error says why it can't be bought. */
    private static final class Buy {
        JsonObject goods, team, ladder, spec;
        String type, price, error;
        int heads;
    }

    private static Buy buy(Req q) {
        Buy b = new Buy();
        b.goods = q.db.find("groupgoods", q.num("goodsid", 0));
        b.type = q.str("type");
        b.heads = q.num("heads", -1);
        if (b.goods == null) return error(b, "商品不存在");
        JsonObject prices = b.goods.getAsJsonObject("goodsoption").getAsJsonObject("spec_goods_price");
        for (String k : prices.keySet()) {
            if (i(prices.getAsJsonObject(k), "optionid") == q.num("options_id", 0)) b.spec = prices.getAsJsonObject(k);
        }
        if (prices.size() > 0 && b.spec == null) return error(b, "请选择规格");
        if (i(b.spec == null ? b.goods : b.spec, b.spec == null ? "goodsnum" : "stock") <= 0) return error(b, "库存不足");
        if ("single".equals(b.type)) {
            if (i(b.goods, "single") != 1) return error(b, "该商品不支持单独购买");
            b.price = s(b.goods, "singleprice");
        } else if (b.heads == 0) {
            b.team = q.db.find("groupteams", q.num("teamid", 0));
            if (b.team == null || i(b.team, "goodsid") != i(b.goods, "id")) return error(b, "该团不存在");
            if (state(q, b.team) != 1) return error(b, "该团已结束");
            for (JsonObject o : members(q, b.team)) {
                if (i(o, "uid") == q.uid()) return error(b, "您已参加该团");
            }
            b.price = s(b.team, "price");
        } else if (b.heads == 1) {
            b.price = s(b.goods, "groupsprice");
            for (JsonElement l : a(b.goods, "ladder")) {
                if (i(l.getAsJsonObject(), "id") == q.num("ladder_id", -1)) b.ladder = l.getAsJsonObject();
            }
            if (b.ladder != null) b.price = String.format("%.2f", d(b.ladder, "ladder_price"));
            else if (q.has("ladder_id")) return error(b, "请选择拼团人数");
        } else {
            return error(b, "参数错误");
        }
        return b;
    }

    private static Buy error(Buy b, String error) {
        b.error = error;
        return b;
    }

    /** The order to confirm (TgCreateOrderBean): one shop row with the goods, the default address, the verify stores. */
    private static JsonObject confirm(Req q, Buy b) {
        JsonObject g = b.goods, merch = q.db.find("merchs", i(g, "merchid"));
        JsonObject address = q.db.first("addresses", ad -> i(ad, "uid") == q.uid() && i(ad, "isdefault") == 1);
        if (address == null) address = q.db.first("addresses", ad -> i(ad, "uid") == q.uid());
        double total = Double.parseDouble(b.price) + d(g, "dispatchprice");
        JsonObject goods = obj("id", i(g, "id"), "title", s(g, "title"), "thumb", s(g, "thumb"), "marketprice", b.price,
                "optiontitle", b.spec == null ? "" : s(b.spec, "title"), "total", 1);
        JsonObject shop = obj("id", i(merch, "id"), "merchname", s(merch, "merchname"), "logo", s(merch, "logo"), "goodsnum", 1,
                "totalprice", total, "remark", "", "dispatch_list", obj("id", 1, "dispatchname", "快递", "dispatchprice", s(g, "dispatchprice")),
                "goods", goods);
        return obj("isverify", g.get("isverify").deepCopy(), "needaddress", g.get("needaddress").deepCopy(),
                "address", address == null ? null : copy(address),
                "stores", obj("total", a(g, "verifystores").size(), "list", a(g, "verifystores").deepCopy()),
                "realprice", total, "list", arr(List.of(shop)));
    }

    /** Makes the order (unpaid) after the same checks as confirm, and the team when it opens one. */
    private static JsonObject submit(Req q) {
        Buy b = buy(q);
        if (b.error != null) return fail(b.error);
        JsonObject g = b.goods, address = null;
        if (g.get("needaddress").getAsBoolean()) {
            address = q.db.find("addresses", q.num("addressid", 0));
            if (address == null || i(address, "uid") != q.uid()) return fail("请添加收货地址");
        }
        boolean verify = g.get("isverify").getAsBoolean();
        if (verify && q.str("realname").isEmpty()) return fail("姓名不能为空");
        if (verify && !q.str("mobile").matches("1\\d{10}")) return fail("请填写正确的手机号码");
        if (b.heads == 1 && "groups".equals(b.type)) {
            b.team = q.db.insert("groupteams", obj("goodsid", i(g, "id"), "uid", q.uid(), "ladder_id", i(b.ladder, "id"),
                    "groupnum", b.ladder == null ? i(g, "groupnum") : i(b.ladder, "ladder_num"), "price", b.price,
                    "starttime", now(), "endtime", now() + i(g, "hours") * 3600));
        }
        g.addProperty("goodsnum", i(g, "goodsnum") - 1);
        g.addProperty("sales", i(g, "sales") + 1);
        if (b.spec != null) b.spec.addProperty("stock", i(b.spec, "stock") - 1);
        String total = String.format("%.2f", Double.parseDouble(b.price) + d(g, "dispatchprice"));
        JsonObject to = address != null ? pick(address, "realname", "mobile", "province", "city", "area", "street", "address")
                : obj("realname", q.str("realname"), "mobile", q.str("mobile"), "province", null, "city", "", "area", "", "street", "", "address", "");
        JsonObject order = q.db.insert("orders", obj("uid", q.uid(), "merchid", i(g, "merchid"),
                "ordersn", String.format("TG%d%04d", now(), q.db.rows("orders").size() + 1), "price", total, "status", 21,
                "createtime", now(), "isverify", verify ? 1 : 0, "verifycode", "", "address", to,
                "goods", arr(List.of(obj("goodsid", i(g, "id"), "optionid", i(b.spec, "optionid"), "title", s(g, "title"),
                        "thumb", s(g, "thumb"), "marketprice", b.price, "optiontitle", s(b.spec, "title"), "total", 1, "canrefund", false))),
                "orderprice", arr(List.of(obj("name", "single".equals(b.type) ? "单买价" : "拼团价", "value", b.price),
                        obj("name", "运费", "value", s(g, "dispatchprice")))),
                "log", arr(List.of(obj("time", now(), "remark", "订单已提交，等待付款", "type", 1))),
                "express", "", "expresscom", "", "expresssn", "", "remark", q.str("message"), "userdeleted", 0,
                "teamid", b.team == null ? 0 : i(b.team, "id"), "grouptype", b.type));
        return ok(pay(order), "订单已提交");
    }

    /** The orders that hold a place in the team. */
    private static List<JsonObject> members(Req q, JsonObject team) {
        return q.db.filter("orders", o -> i(o, "teamid") == i(team, "id") && i(o, "status") != 10 && i(o, "status") != 22);
    }

    /** 1 waiting, 2 full, 3 ended before it was full. A seed team gets its times on first use. */
    private static int state(Req q, JsonObject team) {
        if (i(team, "endtime") == 0) {
            team.addProperty("starttime", now());
            team.addProperty("endtime", now() + i(team, "hoursleft") * 3600);
        }
        return members(q, team).size() >= i(team, "groupnum") ? 2 : i(team, "endtime") <= now() ? 3 : 1;
    }

    /** A running team as the goods page shows it (GTeam): the opener's name and avatar, how many joined. */
    private static JsonObject team(Req q, JsonObject t) {
        JsonObject opener = q.db.find("users", i(t, "uid"));
        return obj("id", i(t, "id"), "teamid", i(t, "id"), "goodsid", i(t, "goodsid"), "ladder_id", i(t, "ladder_id"),
                "starttime", i(t, "starttime"), "endtime", i(t, "endtime"), "residualtime", i(t, "endtime") - now(), "paytime", 0,
                "groupnum", i(t, "groupnum"), "num", members(q, t).size(), "nickname", s(opener, "nickname"), "avatar", s(opener, "avatar"));
    }

    private static String page(Req q, JsonObject goods) {
        return q.base() + "index/Webview/groupgoods.html?id=" + i(goods, "id");
    }

    private static JsonObject pay(JsonObject order) {
        return OrderApi.payData(i(order, "id"), s(order, "ordersn"), s(order, "price"), s(a(order, "goods").get(0).getAsJsonObject(), "title"));
    }

    private static String exchangeable(Req q, JsonObject goods) {
        if (goods == null) return "商品不存在";
        if (i(goods, "total") <= 0) return "库存不足";
        if (i(q.user, "credit") < i(goods, "credit")) return "积分不足";
        return null;
    }

    private static JsonObject creditOrder(Req q) {
        JsonObject o = q.db.find("creditorders", q.num(q.has("orderid") ? "orderid" : "id", 0));
        return o == null || i(o, "uid") != q.uid() ? null : o;
    }

    /** An exchange (the user's credit order) with its state as text. */
    private static JsonObject exchange(JsonObject o) {
        JsonObject e = copy(o);
        e.addProperty("statusstr", i(o, "status") == 0 ? "待支付" : "已兑换");
        return e;
    }
}
