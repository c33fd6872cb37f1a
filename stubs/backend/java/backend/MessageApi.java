package backend;

import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import static backend.Json.*;
import static backend.Reply.ok;

/**
 * Part of the replacement of the app's HTTP backend: the messages. message/index (the message
 * centre: the user's messages and those to everyone, uid 0, newest first, paged; bean Message).
 * Table: messages {uid, messagetype, messagetid, title, message, messagethumb, createtime}.
 */
public final class MessageApi implements Routes.Module {

    @Override
    public void register(Routes r) {
        r.user("message/index", q -> ok(obj("list", q.page(messages(q, "")))));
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
