// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the city side.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: the city side (同城). Life services
 * (citywide/life), stores (storecate, storelist by region codes, category, keyword and collect
 * count; storedetail, which counts the view; storecollect toggles, collectlist), the second-hand
 * market (secondgoodslist: listed and approved posts, by keyword; the category tree; publish (new,
 * or with id an edit of one's own); secondgoodsdetail; mysecondgoods; secondgoodsstatus toggles
 * 上架/下架 and answers the new status; secondgoodsdelete). Tables: stores (provincecode, citycode,
 * areacode), storecates, storecollects {uid, storeid}, secondcates {parentid, name, thumb} (three
 * levels: parent, group, child), secondgoods {uid, cate, title, description, mobile, province, city,
 * area, degree, buytime, marketprice, productprice, thumbs, status 0|1, checked -1|0|1, createtime}.
 */
public final class CityApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.post("citywide/life", q -> {
            List<JsonObject> cates = new ArrayList<>();
            for (JsonObject c : q.db.rows("storecates")) cates.add(pick(c, "id", "catename", "thumb"));
            List<JsonObject> stores = new ArrayList<>();
            for (JsonObject s : q.db.rows("stores")) stores.add(pick(s, "id", "logo", "storename", "address"));
            return ok(obj("banner", HomeApi.banners(q, "city"), "category", arr(cates), "stores", q.page(stores)));
        });
        r.post("citywide/storecate", q -> {
            List<JsonObject> cates = new ArrayList<>();
            for (JsonObject c : q.db.rows("storecates")) cates.add(pick(c, "id", "catename"));
            return ok(arr(cates));
        });
        r.post("citywide/storelist", CityApi::storeList);
        r.post("citywide/storedetail", q -> {
            JsonObject st = q.db.find("stores", q.num("id", 0));
            if (st == null) return fail("该门店不存在");
            st.addProperty("clickcount", i(st, "clickcount") + 1);
            JsonObject d = pick(st, "storename", "contacts", "mobile", "clickcount", "address", "lng", "lat", "banner");
            d.addProperty("iscollect", collected(q, i(st, "id")) ? 1 : 0);
            d.addProperty("collectcount", collectCount(q, i(st, "id")));
            return ok(d);
        });
        r.user("citywide/storecollect", q -> {
            int id = q.num("storeid", 0);
            if (q.db.find("stores", id) == null) return fail("该门店不存在");
            if (collected(q, id)) {
                q.db.delete("storecollects", c -> i(c, "uid") == q.uid() && i(c, "storeid") == id);
                return ok(obj("iscollect", 0), "已取消收藏");
            }
            q.db.insert("storecollects", obj("uid", q.uid(), "storeid", id));
            return ok(obj("iscollect", 1), "收藏成功");
        });
        r.user("citywide/collectlist", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : q.db.filter("storecollects", c -> i(c, "uid") == q.uid())) {
                JsonObject st = q.db.find("stores", i(c, "storeid"));
                if (st == null) continue;
                JsonObject s = store(q, st);
                s.addProperty("collect_count", collectCount(q, i(st, "id")));
                list.add(s);
            }
            return ok(obj("list", q.page(list)));
        });

        r.post("citywide/secondgoodslist", q -> {
            String key = q.str("keyword");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : q.db.filter("secondgoods", g -> i(g, "status") == 1 && i(g, "checked") == 1
                    && (s(g, "title").contains(key) || s(g, "description").contains(key)))) {
                list.add(second(q, g));
            }
            return ok(obj("list", q.page(newestFirst(list))));
        });
        r.post("citywide/secondgoodscateparent", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : q.db.filter("secondcates", c -> i(c, "parentid") == 0)) list.add(pick(c, "id", "name"));
            return ok(arr(list));
        });
        r.post("citywide/secondgoodscatechild", q -> {
            int parent = q.num("parentid", 0);
            List<JsonObject> groups = new ArrayList<>();
            for (JsonObject g : q.db.filter("secondcates", c -> parent != 0 && i(c, "parentid") == parent)) {
                JsonObject group = pick(g, "id", "name", "thumb");
                List<JsonObject> children = new ArrayList<>();
                for (JsonObject c : q.db.filter("secondcates", c -> i(c, "parentid") == i(g, "id"))) children.add(pick(c, "id", "name", "thumb"));
                group.add("children", arr(children));
                groups.add(group);
            }
            return ok(arr(groups));
        });
        r.user("citywide/publish", CityApi::publish);
        r.post("citywide/secondgoodsdetail", q -> {
            JsonObject g = q.db.find("secondgoods", q.num("id", 0));
            return g == null ? fail("该信息不存在") : ok(second(q, g));
        });
        r.user("citywide/mysecondgoods", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject g : q.db.filter("secondgoods", g -> i(g, "uid") == q.uid())) list.add(second(q, g));
            return ok(obj("list", q.page(newestFirst(list))));
        });
        r.user("citywide/secondgoodsstatus", q -> {
            JsonObject g = own(q);
            if (g == null) return fail("该信息不存在");
            int status = i(g, "status") == 1 ? 0 : 1;
            g.addProperty("status", status);
            return ok(status, status == 1 ? "已上架" : "已下架");
        });
        r.user("citywide/secondgoodsdelete", q -> {
            JsonObject g = own(q);
            if (g == null) return fail("该信息不存在");
            q.db.delete("secondgoods", i(g, "id"));
            return ok(new JsonObject(), "删除成功");
        });
    }

    /** Stores by region codes (0 = any), category (0 = any) and keyword, ordered by collect count (by desc|asc). */
    private static JsonObject storeList(Req q) {
        int province = q.num("provincecode", 0), city = q.num("citycode", 0), area = q.num("areacode", 0), cate = q.num("cate", 0);
        String key = q.str("keyword");
        List<JsonObject> list = new ArrayList<>();
        for (JsonObject st : q.db.filter("stores", st -> (province == 0 || i(st, "provincecode") == province)
                && (city == 0 || i(st, "citycode") == city) && (area == 0 || i(st, "areacode") == area)
                && (cate == 0 || i(st, "cate") == cate)
                && (s(st, "storename").contains(key) || s(st, "address").contains(key)))) {
            JsonObject s = store(q, st);
            s.addProperty("collectcount", collectCount(q, i(st, "id")));
            s.addProperty("iscollect", collected(q, i(st, "id")) ? 1 : 0);
            list.add(s);
        }
        Comparator<JsonObject> by = Comparator.comparingInt(s -> i(s, "collectcount"));
        list.sort("asc".equals(q.str("by")) ? by : by.reversed());
        return ok(obj("list", q.page(list)));
    }

    /** A store in a list (Store): with its category's name and colour. */
    private static JsonObject store(Req q, JsonObject row) {
        JsonObject s = pick(row, "id", "logo", "storename", "address", "cate", "mobile");
        JsonObject cate = q.db.find("storecates", i(row, "cate"));
        s.addProperty("catename", s(cate, "catename"));
        s.addProperty("color", cate == null ? null : s(cate, "color"));
        return s;
    }

    private static boolean collected(Req q, int storeid) {
        return q.db.first("storecollects", c -> i(c, "uid") == q.uid() && i(c, "storeid") == storeid) != null;
    }

    private static int collectCount(Req q, int storeid) {
        return q.db.filter("storecollects", c -> i(c, "storeid") == storeid).size();
    }

    /** New post, or with id a change of one's own; answers no data. */
    private static JsonObject publish(Req q) {
        JsonObject cate = q.db.find("secondcates", q.num("cate", 0));
        if (cate == null || q.db.first("secondcates", c -> i(c, "parentid") == i(cate, "id")) != null) return fail("请选择二手物品分类");
        JsonArray thumbs = null;
        try {
            thumbs = GSON.fromJson(q.str("thumbs"), JsonArray.class);
        } catch (RuntimeException e) {
            // not a JSON array: no photos
        }
        if (thumbs == null || thumbs.size() == 0) return fail("至少得上传一张宝贝图片哦");
        JsonObject fields = obj("cate", i(cate, "id"), "title", q.str("title"), "description", q.str("description"),
                "mobile", q.str("mobile"), "province", q.str("province"), "city", q.str("city"), "area", q.str("area"),
                "degree", q.str("degree"), "buytime", q.num("buytime", 0), "marketprice", q.str("marketprice"),
                "productprice", q.str("productprice"), "thumbs", thumbs);
        if (q.has("id")) {
            JsonObject g = own(q);
            if (g == null) return fail("该信息不存在");
            q.db.update("secondgoods", i(g, "id"), fields);
            return ok(new JsonObject(), "修改成功");
        }
        fields.addProperty("uid", q.uid());
        fields.addProperty("status", 1);
        fields.addProperty("checked", 1);
        fields.addProperty("createtime", now());
        q.db.insert("secondgoods", fields);
        return ok(new JsonObject(), "发布成功");
    }

    /** The signed-in user's post named by id, or null. */
    private static JsonObject own(Req q) {
        JsonObject g = q.db.find("secondgoods", q.num("id", 0));
        return g != null && i(g, "uid") == q.uid() ? g : null;
    }

    /** A post as the app reads it (SecondBean): thumb, thumb_url, content, statusstr, name and catename of its category. */
    private static JsonObject second(Req q, JsonObject row) {
        JsonObject g = pick(row, "id", "title", "description", "mobile", "cate", "province", "city", "area", "degree",
                "marketprice", "productprice", "status", "checked", "createtime");
        JsonArray thumbs = a(row, "thumbs");
        g.addProperty("thumb", thumbs.size() > 0 ? thumbs.get(0).getAsString() : "");
        g.add("thumb_url", thumbs.deepCopy());
        g.addProperty("content", "<p>" + WebPages.esc(s(row, "description")) + "</p>");
        int checked = i(row, "checked");
        g.addProperty("statusstr", checked == 1 ? "审核通过" : checked == 0 ? "审核中" : "审核未通过");
        String name = s(q.db.find("secondcates", i(row, "cate")), "name");
        g.addProperty("name", name);
        g.addProperty("catename", name);
        return g;
    }

    private static List<JsonObject> newestFirst(List<JsonObject> list) {
        list.sort(Comparator.comparingInt((JsonObject g) -> i(g, "createtime")).reversed()
                .thenComparing(Comparator.comparingInt((JsonObject g) -> i(g, "id")).reversed()));
        return list;
    }
}
