// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the mall.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: the mall. Categories and goods
 * (goods/cateparent, catechild, goodslist, goodsdetail, recommendlist, favorite), 天润易购
 * (index/merch), the cart (cart/*), confirming, creating and paying an order (order/confirm,
 * create, pay) and the addresses (member/address*). A goods line's price and stock are those of
 * its spec option (goodsoption.spec_goods_price) when it has one. Tables: goods, goodscates {parentid},
 * goodscomments {goodsid}, goodscollects {uid, goodsid}, merchcollects, salebanners {goodsids},
 * carts {uid, goodsid, optionid, total, selected}, orders (shape of OrderApi), addresses {uid,
 * realname, mobile, province, city, area, street, address, isdefault}. The shops (merch/merch,
 * merch/collect) and the mall notices (index/notice) are SchoolApi's, whose schools use the same
 * endpoints.
 */
public final class MallApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.post("goods/cateparent", q -> ok(arr(cates(q, 0))));
        r.post("goods/catechild", q -> {
            // a child with children of its own is a group; the others gather in the parent's group
            JsonObject parent = q.db.find("goodscates", q.num("parentid", 0));
            List<JsonObject> groups = new ArrayList<>(), leaves = new ArrayList<>();
            for (JsonObject c : cates(q, q.num("parentid", 0))) {
                List<JsonObject> children = cates(q, i(c, "id"));
                if (children.isEmpty()) leaves.add(c);
                else groups.add(obj("id", i(c, "id"), "name", s(c, "name"), "thumb", s(c, "thumb"), "children", arr(children)));
            }
            if (parent != null && !leaves.isEmpty()) {
                groups.add(0, obj("id", i(parent, "id"), "name", s(parent, "name"), "thumb", s(parent, "thumb"), "children", arr(leaves)));
            }
            return ok(arr(groups));
        });
        r.post("goods/goodslist", MallApi::goodsList);
        r.post("goods/goodsdetail", MallApi::goodsDetail);
        r.post("goods/recommendlist", q -> {
            JsonObject g = q.db.find("goods", q.num("goodsid", 0));
            List<JsonObject> list = q.db.filter("goods", o -> g != null && o != g && s(o, "type").equals(s(g, "type")));
            list.sort(Comparator.comparingInt((JsonObject o) -> i(o, "sales")).reversed());
            List<JsonObject> out = new ArrayList<>();
            for (JsonObject o : list.subList(0, Math.min(6, list.size()))) out.add(pick(o, "id", "thumb", "title", "marketprice"));
            return ok(arr(out));
        });
        r.user("goods/favorite", q -> {
            int id = q.num("id", 0);
            if (q.db.find("goods", id) == null) return fail("商品不存在");
            boolean had = q.db.delete("goodscollects", c -> i(c, "uid") == q.uid() && i(c, "goodsid") == id) > 0;
            if (!had) q.db.insert("goodscollects", obj("uid", q.uid(), "goodsid", id));
            return ok(obj("isfavorite", had ? 0 : 1), had ? "已取消收藏" : "收藏成功");
        });
        r.post("index/merch", MallApi::tryg);

        r.user("cart/getlist", MallApi::cartList);
        r.user("cart/add", MallApi::cartAdd);
        r.user("cart/select", q -> {
            JsonObject c = own(q, "carts");
            if (c == null) return fail("购物车商品不存在");
            c.addProperty("selected", q.num("select", 0) == 1 ? 1 : 0);
            return ok(obj("totalprice", cartTotal(q)));
        });
        r.user("cart/update", q -> {
            JsonObject c = own(q, "carts");
            if (c == null) return fail("购物车商品不存在");
            String err = check(q.db.find("goods", i(c, "goodsid")), i(c, "optionid"), q.num("total", 0));
            if (err != null) return fail(err);
            c.addProperty("total", q.num("total", 0));
            return ok(obj("totalprice", cartTotal(q)));
        });
        r.user("cart/remove", q -> {
            List<String> ids = Arrays.asList(q.str("ids").split(","));
            int n = q.db.delete("carts", c -> i(c, "uid") == q.uid() && ids.contains(s(c, "id")));
            return n == 0 ? fail("请选择要移除的商品") : ok(new JsonObject(), "移除成功");
        });

        r.user("order/confirm", MallApi::confirm);
        r.user("order/create", MallApi::create);
        r.user("order/pay", MallApi::pay);

        r.user("member/addresslist", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject a : addresses(q)) list.add(address(a));
            return ok(obj("list", arr(list)));
        });
        r.user("member/addresspost", MallApi::addressPost);
        r.user("member/addresssetdefault", q -> {
            JsonObject a = own(q, "addresses");
            if (a == null) return fail("地址不存在");
            for (JsonObject o : addresses(q)) o.addProperty("isdefault", o == a ? 1 : 0);
            return ok(new JsonObject());
        });
        r.user("member/addressdel", q -> {
            JsonObject a = own(q, "addresses");
            if (a == null) return fail("地址不存在");
            q.db.delete("addresses", i(a, "id"));
            List<JsonObject> rest = addresses(q);
            if (i(a, "isdefault") == 1 && !rest.isEmpty()) rest.get(0).addProperty("isdefault", 1);
            return ok(new JsonObject());
        });
    }

    /** The categories under parentid ({id, name, thumb}); with merchid, only those that hold goods of that shop. */
    private static List<JsonObject> cates(Req q, int parentid) {
        List<JsonObject> out = new ArrayList<>();
        int merchid = q.num("merchid", 0);
        for (JsonObject c : q.db.filter("goodscates", c -> i(c, "parentid") == parentid)) {
            int id = i(c, "id");
            if (merchid == 0 || q.db.first("goods", g -> i(g, "merchid") == merchid && inCate(q, g, id)) != null) {
                out.add(pick(c, "id", "name", "thumb"));
            }
        }
        return out;
    }

    /** Whether the goods' category is cate or lies under it. */
    private static boolean inCate(Req q, JsonObject goods, int cate) {
        for (JsonObject c = q.db.find("goodscates", i(goods, "cateid")); c != null; c = q.db.find("goodscates", i(c, "parentid"))) {
            if (i(c, "id") == cate) return true;
        }
        return false;
    }

    /** Goods by keyword, cate (a category and those under it) and merchid, sorted by order (sales, productprice) and by. */
    private static JsonObject goodsList(Req q) {
        String keyword = q.str("keyword");
        int cate = q.num("cate", 0), merchid = q.num("merchid", 0);
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject g : q.db.filter("goods", g -> (keyword.isEmpty() || s(g, "title").contains(keyword) || s(g, "subtitle").contains(keyword))
                && (cate == 0 || inCate(q, g, cate)) && (merchid == 0 || i(g, "merchid") == merchid))) {
            JsonObject o = pick(g, "id", "title", "thumb", "marketprice", "productprice", "sales", "labelname");
            int id = i(g, "id");
            o.addProperty("collect_count", q.db.filter("goodscollects", c -> i(c, "goodsid") == id).size());
            o.add("merchinfo", pick(q.db.find("merchs", i(g, "merchid")), "id", "merchname", "logo"));
            list.add(o);
        }
        String order = q.str("order");
        if (order.equals("sales") || order.equals("productprice")) {
            Comparator<JsonObject> by = Comparator.comparingDouble(o -> d(o, order));
            list.sort("desc".equals(q.str("by")) ? by.reversed() : by);
        }
        return ok(obj("list", q.page(list)));
    }

    /** The goods (bean Goods) with its shop, comments (newest first) and whether the user keeps it as a favourite. */
    private static JsonObject goodsDetail(Req q) {
        JsonObject g = q.db.find("goods", q.num("id", 0));
        if (g == null) return fail("商品不存在");
        int id = i(g, "id");
        JsonObject o = copy(g);
        o.add("merch", pick(q.db.find("merchs", i(g, "merchid")), "id", "merchname", "logo"));
        List<JsonObject> comments = new ArrayList<>();
        for (JsonObject c : q.db.filter("goodscomments", c -> i(c, "goodsid") == id)) {
            comments.add(pick(c, "id", "headimgurl", "nickname", "level", "content", "images", "isanonymous", "createtime"));
        }
        comments.sort(Comparator.comparingInt((JsonObject c) -> i(c, "createtime")).reversed());
        o.add("comments", arr(comments));
        o.addProperty("isfavorite", q.db.first("goodscollects", c -> i(c, "uid") == q.uid() && i(c, "goodsid") == id) == null ? 0 : 1);
        return ok(o);
    }

    /** 天润易购: sale pages (SaleBannerBean), the top categories (CategoryBean) and the best-selling goods (RecomBean). */
    private static JsonObject tryg(Req q) {
        List<JsonObject> sale = new ArrayList<>();
        for (JsonObject b : q.db.rows("salebanners")) {
            JsonArray goods = new JsonArray();
            for (JsonElement id : a(b, "goodsids")) {
                JsonObject g = q.db.find("goods", id.getAsInt());
                if (g != null) goods.add(pick(g, "id", "thumb", "title", "marketprice"));
            }
            sale.add(obj("title", s(b, "title"), "subtitle", s(b, "subtitle"), "goods", goods));
        }
        List<JsonObject> category = new ArrayList<>();
        for (JsonObject c : cates(q, 0)) {
            List<String> names = new ArrayList<>();
            for (JsonObject child : cates(q, i(c, "id"))) names.add(s(child, "name"));
            category.add(obj("id", i(c, "id"), "name", s(c, "name"), "catename", s(c, "name"), "thumb", s(c, "thumb"),
                    "advimg", s(c, "thumb"), "description", String.join(" · ", names)));
        }
        List<JsonObject> best = q.db.filter("goods", g -> "mall".equals(s(g, "type")));
        best.sort(Comparator.comparingInt((JsonObject g) -> i(g, "sales")).reversed());
        List<JsonObject> recom = new ArrayList<>();
        for (JsonObject g : best) recom.add(pick(g, "id", "marketprice", "productprice", "subtitle", "title", "thumb"));
        return ok(obj("sale", arr(sale), "category", arr(category), "recom", arr(recom)));
    }

    // ---- goods lines (a goods, its spec option and a quantity) ----

    private static JsonObject object(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    private static boolean hasSpec(JsonObject goods) {
        return a(object(goods, "goodsoption"), "filter_spec").size() > 0;
    }

    /** The spec entry {price, marketprice, stock, optionid, title} of the goods with this option id, or null. */
    private static JsonObject option(JsonObject goods, int optionid) {
        JsonObject prices = object(object(goods, "goodsoption"), "spec_goods_price");
        for (String k : prices.keySet()) {
            if (i(prices.getAsJsonObject(k), "optionid") == optionid) return prices.getAsJsonObject(k);
        }
        return null;
    }

    /** Why this line can't be bought, or null. */
    private static String check(JsonObject goods, int optionid, int total) {
        if (goods == null) return "商品不存在";
        JsonObject opt = option(goods, optionid);
        if (hasSpec(goods) && opt == null) return "请选择规格";
        if (total < 1) return "数量至少得为一件哦";
        if (total > i(opt != null ? opt : goods, opt != null ? "stock" : "total")) return "库存不足";
        return null;
    }

    private static double price(JsonObject goods, int optionid) {
        JsonObject opt = option(goods, optionid);
        return d(opt != null ? opt : goods, "marketprice");
    }

    /** A line as the app reads it (Goods, CartBean): goodsid, title, thumb, marketprice, optiontitle, optionid, total. */
    private static JsonObject line(JsonObject goods, int optionid, int total) {
        JsonObject opt = option(goods, optionid);
        return obj("goodsid", i(goods, "id"), "title", s(goods, "title"), "thumb", s(goods, "thumb"),
                "marketprice", money(price(goods, optionid)), "optiontitle", opt == null ? "" : s(opt, "title"),
                "optionid", opt == null ? 0 : optionid, "total", total, "canrefund", goods.get("canrefund"));
    }

    private static String money(double v) {
        return String.format(Locale.ROOT, "%.2f", v);
    }

    /** The user's row of this table whose id the request names. */
    private static JsonObject own(Req q, String table) {
        JsonObject row = q.db.find(table, q.num("id", 0));
        return row != null && i(row, "uid") == q.uid() ? row : null;
    }

    // ---- cart ----

    private static List<JsonObject> carts(Req q) {
        return q.db.filter("carts", c -> i(c, "uid") == q.uid() && q.db.find("goods", i(c, "goodsid")) != null);
    }

    private static double cartTotal(Req q) {
        double sum = 0;
        for (JsonObject c : carts(q)) {
            if (i(c, "selected") == 1) sum += price(q.db.find("goods", i(c, "goodsid")), i(c, "optionid")) * i(c, "total");
        }
        return Math.round(sum * 100) / 100.0;
    }

    /** The cart by shop (ShopCart: id, merchname, logo, carts) and the total of the selected lines. */
    private static JsonObject cartList(Req q) {
        Map<Integer, JsonArray> byMerch = new LinkedHashMap<>();
        for (JsonObject c : carts(q)) {
            JsonObject g = q.db.find("goods", i(c, "goodsid"));
            JsonObject item = line(g, i(c, "optionid"), i(c, "total"));
            item.addProperty("id", i(c, "id"));
            item.addProperty("selected", i(c, "selected"));
            byMerch.computeIfAbsent(i(g, "merchid"), k -> new JsonArray()).add(item);
        }
        List<JsonObject> list = new ArrayList<>();
        for (Map.Entry<Integer, JsonArray> e : byMerch.entrySet()) {
            JsonObject m = q.db.find("merchs", e.getKey());
            list.add(obj("id", e.getKey(), "merchname", s(m, "merchname"), "logo", s(m, "logo"), "carts", e.getValue()));
        }
        return ok(obj("totalprice", cartTotal(q), "list", arr(list)));
    }

    /** Adds the goods (with its option) to the cart, or adds to the quantity of the same line. */
    private static JsonObject cartAdd(Req q) {
        JsonObject g = q.db.find("goods", q.num("id", 0));
        if (g != null && !g.get("canAddCart").getAsBoolean()) return fail("该商品不可加入购物车");
        int optionid = g != null && hasSpec(g) ? q.num("optionid", 0) : 0;
        JsonObject c = q.db.first("carts", o -> i(o, "uid") == q.uid() && i(o, "goodsid") == q.num("id", 0) && i(o, "optionid") == optionid);
        int total = q.num("total", 0) + (c == null ? 0 : i(c, "total"));
        String err = check(g, optionid, total);
        if (err != null) return fail(err);
        if (c == null) {
            q.db.insert("carts", obj("uid", q.uid(), "goodsid", i(g, "id"), "optionid", optionid, "total", total, "selected", 1));
        } else {
            c.addProperty("total", total);
        }
        return ok(new JsonObject(), "加入购物车成功");
    }

    // ---- orders ----

    /** The lines to buy: the goods of goodsid, or else the selected lines of the cart. */
    private static List<JsonObject> lines(Req q) {
        List<JsonObject> out = new ArrayList<>();
        if (q.has("goodsid")) {
            out.add(obj("goodsid", q.num("goodsid", 0), "optionid", q.num("optionid", 0), "total", q.num("total", 1)));
        } else {
            for (JsonObject c : carts(q)) if (i(c, "selected") == 1) out.add(pick(c, "goodsid", "optionid", "total"));
        }
        return out;
    }

    /** Why these lines can't be ordered, or null. */
    private static String check(Req q, List<JsonObject> lines) {
        if (lines.isEmpty()) return "请选择要结算的商品";
        for (JsonObject l : lines) {
            JsonObject g = q.db.find("goods", i(l, "goodsid"));
            if (g != null && !g.get("canbuy").getAsBoolean()) return "该商品不支持购买";
            String err = check(g, i(l, "optionid"), i(l, "total"));
            if (err != null) return err;
        }
        return null;
    }

    private static boolean isCourse(Req q, JsonObject line) {
        return "course".equals(s(q.db.find("goods", i(line, "goodsid")), "type"));
    }

    /** The order to confirm (CreateOrderBean): the lines by shop with their totals, the default address, the shops that verify courses. */
    private static JsonObject confirm(Req q) {
        List<JsonObject> lines = lines(q);
        String err = check(q, lines);
        if (err != null) return fail(err);
        Map<Integer, List<JsonObject>> byMerch = new LinkedHashMap<>();
        boolean needaddress = false, isverify = false;
        for (JsonObject l : lines) {
            JsonObject g = q.db.find("goods", i(l, "goodsid"));
            byMerch.computeIfAbsent(i(g, "merchid"), k -> new ArrayList<>()).add(line(g, i(l, "optionid"), i(l, "total")));
            if (isCourse(q, l)) isverify = true;
            else needaddress = true;
        }
        List<JsonObject> list = new ArrayList<>();
        List<JsonObject> stores = new ArrayList<>();
        double realprice = 0;
        for (Map.Entry<Integer, List<JsonObject>> e : byMerch.entrySet()) {
            int num = 0;
            double sum = 0;
            for (JsonObject l : e.getValue()) {
                num += i(l, "total");
                sum += d(l, "marketprice") * i(l, "total");
            }
            JsonObject m = q.db.find("merchs", e.getKey());
            list.add(obj("id", e.getKey(), "merchname", s(m, "merchname"), "logo", s(m, "logo"), "goods", arr(e.getValue()),
                    "goodsnum", num, "totalprice", Math.round(sum * 100) / 100.0, "remark", "",
                    "dispatch_list", obj("id", 1, "dispatchname", "快递", "dispatchprice", money(0))));
            realprice += sum;
            if (isverify) stores.add(obj("id", i(m, "id"), "storename", s(m, "merchname"), "logo", s(m, "logo"), "address", s(m, "address"), "mobile", s(m, "mobile")));
        }
        List<JsonObject> addresses = addresses(q);
        addresses.sort(Comparator.comparingInt((JsonObject a) -> i(a, "isdefault")).reversed());
        return ok(obj("address", addresses.isEmpty() ? null : address(addresses.get(0)), "needaddress", needaddress,
                "isverify", isverify, "stores", obj("total", stores.size(), "list", arr(stores)),
                "realprice", Math.round(realprice * 100) / 100.0, "list", arr(list)));
    }

    /**
     * Creates one order (status 21, unpaid) of the lines in goods (CommitGoods JSON) with the remarks
     * (CommitRemark JSON), the address addressid (needed unless all are courses) and, for courses, the
     * contact realname and mobile; takes the quantities from stock and, with is_from_cart, the lines
     * from the cart. Answers orderid and ordersn.
     */
    private static JsonObject create(Req q) {
        List<JsonObject> lines = new ArrayList<>();
        JsonArray remarks;
        try {
            for (JsonElement e : a(new JsonParser().parse(q.str("goods")).getAsJsonObject(), "goods")) lines.add(e.getAsJsonObject());
            remarks = q.str("remarks").isEmpty() ? new JsonArray() : a(new JsonParser().parse(q.str("remarks")).getAsJsonObject(), "remarks");
        } catch (RuntimeException e) {
            return fail("订单信息有误");
        }
        String err = check(q, lines);
        if (err != null) return fail(err);
        boolean needaddress = false, isverify = false;
        for (JsonObject l : lines) {
            if (isCourse(q, l)) isverify = true;
            else needaddress = true;
        }
        JsonObject addr = q.db.find("addresses", q.num("addressid", 0));
        if (needaddress && (addr == null || i(addr, "uid") != q.uid())) return fail("请添加收货地址");
        if (isverify && (q.str("realname").isEmpty() || !q.str("mobile").matches("1[3-9]\\d{9}"))) return fail("请填写联系人姓名和手机号码");
        JsonObject address = needaddress ? pick(addr, "realname", "mobile", "province", "city", "area", "street", "address")
                : obj("realname", q.str("realname"), "mobile", q.str("mobile"));

        JsonArray goods = new JsonArray();
        double sum = 0;
        int merchid = 0;
        for (JsonObject l : lines) {
            JsonObject g = q.db.find("goods", i(l, "goodsid"));
            int optionid = i(l, "optionid"), total = i(l, "total");
            goods.add(line(g, optionid, total));
            sum += price(g, optionid) * total;
            if (merchid == 0) merchid = i(g, "merchid");
            JsonObject opt = option(g, optionid);
            if (opt != null) opt.addProperty("stock", i(opt, "stock") - total);
            g.addProperty("total", i(g, "total") - total);
            if (q.str("is_from_cart").equals("true") || q.str("is_from_cart").equals("1")) {
                q.db.delete("carts", c -> i(c, "uid") == q.uid() && i(c, "goodsid") == i(g, "id") && i(c, "optionid") == optionid);
            }
        }
        List<String> texts = new ArrayList<>();
        for (JsonElement e : remarks) {
            String t = s(e.getAsJsonObject(), "remark");
            if (!t.isEmpty()) texts.add(t);
        }
        int now = now();
        String day = new SimpleDateFormat("yyyyMMdd", Locale.ROOT).format(new Date(now * 1000L));
        JsonObject order = q.db.insert("orders", obj("uid", q.uid(), "merchid", merchid, "ordersn", "", "price", money(sum),
                "status", 21, "createtime", now, "isverify", isverify ? 1 : 0,
                "verifycode", isverify ? String.format(Locale.ROOT, "%06d", (now * 7919L + merchid) % 1000000) : "",
                "address", address, "goods", goods,
                "orderprice", arr(List.of(obj("name", "商品小计", "value", money(sum)), obj("name", "运费", "value", money(0)))),
                "log", arr(List.of(obj("time", now, "remark", "订单已提交，等待付款", "type", 1))),
                "express", "", "expresscom", "", "expresssn", "", "remark", String.join("；", texts), "userdeleted", 0));
        order.addProperty("ordersn", "YN" + day + String.format(Locale.ROOT, "%03d", i(order, "id")));
        return ok(obj("orderid", i(order, "id"), "ordersn", s(order, "ordersn")), "订单提交成功");
    }

    /** The payment of an unpaid order of the user (paytype 1 WeChat, 2 Alipay), with the order id as orderid too. */
    private static JsonObject pay(Req q) {
        JsonObject o = q.db.find("orders", q.num("orderid", 0));
        if (o == null || i(o, "uid") != q.uid() || i(o, "userdeleted") == 1) return fail("订单不存在");
        if (i(o, "status") != 21) return fail("该订单不是待支付状态");
        int paytype = q.num("paytype", 0), id = i(o, "id");
        if (paytype != 1 && paytype != 2) return fail("请选择支付方式");
        JsonObject data = OrderApi.payData(id, s(o, "ordersn"), s(o, "price"), "订单" + s(o, "ordersn"));
        data.addProperty("orderid", id);
        return ok(data);
    }

    // ---- addresses ----

    private static List<JsonObject> addresses(Req q) {
        return q.db.filter("addresses", a -> i(a, "uid") == q.uid());
    }

    /** An address as the app reads it (ReceiveAddress). */
    private static JsonObject address(JsonObject row) {
        JsonObject a = pick(row, "id", "realname", "mobile", "province", "city", "area", "street", "address", "isdefault");
        a.addProperty("mid", i(row, "uid"));
        return a;
    }

    /** Adds an address (the first one becomes the default) or, with id, changes one of the user's. */
    private static JsonObject addressPost(Req q) {
        if (q.str("realname").isEmpty()) return fail("请输入收货人姓名");
        if (!q.str("mobile").matches("1[3-9]\\d{9}")) return fail("请填写正确的手机号码");
        if (q.str("province").isEmpty() || q.str("city").isEmpty() || q.str("area").isEmpty()) return fail("请选择所在地区");
        if (q.str("address").isEmpty()) return fail("请输入详细地址");
        JsonObject fields = obj("realname", q.str("realname"), "mobile", q.str("mobile"), "province", q.str("province"),
                "city", q.str("city"), "area", q.str("area"), "street", q.str("street"), "address", q.str("address"));
        JsonObject row;
        if (q.num("id", 0) > 0) {
            row = own(q, "addresses");
            if (row == null) return fail("地址不存在");
            for (String k : fields.keySet()) row.add(k, fields.get(k));
        } else {
            fields.addProperty("uid", q.uid());
            fields.addProperty("isdefault", addresses(q).isEmpty() ? 1 : 0);
            row = q.db.insert("addresses", fields);
        }
        return ok(address(row), "保存成功");
    }
}
