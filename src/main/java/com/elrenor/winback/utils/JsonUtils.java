/*
 * Converts between org.json trees and plain Java collections in both directions. wrap walks Maps
 * and Iterables down to JSONObject and JSONArray; parse, unwrap, toMap and toList call one another
 * recursively to turn JSON back into HashMap and ArrayList, with JSONObject.NULL becoming null.
 */
package com.elrenor.winback.utils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class JsonUtils {
    /**
     * Map keys go through toString, so {1: ["a", "b"]} becomes {"1": ["a", "b"]}; values that are
     * neither Map nor Iterable, Java arrays included, pass through unchanged.
     */
    public static Object wrap(Object object) throws JSONException {
        if (object instanceof Map) {
            JSONObject jsonObject = new JSONObject();
            Map mapObject = (Map) object;
            for (Object key : mapObject.keySet()) {
                jsonObject.put(key.toString(), wrap(mapObject.get(key)));
            }
            return jsonObject;
        } else if (!(object instanceof Iterable)) {
            return object;
        } else {
            JSONArray jsonArray = new JSONArray();
            Iterator iterator = ((Iterable) object).iterator();
            while (iterator.hasNext()) {
                jsonArray.put(wrap(iterator.next()));
            }
            return jsonArray;
        }
    }

    public static Map<String, Object> toMap(JSONObject object) throws JSONException {
        // A HashMap keeps no key order.
        Map map = new HashMap();
        Iterator keys = object.keys();
        while (keys.hasNext()) {
            String key = (String) keys.next();
            map.put(key, unwrap(object.get(key)));
        }
        return map;
    }

    public static List toList(JSONArray array) throws JSONException {
        List list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            list.add(unwrap(array.get(i)));
        }
        return list;
    }

    public static Object parse(String jsonString) throws JSONException {
        // nextValue reads a single value, so "[1,{\"b\":null}]" gives a List holding 1 and a Map
        // with b mapped to null.
        return unwrap(new JSONTokener(jsonString).nextValue());
    }

    public static Object unwrap(Object object) throws JSONException {
        if (object == JSONObject.NULL) {
            return null;
        }
        if (object instanceof JSONObject) {
            return toMap((JSONObject) object);
        }
        return object instanceof JSONArray ? toList((JSONArray) object) : object;
    }
}
