/*
 * Null-safe helpers for string emptiness, equality and escaping.
 */
package com.elrenor.winback.utils.lang;

public class StringUtils {
    public static boolean isEmpty(String str) {
        return str == null || str.length() == 0;
    }

    public static boolean isNotEmpty(String str) {
        return !isEmpty(str);
    }

    public static boolean equal(String a, String b) {
        // Two nulls count as equal; null against non-null does not.
        return a == b || a != null && b != null && a.equals(b);
    }

    public static boolean notEqual(String a, String b) {
        return !equal(a, b);
    }

    public static String escape(String str, CharSequence charSequence) {
        if (str == null) return null;
        // Puts a backslash before each occurrence: "a.b" with "." becomes "a\.b".
        return str.replace(charSequence, "\\" + charSequence);
    }
}
