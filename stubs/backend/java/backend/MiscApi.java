// Replacement for the app's HTTP backend, which can't be had (stubs/backend): favourites, feedback and records.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Json.*;
import static backend.Reply.*;

/**
 * Part of the replacement of the app's HTTP backend: 我的 → 我的收藏 (goods/favoritelist: the goods
 * and courses the user keeps, bean Goods; merch/favoritelist: the schools, bean Merch; newest
 * favourite first, paged), 意见反馈 (member/feedback {content}) and 消费记录 (member/paylog: the
 * user's paid orders, newest first, paged; bean ConsumeBean {module (拼团购物 for a group order,
 * else 课程报名 or 商城购物 by its first goods), tid, fee, createtime}).
 * Tables: goodscollects {uid, goodsid}, merchcollects {uid, merchid}, feedbacks {uid, content,
 * createtime}, orders (shape of OrderApi; paid = status 30 and above).
 */
public final class MiscApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.user("goods/favoritelist", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(q.db.filter("goodscollects", c -> i(c, "uid") == q.uid()), "id")) {
                JsonObject g = q.db.find("goods", i(c, "goodsid"));
                if (g != null) list.add(pick(g, "id", "title", "subtitle", "thumb", "marketprice", "productprice"));
            }
            return ok(obj("list", q.page(list)));
        });
        r.user("merch/favoritelist", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject c : newestFirst(q.db.filter("merchcollects", c -> i(c, "uid") == q.uid()), "id")) {
                JsonObject m = q.db.find("merchs", i(c, "merchid"));
                if (m != null) list.add(HomeApi.merch(q, m));
            }
            return ok(obj("list", q.page(list)));
        });
        r.user("member/feedback", q -> {
            String content = q.str("content").trim();
            if (content.isEmpty()) return fail("请输入反馈内容");
            q.db.insert("feedbacks", obj("uid", q.uid(), "content", content, "createtime", now()));
            return ok(new JsonObject(), "提交成功，感谢您的反馈");
        });
        r.user("member/paylog", q -> {
            List<JsonObject> list = new ArrayList<>();
            for (JsonObject o : q.db.filter("orders", o -> i(o, "uid") == q.uid() && i(o, "status") >= 30)) {
                JsonObject goods = a(o, "goods").size() == 0 ? null : q.db.find("goods", i(a(o, "goods").get(0).getAsJsonObject(), "goodsid"));
                String module = i(o, "teamid") > 0 ? "拼团购物" : "course".equals(s(goods, "type")) ? "课程报名" : "商城购物";
                list.add(obj("module", module, "tid", s(o, "ordersn"),
                        "fee", s(o, "price"), "createtime", i(o, o.has("paytime") ? "paytime" : "createtime")));
            }
            return ok(obj("list", q.page(newestFirst(list, "createtime"))));
        });
    }

    private static List<JsonObject> newestFirst(List<JsonObject> rows, String key) {
        rows.sort(Comparator.comparingInt((JsonObject o) -> i(o, key)).reversed());
        return rows;
    }
}
