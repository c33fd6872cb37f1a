// Replacement for the app's HTTP backend, which can't be had (stubs/backend): JSON helpers.
package backend;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Part of the replacement of the app's HTTP backend: small helpers for reading and building the
 * JSON rows and answers.
 */
public final class Json {

    /** Writes nulls too: the app tells a null member from a missing one. */
    public static final Gson GSON = new GsonBuilder().serializeNulls().create();

    private Json() {
    }

    /** The member as an int (numbers or numeric strings), 0 when missing, null or not a number. */
    public static int i(JsonObject row, String key) {
        return (int) d(row, key);
    }

    public static double d(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        if (e == null || !e.isJsonPrimitive()) return 0;
        try {
            return e.getAsDouble();
        } catch (NumberFormatException ex) {
            return 0;
        }
    }

    /** The member as a string, "" when missing or null. */
    public static String s(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e == null || e.isJsonNull() ? "" : e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    /** The member as an array, empty when missing. */
    public static JsonArray a(JsonObject row, String key) {
        JsonElement e = row == null ? null : row.get(key);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    /** The numbers of an array, as ints. */
    public static java.util.List<Integer> ints(JsonArray array) {
        java.util.List<Integer> out = new java.util.ArrayList<>();
        for (JsonElement e : array) out.add(e.getAsInt());
        return out;
    }

    /** Any value (JsonElement, String, Number, Boolean, bean, collection, null) as a JSON tree. */
    public static JsonElement tree(Object value) {
        if (value == null) return JsonNull.INSTANCE;
        if (value instanceof JsonElement) return (JsonElement) value;
        return GSON.toJsonTree(value);
    }

    /** An object from key, value pairs: obj("signed", 1, "credit", 5). */
    public static JsonObject obj(Object... keyValues) {
        JsonObject o = new JsonObject();
        for (int k = 0; k < keyValues.length; k += 2) {
            o.add((String) keyValues[k], tree(keyValues[k + 1]));
        }
        return o;
    }

    /** An array of the given values. */
    public static JsonArray arr(Iterable<?> values) {
        JsonArray a = new JsonArray();
        for (Object v : values) a.add(tree(v));
        return a;
    }

    /** A deep copy of a row, to add computed members to an answer without changing the state. */
    public static JsonObject copy(JsonObject row) {
        return row.deepCopy();
    }

    /** A copy of the row with only these members (missing ones as null). */
    public static JsonObject pick(JsonObject row, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) o.add(k, row.has(k) ? row.get(k).deepCopy() : JsonNull.INSTANCE);
        return o;
    }
}
