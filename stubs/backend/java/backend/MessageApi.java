// Replacement for the app's HTTP backend, which can't be had (stubs/backend): the messages.
package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import static backend.Json.*;
import static backend.Reply.ok;

/**
 * Part of the replacement of the app's HTTP backend: the messages. message/index (the message
 * centre: the newest message of each messagetype, bean Message), message/order (the order
 * messages, bean Message) and message/system, message/secondgoods, message/repair (the messages
 * of that type as bean SecondMsgBean {title, remark, createtime as a string}); each the user's
 * messages and those to everyone (uid 0), newest first, paged.
 * Table: messages {uid, messagetype, messagetid, title, message, messagethumb, createtime}.
 */
public final class MessageApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.user("message/index", q -> {
            List<JsonObject> latest = new ArrayList<>();
            Set<String> types = new HashSet<>();
            for (JsonObject m : messages(q, "")) {
                if (types.add(s(m, "messagetype"))) latest.add(m);
            }
            return ok(obj("list", q.page(latest)));
        });
        r.user("message/order", q -> ok(obj("list", q.page(messages(q, "order")))));
        for (String type : new String[]{"system", "secondgoods", "repair"}) {
            r.user("message/" + type, q -> {
                List<JsonObject> list = new ArrayList<>();
                for (JsonObject m : messages(q, type)) {
                    list.add(obj("title", s(m, "title"), "remark", s(m, "message"), "createtime", s(m, "createtime")));
                }
                return ok(obj("list", q.page(list)));
            });
        }
    }

    /** The user's messages of one type ("" = all), newest first. */
    public static List<JsonObject> messages(Req q, String type) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject m : q.db.filter("messages", m -> (i(m, "uid") == q.uid() || i(m, "uid") == 0)
                && (type.isEmpty() || type.equals(s(m, "messagetype"))))) {
            out.add(pick(m, "id", "title", "message", "messagethumb", "messagetype", "messagetid", "createtime"));
        }
        out.sort(Comparator.comparingInt((JsonObject m) -> i(m, "createtime")).reversed());
        return out;
    }
}
