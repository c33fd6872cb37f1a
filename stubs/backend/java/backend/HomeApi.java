// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the home tabs.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Json.*;
import static backend.Reply.ok;

/**
 * Part of the replacement of the app's HTTP backend: the home tabs. The dance home and the mall
 * tab (index/index, one answer for both), nearby schools (index/nearby, index/merchcate), the city
 * tab (citywide/index) and the community tab (community/index). Tables: banners (position index,
 * city, community), merchs, dancecates, students, goods, goodscates, notices (type shop,
 * community), mallgroups, stores, storecates, houses, communities, merchcollects, settings.
 */
public final class HomeApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.post("index/index", q -> ok(obj(
                "banner", banners(q, "index"),
                "students", newest(q.db.rows("students")),
                "categorys", arr(q.db.rows("dancecates")),
                "merchs", q.page(merchs(q, q.db.rows("merchs"))),
                "sale", arr(sale(q)),
                "notice", arr(notices(q, "shop")),
                "groups", arr(mallGroups(q)))));
        r.post("index/nearby", HomeApi::nearby);
        r.post("index/merchcate", q -> ok(obj("list", arr(q.db.rows("dancecates")))));
        r.post("citywide/index", q -> ok(obj(
                "banner", banners(q, "city"),
                "recom", arr(stores(q, q.db.filter("stores", s -> i(s, "recom") == 1))),
                "stores", arr(stores(q, q.db.rows("stores"))))));
        r.post("community/index", q -> {
            List<JsonObject> houses = new ArrayList<>();
            for (JsonObject h : q.db.filter("houses", h -> i(h, "recom") == 1)) houses.add(house(q, h));
            return ok(obj("banner", banners(q, "community"), "notice", arr(notices(q, "community")), "housing", arr(houses)));
        });
    }

    /** Schools near the user: recom (recommended ones) and the page of list, by cateid, sorted by order + orderby. */
    private static JsonObject nearby(Req q) {
        int cate = q.num("cateid", 0);
        List<JsonObject> list = merchs(q, q.db.filter("merchs", m -> cate == 0 || Json.ints(a(m, "cateids")).contains(cate)));
        String order = q.str("order");
        Comparator<JsonObject> by = null;
        if (order.equals("distance")) by = Comparator.comparingInt(m -> i(m, "distance"));
        if (order.equals("collectcount")) by = Comparator.comparingInt(m -> i(m, "collect_count"));
        if (order.equals("score")) by = Comparator.comparingDouble(m -> d(m, "score"));
        if (by != null) list.sort("desc".equals(q.str("orderby")) ? by.reversed() : by);
        return ok(obj("recom", arr(merchs(q, q.db.filter("merchs", m -> i(m, "recom") == 1))), "list", q.page(list)));
    }

    /** The banners of one screen (BannerBean). */
    public static JsonArray banners(Req q, String position) {
        JsonArray out = new JsonArray();
        for (JsonObject b : q.db.filter("banners", b -> position.equals(s(b, "position")))) {
            out.add(pick(b, "id", "bannername", "thumb", "link", "iswxapp", "shopid", "outlink"));
        }
        return out;
    }

    /** The row with the highest id (the newest), or null. */
    private static JsonObject newest(List<JsonObject> rows) {
        return rows.stream().max(Comparator.comparingInt(r -> i(r, "id"))).orElse(null);
    }

    /** Merch rows as the app reads them: with distance (metres from the user), goodscates, iscollect and collect_count. */
    public static List<JsonObject> merchs(Req q, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject row : rows) out.add(merch(q, row));
        return out;
    }

    public static JsonObject merch(Req q, JsonObject row) {
        JsonObject m = copy(row);
        int id = i(row, "id");
        m.addProperty("distance", distance(q, row));
        m.addProperty("collect_count", q.db.filter("merchcollects", c -> i(c, "merchid") == id).size());
        m.addProperty("iscollect", q.db.first("merchcollects", c -> i(c, "merchid") == id && i(c, "uid") == q.uid()) == null ? 0 : 1);
        JsonArray cates = new JsonArray();
        for (JsonElement c : a(row, "cateids")) {
            JsonObject cate = q.db.find("dancecates", c.getAsInt());
            if (cate != null) cates.add(cate.deepCopy());
        }
        m.add("goodscates", cates);
        return m;
    }

    /** Metres from the user (lat, lng headers; else the city centre in settings) to the row's lat, lng. */
    public static int distance(Req q, JsonObject row) {
        JsonObject centre = q.db.find("settings", 1);
        double lat = parse(q.header("lat"), d(centre, "lat"));
        double lng = parse(q.header("lng"), d(centre, "lng"));
        double rlat = Math.toRadians(d(row, "lat")), ulat = Math.toRadians(lat);
        double dlat = rlat - ulat, dlng = Math.toRadians(d(row, "lng") - lng);
        double h = Math.sin(dlat / 2) * Math.sin(dlat / 2) + Math.cos(rlat) * Math.cos(ulat) * Math.sin(dlng / 2) * Math.sin(dlng / 2);
        return (int) Math.round(2 * 6371000 * Math.asin(Math.sqrt(h)));
    }

    private static double parse(String s, double def) {
        try {
            double v = Double.parseDouble(s);
            return v == 0 ? def : v;
        } catch (NumberFormatException e) {
            return def;
        }
    }

    /** The goods on sale (SaleBean). */
    private static List<JsonObject> sale(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject g : q.db.filter("goods", g -> i(g, "issale") == 1)) {
            JsonObject b = pick(g, "id", "thumb", "title", "marketprice");
            b.addProperty("catename", s(q.db.find("goodscates", i(g, "cateid")), "name"));
            out.add(b);
        }
        return out;
    }

    /** Notices of one type (shop, community), newest first (Notice). */
    public static List<JsonObject> notices(Req q, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject n : q.db.filter("notices", n -> type.equals(s(n, "type")))) {
            out.add(pick(n, "id", "title", "subtitle", "thumb", "catename", "createtime"));
        }
        out.sort(Comparator.comparingInt((JsonObject n) -> i(n, "createtime")).reversed());
        return out;
    }

    /** The mall tab's goods groups (MallGroupsBean): name and goods {id, title, thumb, catename, thumbs}. */
    private static List<JsonObject> mallGroups(Req q) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject grp : q.db.rows("mallgroups")) {
            JsonArray goods = new JsonArray();
            for (JsonElement id : a(grp, "goodsids")) {
                JsonObject g = q.db.find("goods", id.getAsInt());
                if (g == null) continue;
                JsonObject item = pick(g, "id", "title", "thumb", "thumbs");
                item.addProperty("catename", s(q.db.find("goodscates", i(g, "cateid")), "name"));
                goods.add(item);
            }
            out.add(obj("name", s(grp, "name"), "goods", goods));
        }
        return out;
    }

    /** City stores as the city tab reads them (TcRecom), with catename and color of their category. */
    private static List<JsonObject> stores(Req q, List<JsonObject> rows) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject s : rows) {
            JsonObject t = pick(s, "id", "storename", "logo", "cate", "lat", "lng", "address");
            JsonObject cate = q.db.find("storecates", i(s, "cate"));
            t.addProperty("catename", s(cate, "catename"));
            t.addProperty("color", s(cate, "color"));
            out.add(t);
        }
        return out;
    }

    /** A house to rent (House), with its community's name and how many collected it. */
    public static JsonObject house(Req q, JsonObject row) {
        JsonObject h = pick(row, "id", "title", "thumb", "subtitle", "area", "rent", "rentstyles");
        int id = i(row, "id");
        h.addProperty("communityname", s(q.db.find("communities", i(row, "communityid")), "communityname"));
        h.addProperty("collect_count", q.db.filter("housecollects", c -> i(c, "housingid") == id).size());
        return h;
    }
}
