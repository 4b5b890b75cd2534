/* Stand-in for the maker's view library (not served anywhere), written from its callers. */
package com.youyi.yyviewsdklibrary;

import com.google.gson.Gson;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

public class ArrayGson {
    private final Gson mGson = new Gson();

    /** A JSON array of cls; null for null, blank or bad JSON, or JSON that is not an array. */
    public <T> List<T> fromJsonList(String json, Class<T> cls) {
        if (json == null || json.trim().isEmpty()) {
            return null;
        }
        try {
            JsonElement root = JsonParser.parseString(json);
            if (!root.isJsonArray()) {
                return null;
            }
            List<T> list = new ArrayList<>();
            for (JsonElement element : root.getAsJsonArray()) {
                list.add(mGson.fromJson(element, cls));
            }
            return list;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
