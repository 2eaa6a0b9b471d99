package com.elrenor.winback.utils.lang;

import java.util.ArrayList;
import java.util.Map;

public class MapDefaults {
    /**
     * Converts a value stored as Integer, String or Long into a Long.
     */
    public static final Long toLong(Object val) {
        if (val instanceof Integer)
            return ((Integer) val).longValue();
        else if (val instanceof String)
            return Long.parseLong((String) val);
        return (Long) val;
    }

    /**
     * These methods are null safe but not structure safe
     * if the value is there but not in the right type
     * a ClassCastException is expected.
     */

    public static <K extends String, V> String getString(Map<K, V> map, K key, String defaultValue) {
        // The default applies only when the key is missing or maps to null; a null map throws
        // NullPointerException.
        V v = map.get(key);
        return v == null ? defaultValue : (String) v;
    }

    public static <K extends String, V> int getInt(Map<K, V> map, K key, int defaultValue) {
        V v = map.get(key);
        // Accepts only an Integer; a stored Long or String throws ClassCastException, whereas
        // getLong accepts Integer, String or Long.
        return v == null ? defaultValue : (Integer) v;
    }

    public static <K extends String, V> long getLong(Map<K, V> map, K key, long defaultValue) {
        V v = map.get(key);
        return v == null ? defaultValue : toLong(v);
    }

    public static <K extends String, V> boolean getBoolean(Map<K, V> map, K key, boolean defaultValue) {
        V v = map.get(key);
        return v == null ? defaultValue : (Boolean) v;
    }

    public static <K extends String, V> Map getMap(Map<K,V> map, K key, Map defaultValue) {
        V v = map.get(key);
        return v == null ? defaultValue : (Map) v;
    }

    public static <K extends String, V> ArrayList getArrayList(Map<K, V> map, K key, ArrayList defaultValue) {
        V v = map.get(key);
        return v == null ? defaultValue : (ArrayList) v;
    }

}
