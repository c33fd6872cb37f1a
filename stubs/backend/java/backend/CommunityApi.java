// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the residential community.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: the residential community (小区). Rentals:
 * community/housinglist (filters: region codes of the house's community, room/hall/toilet counts,
 * rent range, keyword; 0 or absent = any), housingdetail, housingrecom (the other houses, same
 * community first), housingcollect (toggles; data.iscollect), collectlist. Notices:
 * community/notice. House numbers: community/community (the communities, by initials), building
 * {communityid}, house {buildingid} (the rooms), housesn {houseid, mobile, smscode; SMS scene
 * housesn}. Fees by house number (type property, water or electricity): the unpaid bills
 * (housepropertyorder, housewaterorder, houseelectricityorder), payment (makes the user's unpaid
 * fee order for them and answers the pay request; the pay services' stand-ins never report back,
 * so it stays unpaid) and order (the user's fee records; each cost line's price is its order's
 * total). community/repair (SMS scene repair; a signed-in user also gets a 报修进度 message).
 * Tables: communities {provincecode, citycode, areacode, initials}, houses, housecollects,
 * buildings {communityid, name}, rooms {buildingid, name, housesn, ownername}, bills {roomid, type,
 * timestart, timeend, status 0 unpaid / 1 paid; water + water_m, electricity + electricity_o, or
 * basicmoney + othermoney [{title, value}]}, feeorders {uid, roomid, type, billids, price, paytype,
 * status, ordersn, createtime, paymenttime}, repairs, messages.
 */
public final class CommunityApi implements Routes.Module {
    private static final ZoneId ZONE = ZoneId.of("Asia/Shanghai");

    @Override
    public void register(Routes r) {
        r.post("community/housinglist", CommunityApi::housingList);
        r.post("community/housingdetail", q -> {
            JsonObject row = q.db.find("houses", q.num("housingid", 0));
            if (row == null) return fail("房源不存在");
            JsonObject c = q.db.find("communities", i(row, "communityid"));
            JsonObject h = HomeApi.house(q, row);
            h.add("thumbs", a(row, "thumbs").deepCopy());
            h.addProperty("mobile", s(row, "mobile"));
            h.addProperty("iscollect", collect(q, i(row, "id")) == null ? 0 : 1);
            h.add("info", arr(List.of(item("户型", i(row, "room") + "室" + i(row, "hall") + "厅" + i(row, "toilet") + "卫"),
                    item("面积", s(row, "area")), item("租赁方式", s(row, "rentstyles")),
                    item("小区", s(c, "communityname")), item("地址", s(c, "city") + s(c, "address")))));
            return ok(h);
        });
        r.post("community/housingrecom", q -> {
            int id = q.num("housingid", 0), community = i(q.db.find("houses", id), "communityid");
            List<JsonObject> rows = q.db.filter("houses", h -> i(h, "id") != id);
            rows.sort(Comparator.comparing((JsonObject h) -> i(h, "communityid") != community));
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject h : rows.subList(0, Math.min(4, rows.size()))) list.add(HomeApi.house(q, h));
            return ok(obj("list", arr(list)));
        });
        r.user("community/housingcollect", q -> {
            int id = q.num("housingid", 0);
            if (q.db.find("houses", id) == null) return fail("房源不存在");
            JsonObject c = collect(q, id);
            if (c != null) {
                q.db.delete("housecollects", i(c, "id"));
                return ok(obj("iscollect", 0), "已取消收藏");
            }
            q.db.insert("housecollects", obj("uid", q.uid(), "housingid", id));
            return ok(obj("iscollect", 1), "收藏成功");
        });
        r.user("community/collectlist", q -> {
            List<JsonObject> list = new ArrayList<>();
            List<JsonObject> mine = q.db.filter("housecollects", c -> i(c, "uid") == q.uid());
            mine.sort(Comparator.comparingInt((JsonObject c) -> i(c, "id")).reversed());
            for (JsonObject c : mine) {
                JsonObject h = q.db.find("houses", i(c, "housingid"));
                if (h != null) list.add(HomeApi.house(q, h));
            }
            return ok(obj("list", q.page(list)));
        });
        r.post("community/notice", q -> ok(obj("list", q.page(HomeApi.notices(q, "community")))));
        r.post("community/community", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : q.db.rows("communities")) list.add(pick(c, "id", "communityname", "initials"));
            list.sort(Comparator.comparing((JsonObject c) -> s(c, "initials")).thenComparing(c -> s(c, "communityname")));
            return ok(obj("list", arr(list)));
        });
        r.post("community/building", q -> names(q.db.filter("buildings", b -> i(b, "communityid") == q.num("communityid", 0))));
        r.post("community/house", q -> names(q.db.filter("rooms", h -> i(h, "buildingid") == q.num("buildingid", 0))));
        r.post("community/housesn", q -> {
            JsonObject room = q.db.find("rooms", q.num("houseid", 0));
            if (room == null) return fail("请选择楼房/单元-房号");
            if (!q.server.checkSms(q.str("mobile"), "housesn", q.str("smscode"))) return fail("手机验证码不匹配");
            return ok(obj("housesn", s(room, "housesn")), "查询成功");
        });
        r.post("community/housepropertyorder", q -> bill(q, "property"));
        r.post("community/housewaterorder", q -> bill(q, "water"));
        r.post("community/houseelectricityorder", q -> bill(q, "electricity"));
        r.user("community/payment", CommunityApi::payment);
        r.user("community/order", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : q.db.filter("feeorders", o -> i(o, "uid") == q.uid() && s(o, "type").equals(q.str("type")))) {
                list.add(record(q, o));
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> i(o, "createtime")).reversed());
            return ok(obj("list", q.page(list)));
        });
        r.post("community/repair", CommunityApi::repair);
    }

    private static JsonObject housingList(Req q) {
        String keyword = q.str("keyword").trim();
        double min = money(q.str("pricestart")), max = money(q.str("priceend"));
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject h : q.db.rows("houses")) {
            JsonObject c = q.db.find("communities", i(h, "communityid"));
            double rent = d(h, "rent");
            boolean match = is(q, "provincecode", c) && is(q, "citycode", c) && is(q, "areacode", c)
                    && is(q, "room", h) && is(q, "hall", h) && is(q, "toilet", h)
                    && rent >= min && (max == 0 || rent <= max)
                    && (s(h, "title") + s(h, "subtitle") + s(c, "communityname")).contains(keyword);
            if (match) list.add(HomeApi.house(q, h));
        }
        return ok(obj("list", q.page(list)));
    }

    /** The field is 0 or absent (any), or equals the row's. */
    private static boolean is(Req q, String field, JsonObject row) {
        int want = q.num(field, 0);
        return want == 0 || want == i(row, field);
    }

    private static JsonObject collect(Req q, int housingid) {
        return q.db.first("housecollects", c -> i(c, "uid") == q.uid() && i(c, "housingid") == housingid);
    }

    private static JsonObject item(String title, String value) {
        return obj("title", title, "value", value);
    }

    private static JsonObject names(List<JsonObject> rows) {
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject row : rows) list.add(pick(row, "id", "name"));
        return ok(obj("list", arr(list)));
    }

    /** The unpaid bills of a type for the house number: owner, community, building, bill {totalprice, extra, fee.fees | list}. */
    private static JsonObject bill(Req q, String type) {
        JsonObject room = room(q);
        if (room == null) return fail("户号不存在");
        List<JsonObject> bills = unpaid(q, room, type);
        if (bills.isEmpty()) return fail("该户号暂无待缴费用");
        JsonArray rows = new JsonArray();
        for (JsonObject b : bills) {
            if (type.equals("property")) {
                rows.add(obj("title", month(b) + " 物业费", "value", fmt(cost(b))));
            } else {
                rows.add(obj("time", month(b), type, s(b, type), unit(type), s(b, unit(type)), type + "money", fmt(cost(b))));
            }
        }
        JsonObject bill = obj("totalprice", total(bills), "extra", arr(List.of(obj("name", "手续费", "value", "0.00"))));
        if (type.equals("property")) bill.add("fee", obj("fees", rows));
        else bill.add("list", rows);
        JsonObject building = q.db.find("buildings", i(room, "buildingid"));
        JsonObject community = q.db.find("communities", i(building, "communityid"));
        return ok(obj("ownername", s(room, "ownername"), "community", s(community, "communityname"),
                "building", s(building, "name") + " " + s(room, "name"), "bill", bill));
    }

    /** Makes (or renews) the user's unpaid fee order for the unpaid bills and answers what the pay services need. */
    private static JsonObject payment(Req q) throws Exception {
        String type = q.str("ordertype");
        if (!List.of("property", "water", "electricity").contains(type)) return fail("缴费类型错误");
        int paytype = q.num("paytype", 0);
        if (paytype != 1 && paytype != 2) return fail("请选择支付方式");
        JsonObject room = room(q);
        if (room == null) return fail("户号不存在");
        List<JsonObject> bills = unpaid(q, room, type);
        if (bills.isEmpty()) return fail("该户号暂无待缴费用");
        JsonArray ids = new JsonArray();
        for (JsonObject b : bills) ids.add(i(b, "id"));
        JsonObject order = q.db.first("feeorders", o -> i(o, "uid") == q.uid() && i(o, "roomid") == i(room, "id")
                && s(o, "type").equals(type) && i(o, "status") == 0);
        if (order == null) {
            order = q.db.insert("feeorders", obj("uid", q.uid(), "roomid", i(room, "id"), "type", type, "status", 0));
            order.addProperty("ordersn", "JF" + DateTimeFormatter.ofPattern("yyyyMMdd").withZone(ZONE).format(Instant.now()) + String.format("%04d", i(order, "id")));
        }
        String price = fmt(total(bills));
        q.db.update("feeorders", i(order, "id"), obj("billids", ids, "price", price, "paytype", paytype, "createtime", now()));
        JsonObject data = OrderApi.payData(i(order, "id"), s(order, "ordersn"), price, type);
        data.addProperty("orderid", i(order, "id"));
        data.addProperty("ordersn", s(order, "ordersn"));
        data.addProperty("price", price);
        return ok(data);
    }

    /** A fee order as the records read it (JfInfoBean). */
    private static JsonObject record(Req q, JsonObject o) {
        JsonObject room = q.db.find("rooms", i(o, "roomid"));
        JsonObject building = q.db.find("buildings", i(room, "buildingid"));
        JsonArray orders = new JsonArray();
        for (JsonElement id : a(o, "billids")) {
            JsonObject b = q.db.find("bills", id.getAsInt());
            JsonObject cost = pick(b, "id", "water", "water_m", "electricity", "electricity_o", "basicmoney", "othermoney", "timestart", "timeend");
            cost.addProperty("desc", month(b));
            cost.addProperty("watermoney", fmt(d(b, "water") * d(b, "water_m")));
            cost.addProperty("electricitymoney", fmt(d(b, "electricity") * d(b, "electricity_o")));
            cost.addProperty("price", s(o, "price"));
            cost.addProperty("paymenttime", i(o, "paymenttime"));
            orders.add(cost);
        }
        return obj("statusstr", i(o, "status") == 1 ? "已缴费" : "待支付", "createtime", i(o, "createtime"),
                "house", obj("communityname", s(q.db.find("communities", i(building, "communityid")), "communityname"),
                        "buildingname", s(building, "name"), "housename", s(room, "name")),
                "orders", orders);
    }

    private static JsonObject repair(Req q) {
        JsonObject room = room(q);
        if (room == null) return fail("户号不存在");
        if (q.str("description").trim().isEmpty()) return fail("请输入报修内容");
        JsonArray thumbs;
        try {
            thumbs = new JsonParser().parse(q.str("thumbs")).getAsJsonArray();
        } catch (RuntimeException e) {
            thumbs = new JsonArray();
        }
        if (thumbs.size() == 0) return fail("至少得上传一张相关图片哦");
        if (q.num("bookingtime", 0) <= 0) return fail("请设置预约时间");
        if (!q.server.checkSms(q.str("mobile"), "repair", q.str("smscode"))) return fail("手机验证码不匹配");
        JsonObject row = q.db.insert("repairs", obj("uid", q.uid(), "roomid", i(room, "id"), "description", q.str("description"),
                "thumb_url", thumbs, "bookingtime", q.num("bookingtime", 0), "mobile", q.str("mobile"), "status", 0, "createtime", now()));
        String sn = "BX" + (100000 + i(row, "id"));
        row.addProperty("repairsn", sn);
        if (q.uid() != 0) {
            q.db.insert("messages", obj("uid", q.uid(), "messagetype", "repair", "messagetid", String.valueOf(i(row, "id")), "title", "报修进度",
                    "message", "您提交的报修（" + sn + "）已受理，维修师傅将按预约时间上门。", "messagethumb", q.base() + "img/house_brown.png", "createtime", now()));
        }
        return ok(obj("id", i(row, "id"), "repairsn", sn), "信息提交成功");
    }

    private static JsonObject room(Req q) {
        String sn = q.str("housesn").trim();
        return q.db.first("rooms", r -> s(r, "housesn").equalsIgnoreCase(sn));
    }

    private static List<JsonObject> unpaid(Req q, JsonObject room, String type) {
        List<JsonObject> bills = q.db.filter("bills", b -> i(b, "roomid") == i(room, "id") && s(b, "type").equals(type) && i(b, "status") == 0);
        bills.sort(Comparator.comparingInt(b -> i(b, "timestart")));
        return bills;
    }

    /** A bill's amount: usage × unit price, or the property fee and its extras. */
    private static double cost(JsonObject b) {
        String type = s(b, "type");
        if (!type.equals("property")) return d(b, type) * d(b, unit(type));
        double sum = d(b, "basicmoney");
        for (JsonElement e : a(b, "othermoney")) sum += d(e.getAsJsonObject(), "value");
        return sum;
    }

    private static double total(List<JsonObject> bills) {
        double sum = 0;
        for (JsonObject b : bills) sum += cost(b);
        return Math.round(sum * 100) / 100.0;
    }

    private static String unit(String type) {
        return type.equals("water") ? "water_m" : "electricity_o";
    }

    private static String month(JsonObject b) {
        return DateTimeFormatter.ofPattern("yyyy-MM").withZone(ZONE).format(Instant.ofEpochSecond(i(b, "timestart")));
    }

    private static String fmt(double v) {
        return String.format("%.2f", v);
    }

    private static double money(String s) {
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
