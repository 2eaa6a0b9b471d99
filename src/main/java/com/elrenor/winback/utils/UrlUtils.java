/*
 * Helpers for URL strings and android.net.Uri: percent-decoding, query encoding with
 * URLEncodedUtils, a simple query splitter, query appending and boolean parameter reading.
 */
package com.elrenor.winback.utils;

import android.net.Uri;
import android.text.TextUtils;

import com.elrenor.winback.utils.lang.CollectionUtils;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import org.apache.http.client.utils.URLEncodedUtils;

public class UrlUtils {
    public static final String decodeUrl(String url) {
        if (TextUtils.isEmpty(url)) {
            return url;
        }
        // URLDecoder turns "a%20b+c" into "a b c"; an incomplete escape such as "%2" throws
        // IllegalArgumentException, which is not caught here.
        try {
            return URLDecoder.decode(url, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return url;
        }
    }

    /**
     * True when the URL's query carries a parameter of that name, whatever its value; a URL with no
     * hierarchical query gives false.
     */
    public static final boolean hasParameter(String url, String name) {
        Uri uri = Uri.parse(url);
        return uri.isHierarchical() && uri.getQueryParameterNames().contains(name);
    }

    public static final String encodeQuery(Map<String, Object> nameValuePairs) {
        return URLEncodedUtils.format(new ArrayList(CollectionUtils.mapNotNull(nameValuePairs.entrySet(), new EntryMapper())), "UTF-8");
    }

    public static final Map<String, String> parseQuery(String query) {
        // Pairs split on "=" must have exactly two parts, so "a=1&b&c=x=y" yields only a=1; values
        // stay encoded, a repeated name keeps its last value, and a null query throws.
        String[] urlParams = query.split("&");
        Map<String, String> resultParams = new HashMap();
        for (String str : urlParams) {
            String[] keyValue = str.split("=");
            if (keyValue != null && keyValue.length == 2) {
                resultParams.put(keyValue[0], keyValue[1]);
            }
        }
        return resultParams;
    }

    public static final Uri appendQuery(Uri uri, Map<String, Object> queryParams) {
        return appendQuery(uri.buildUpon(), queryParams).build();
    }

    public static final Uri.Builder appendQuery(Uri.Builder uriBuilder, Map<String, Object> queryParams) {
        for (Map.Entry<String, Object> pair : queryParams.entrySet()) {
            // appendQueryParameter encodes each value and keeps existing parameters, so a repeated
            // name appears twice; a null value throws on toString.
            uriBuilder.appendQueryParameter(pair.getKey(), pair.getValue().toString());
        }
        return uriBuilder;
    }

    public static final boolean getBooleanParam(Uri url, String name, boolean defaultValue) {
        String value = url.getQueryParameter(name);
        // Only "false" or "0", in any case, give false; a missing parameter gives the default and
        // any other value, such as "no", gives true.
        return value == null ? defaultValue : !"false".equals(value.toLowerCase(Locale.ROOT)) && !"0".equals(value.toLowerCase(Locale.ROOT));
    }
}
