package com.elrenor.winback.utils;

import com.elrenor.winback.utils.lang.Function;

import java.util.Map;

import org.apache.http.NameValuePair;
import org.apache.http.message.BasicNameValuePair;

/**
 * Turns a map entry into a name value pair of its key and its value's toString(). An entry with a
 * null value gives null, so that CollectionUtils.mapNotNull drops it.
 */
class EntryMapper implements Function<Map.Entry<String, Object>, NameValuePair> {
    @Override
    public NameValuePair apply(Map.Entry<String, Object> entry) {
        return entry.getValue() == null ? null : new BasicNameValuePair(entry.getKey(), entry.getValue().toString());
    }
}
