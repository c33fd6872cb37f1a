// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the dance schools and the student side.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Collectors;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: the dance schools and the student side. A
 * school's page (merch/merch, merch/collect, merch/desc, merch/qualification, merch/classcard,
 * merch/merchvideo, merch/commentslist, merch/comment), the home's lists (index/teachers,
 * index/students, index/events, index/map, index/notice with type shop|community|activity,
 * index/noticedetail, goods/category), the user's courses with their sessions and sign-in
 * (member/course, member/coursedetail, member/coursesign) and the student profile
 * (member/studentinfo, member/changestudentdata, member/changedata, member/certificate,
 * member/certificatedel). Tables: merchcomments {merchid, uid, content, level, images,
 * isanonymous, createtime}, qualifications {merchid, title, thumb}, classcards {merchid, year,
 * name, week2, classroom, teacher, week, hours, credit}, merchvideos {merchid, title, thumb,
 * videourl}, events {merchid, title, thumb, video}, coursesessions {goodsid, value,
 * paramtimestart, paramtimeend}, coursesigns {uid, orderid, courseid}, studentinfos {uid, ...},
 * certificates {uid, name, thumb}; notices of type activity carry filetype, fileurl, desc.
 */
public final class SchoolApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.post("merch/merch", q -> {
            JsonObject row = q.db.find("merchs", q.num("id", 0));
            return row == null ? fail("学校不存在") : ok(obj("merch", school(q, row)));
        });
        r.user("merch/collect", q -> {
            int id = q.num("merchid", 0), uid = q.uid();
            if (q.db.find("merchs", id) == null) return fail("学校不存在");
            if (q.db.delete("merchcollects", c -> i(c, "merchid") == id && i(c, "uid") == uid) > 0) {
                return ok(obj("iscollect", 0), "已取消收藏");
            }
            q.db.insert("merchcollects", obj("uid", uid, "merchid", id));
            return ok(obj("iscollect", 1), "收藏成功");
        });
        r.post("merch/desc", q -> {
            JsonObject row = q.db.find("merchs", q.num("merchid", 0));
            return row == null ? fail("学校不存在") : ok(pick(row, "logo", "desc", "introduce"));
        });
        r.post("merch/qualification", q -> ok(obj("list", arr(ofMerch(q, "qualifications", "id", "title", "thumb")))));
        r.post("merch/classcard", q -> ok(arr(q.db.filter("classcards", c -> i(c, "merchid") == q.num("merchid", 0)
                && i(c, "year") == q.num("year", 0)).stream()
                .map(c -> pick(c, "name", "week2", "classroom", "teacher", "week", "hours", "credit")).collect(Collectors.toList()))));
        r.post("merch/merchvideo", q -> ok(obj("list", q.page(ofMerch(q, "merchvideos", "id", "title", "thumb", "videourl")))));
        r.post("merch/commentslist", q -> ok(obj("list", q.page(comments(q, q.num("merchid", 0))))));
        r.user("merch/comment", SchoolApi::comment);
        r.post("index/events", q -> {
            int merchid = q.num("merchid", 0);
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject e : q.db.filter("events", e -> merchid == 0 || i(e, "merchid") == merchid)) {
                list.add(pick(e, "id", "title", "thumb", "video"));
            }
            return ok(obj("list", q.page(list)));
        });
        r.post("index/teachers", q -> ok(obj("list", q.page(q.db.rows("teachers")))));
        r.post("index/students", q -> ok(obj("list", q.page(q.db.rows("students")))));
        r.post("index/map", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject m : q.db.rows("merchs")) {
                JsonObject p = pick(m, "id", "merchname", "logo", "address", "lat", "lng");
                p.addProperty("distance", HomeApi.distance(q, m));
                list.add(p);
            }
            return ok(obj("list", arr(list)));
        });
        r.post("index/notice", q -> {
            String type = q.str("type").isEmpty() ? "shop" : q.str("type");
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject n : q.db.filter("notices", n -> type.equals(s(n, "type")))) {
                list.add(pick(n, "id", "title", "subtitle", "thumb", "catename", "createtime", "desc", "filetype", "fileurl", "link"));
            }
            list.sort(Comparator.comparingInt((JsonObject n) -> i(n, "createtime")).reversed());
            return ok(obj("list", q.page(list)));
        });
        r.post("index/noticedetail", q -> {
            JsonObject n = q.db.find("notices", q.num("id", 0));
            return n == null ? fail("内容不存在") : ok(pick(n, "id", "title", "thumb", "content", "createtime"));
        });
        r.post("goods/category", q -> ok(obj("list", q.page(q.db.rows("dancecates")))));
        r.user("member/course", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : q.db.filter("orders", o -> i(o, "uid") == q.uid() && paid(i(o, "status")))) {
                JsonObject g = course(q, o);
                if (g == null) continue;
                JsonObject item = pick(g, "title", "thumb", "marketprice", "optiontitle");
                item.addProperty("orderid", i(o, "id"));
                item.addProperty("createtime", i(o, "createtime"));
                list.add(item);
            }
            list.sort(Comparator.comparingInt((JsonObject o) -> i(o, "createtime")).reversed());
            return ok(obj("list", q.page(list)));
        });
        r.user("member/coursedetail", q -> {
            JsonObject o = myCourseOrder(q);
            if (o == null) return fail("课程不存在");
            int goodsid = i(course(q, o), "goodsid");
            JsonArray params = new JsonArray();
            for (JsonObject p : q.db.filter("coursesessions", p -> i(p, "goodsid") == goodsid)) {
                JsonObject b = pick(p, "id", "goodsid", "value", "paramtimestart", "paramtimeend");
                b.addProperty("signd", signed(q, i(o, "id"), i(p, "id")) ? 1 : 0);
                params.add(b);
            }
            return ok(obj("buycontent", s(q.db.find("goods", goodsid), "content"), "params", params));
        });
        r.user("member/coursesign", q -> {
            JsonObject o = myCourseOrder(q);
            JsonObject p = q.db.find("coursesessions", q.num("courseid", 0));
            if (o == null || p == null || i(p, "goodsid") != i(course(q, o), "goodsid")) return fail("课程不存在");
            if (now() < i(p, "paramtimestart") || now() > i(p, "paramtimeend")) return fail("不在签到时间内");
            if (signed(q, i(o, "id"), i(p, "id"))) return fail("已经签到过了");
            q.db.insert("coursesigns", obj("uid", q.uid(), "orderid", i(o, "id"), "courseid", i(p, "id"), "createtime", now()));
            return ok(new JsonObject(), "签到成功");
        });
        r.user("member/studentinfo", q -> {
            JsonObject row = q.db.first("studentinfos", s -> i(s, "uid") == q.uid());
            JsonObject info = row == null ? newStudent(q) : copy(row);
            List<JsonObject> certs = new ArrayList<>();
            for (JsonObject c : q.db.filter("certificates", c -> i(c, "uid") == q.uid())) certs.add(pick(c, "id", "name", "thumb"));
            info.add("certificates", arr(certs));
            return ok(info);
        });
        r.user("member/changestudentdata", q -> {
            if (q.str("studentname").trim().isEmpty()) return fail("姓名不能为空");
            JsonObject info = student(q);
            for (String k : new String[]{"studentname", "label", "business"}) info.addProperty(k, q.str(k));
            info.addProperty("gender", q.num("gender", 1));
            info.addProperty("birthday", q.num("birthday", 0));
            return ok(new JsonObject(), "保存成功");
        });
        r.user("member/changedata", q -> {
            String type = q.str("type");
            if (!type.equals("grade") && !type.equals("activity") && !type.equals("win")) return fail("资料类型错误");
            String text = s(parse(q.str("content")), "description").trim();
            if (text.isEmpty()) return fail("请输入内容");
            student(q).addProperty(type + "content", text);
            return ok(new JsonObject(), "提交成功");
        });
        r.user("member/certificate", q -> {
            String name = q.str("name").trim();
            JsonElement thumbs = parseAny(q.str("thumbs"));
            if (name.isEmpty()) return fail("请输入证书名称");
            if (!thumbs.isJsonArray() || thumbs.getAsJsonArray().size() == 0) return fail("请上传证书照片");
            for (JsonElement t : thumbs.getAsJsonArray()) {
                q.db.insert("certificates", obj("uid", q.uid(), "name", name, "thumb", t.getAsString()));
            }
            return ok(new JsonObject(), "上传成功");
        });
        r.user("member/certificatedel", q -> {
            int id = q.num("id", 0);
            return q.db.delete("certificates", c -> i(c, "id") == id && i(c, "uid") == q.uid()) > 0
                    ? ok(new JsonObject(), "删除成功") : fail("证书不存在");
        });
    }

    /** The school as its page reads it (Merch): with merchGrade, its courses (recomgoods) and newest comments. */
    private static JsonObject school(Req q, JsonObject row) {
        JsonObject m = HomeApi.merch(q, row);
        int id = i(row, "id");
        List<JsonObject> all = comments(q, id);
        long good = all.stream().filter(c -> i(c, "level") >= 4).count();
        m.add("merchGrade", all.isEmpty() ? null : obj("levelpercent5", (float) good / all.size(), "totalcount", all.size()));
        List<JsonObject> courses = new ArrayList<>();
        for (JsonObject g : q.db.filter("goods", g -> i(g, "merchid") == id && "course".equals(s(g, "type")))) {
            courses.add(pick(g, "id", "title", "marketprice", "subtitle", "params", "thumb", "teachers"));
        }
        m.add("recomgoods", arr(courses));
        m.add("comments", obj("list", arr(all.subList(0, Math.min(3, all.size()))), "total", all.size()));
        return m;
    }

    /** A school's comments, newest first (Comments): the writer's name and photo unless anonymous. */
    private static List<JsonObject> comments(Req q, int merchid) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject c : q.db.filter("merchcomments", c -> i(c, "merchid") == merchid)) {
            JsonObject u = q.db.find("users", i(c, "uid"));
            boolean anonymous = i(c, "isanonymous") == 1;
            JsonObject o = pick(c, "content", "level", "images", "isanonymous", "createtime");
            o.addProperty("nickname", anonymous ? "匿名用户" : s(u, "nickname"));
            o.addProperty("headimgurl", anonymous ? "" : s(u, "avatar"));
            out.add(o);
        }
        out.sort(Comparator.comparingInt((JsonObject c) -> i(c, "createtime")).reversed());
        return out;
    }

    /** merch/comment: comments = {content, thumbs, isanonymous, merchlevel, goodslevel, deliverlevel, servicelevel}. */
    private static JsonObject comment(Req q) {
        int merchid = q.num("merchid", 0);
        if (q.db.find("merchs", merchid) == null) return fail("学校不存在");
        JsonObject c = parse(q.str("comments"));
        if (s(c, "content").trim().isEmpty()) return fail("请输入你的评论");
        double sum = 0;
        for (String k : new String[]{"merchlevel", "goodslevel", "deliverlevel", "servicelevel"}) {
            if (d(c, k) <= 0) return fail("请给每一项评分");
            sum += d(c, k);
        }
        q.db.insert("merchcomments", obj("merchid", merchid, "uid", q.uid(), "content", s(c, "content").trim(),
                "level", (int) Math.round(sum / 4), "images", a(c, "thumbs"), "isanonymous", i(c, "isanonymous"),
                "createtime", now()));
        return ok(new JsonObject(), "评论成功");
    }

    private static List<JsonObject> ofMerch(Req q, String table, String... keys) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject v : q.db.filter(table, v -> i(v, "merchid") == q.num("merchid", 0))) out.add(pick(v, keys));
        return out;
    }

    private static boolean paid(int status) {
        return status == 30 || status == 40 || status >= 50 && status <= 52;
    }

    /** The order's course (its goods entry whose goods row is a course), or null. */
    private static JsonObject course(Req q, JsonObject order) {
        for (JsonElement e : a(order, "goods")) {
            JsonObject g = e.getAsJsonObject();
            if ("course".equals(s(q.db.find("goods", i(g, "goodsid")), "type"))) return g;
        }
        return null;
    }

    /** The signed-in user's paid course order named by the orderid field, or null. */
    private static JsonObject myCourseOrder(Req q) {
        JsonObject o = q.db.find("orders", q.num("orderid", 0));
        return o != null && i(o, "uid") == q.uid() && paid(i(o, "status")) && course(q, o) != null ? o : null;
    }

    private static boolean signed(Req q, int orderid, int courseid) {
        return q.db.first("coursesigns", c -> i(c, "uid") == q.uid() && i(c, "orderid") == orderid && i(c, "courseid") == courseid) != null;
    }

    /** The user's student profile row (live), added from the account when the user has none yet. */
    private static JsonObject student(Req q) {
        JsonObject row = q.db.first("studentinfos", s -> i(s, "uid") == q.uid());
        return row != null ? row : q.db.insert("studentinfos", newStudent(q));
    }

    private static JsonObject newStudent(Req q) {
        return obj("uid", q.uid(), "thumb", "", "studentname", s(q.user, "realname"), "label", "", "gender", 1,
                "business", "", "birthday", 0);
    }

    private static JsonObject parse(String json) {
        JsonElement e = parseAny(json);
        return e.isJsonObject() ? e.getAsJsonObject() : new JsonObject();
    }

    /** The JSON in a form field, JSON null when empty or not JSON. */
    private static JsonElement parseAny(String json) {
        try {
            return new JsonParser().parse(json);
        } catch (RuntimeException e) {
            return com.google.gson.JsonNull.INSTANCE;
        }
    }
}
