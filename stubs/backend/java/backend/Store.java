// Replacement for the app's HTTP backend, which can't be had (stubs/backend): its in-memory database.
package backend;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;
import java.util.function.Predicate;

/**
 * Part of the replacement of the app's HTTP backend: its database, held in memory. Tables of JSON
 * rows (each with an int "id"), loaded from the seed file (top-level key = table name, value = its
 * rows). A table that the seed does not name exists empty. Rows are live: change them in a
 * handler (the server runs one handler at a time under this store's lock).
 */
public final class Store {

    private final Map<String, JsonArray> tables = new TreeMap<>();

    /** Replaces every table with the ones in this JSON text. */
    public synchronized void load(String json) {
        tables.clear();
        JsonObject root = new JsonParser().parse(json).getAsJsonObject();
        for (String name : root.keySet()) {
            tables.put(name, root.getAsJsonArray(name));
        }
    }

    /** The live rows of a table (created empty when absent). */
    public synchronized JsonArray table(String name) {
        return tables.computeIfAbsent(name, k -> new JsonArray());
    }

    /** The rows of a table, as objects, in their order. */
    public synchronized List<JsonObject> rows(String name) {
        return filter(name, r -> true);
    }

    public synchronized List<JsonObject> filter(String name, Predicate<JsonObject> test) {
        List<JsonObject> out = new ArrayList<>();
        for (JsonElement e : table(name)) {
            if (test.test(e.getAsJsonObject())) out.add(e.getAsJsonObject());
        }
        return out;
    }

    /** The first row that passes the test, or null. */
    public synchronized JsonObject first(String name, Predicate<JsonObject> test) {
        List<JsonObject> found = filter(name, test);
        return found.isEmpty() ? null : found.get(0);
    }

    /** The row with this id, or null. */
    public synchronized JsonObject find(String name, int id) {
        return first(name, r -> Json.i(r, "id") == id);
    }

    /** Adds the row with the next free id (max + 1) and returns it. */
    public synchronized JsonObject insert(String name, JsonObject row) {
        int max = 0;
        for (JsonObject r : rows(name)) max = Math.max(max, Json.i(r, "id"));
        row.addProperty("id", max + 1);
        table(name).add(row);
        return row;
    }

    /** Copies the members of changes into the row with this id; returns the row, or null. */
    public synchronized JsonObject update(String name, int id, JsonObject changes) {
        JsonObject row = find(name, id);
        if (row != null) {
            for (String k : changes.keySet()) row.add(k, changes.get(k));
        }
        return row;
    }

    /** Removes the rows that pass the test; returns how many went. */
    public synchronized int delete(String name, Predicate<JsonObject> test) {
        JsonArray t = table(name);
        int n = 0;
        for (int i = t.size() - 1; i >= 0; i--) {
            if (test.test(t.get(i).getAsJsonObject())) {
                t.remove(i);
                n++;
            }
        }
        return n;
    }

    public synchronized boolean delete(String name, int id) {
        return delete(name, r -> Json.i(r, "id") == id) > 0;
    }
}
