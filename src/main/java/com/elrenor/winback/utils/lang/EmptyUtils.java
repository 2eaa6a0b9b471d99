/*
 * Null-tolerant emptiness checks for arrays, maps, collections and Android Bundles: a null
 * argument always counts as empty, and each isNotEmpty overload is the negation of the matching
 * isEmpty.
 */
package com.elrenor.winback.utils.lang;

import android.os.Bundle;

import java.util.Collection;
import java.util.Map;

public class EmptyUtils {

    /**
     * A String array picks this overload over the Object[] one at compile time; both give the same
     * answer.
     */
    public static final boolean isEmpty(String[] array) {
        return array == null || array.length == 0;
    }

    public static final boolean isEmpty(Object[] array) {
        return array == null || array.length == 0;
    }

    public static final boolean isEmpty(Map<?, ?> map) {
        return map == null || map.size() == 0;
    }

    public static final boolean isEmpty(Collection collection) {
        return collection == null || collection.size() == 0;
    }

    public static final boolean isEmpty(Bundle bundle) {
        // A Bundle's size is its count of keys.
        return bundle == null || bundle.size() == 0;
    }

    public static final boolean isNotEmpty(String[] array) {
        return !isEmpty(array);
    }

    public static final boolean isNotEmpty(Object[] array) {
        return !isEmpty(array);
    }

    public static final boolean isNotEmpty(Map<?, ?> map) {
        return !isEmpty(map);
    }

    public static final boolean isNotEmpty(Collection collection) {
        return !isEmpty(collection);
    }

    public static final boolean isNotEmpty(Bundle bundle) {
        return !isEmpty(bundle);
    }

}
