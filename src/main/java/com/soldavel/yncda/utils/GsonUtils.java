package com.soldavel.yncda.utils;

import com.google.gson.Gson;

import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

public class GsonUtils {
    private static Gson gson;

    public static synchronized Gson getInstance() {
        if (gson == null) gson = new Gson();
        return gson;
    }

    /** The rows of a list answer's data.list, of the given List type; none when the answer has no list. */
    public static <T> List<T> dataList(String json, Type listType) {
        try {
            return getInstance().fromJson(new JSONObject(json).getJSONObject("data").getString("list"), listType);
        } catch (JSONException e) {
            return new ArrayList<>();
        }
    }
}
