/*
 * Covers the small helpers under utils.lang: UninstallFilter's white and black lists, Request
 * equality and body check, BundleBuilder chaining, and CollectionUtils mapping and visiting. It
 * also checks the EmptyUtils, StringUtils and MapDefaults helpers and SdkVersionCheck. Robolectric
 * supplies a working Bundle. The list helper returns a mutable ArrayList.
 */
package com.elrenor.winback.utils.lang;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Bundle;

import com.elrenor.winback.utils.io.Request;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LangTest {

    private static ArrayList<String> list(String... items) {
        return new ArrayList<>(Arrays.asList(items));
    }

    @Test
    public void uninstallFilterUsesWhiteAndBlackLists() {
        // Traced: a listed name is allowed, an unlisted one is refused, "*" admits everything
        // except blacklisted names, and an empty whitelist admits nothing; a null blacklist is
        // accepted.
        assertTrue(UninstallFilter.isAllowed("a.app", list("a.app"), null));
        assertFalse(UninstallFilter.isAllowed("b.app", list("a.app"), list()));
        assertTrue(UninstallFilter.isAllowed("b.app", list("*"), list("c.app")));
        assertFalse(UninstallFilter.isAllowed("c.app", list("*"), list("c.app")));
        assertFalse(UninstallFilter.isAllowed("a.app", list(), null));
    }

    @Test
    public void requestComparesUrlHeadersAndBody() {
        Map<String, String> headers = Collections.singletonMap("Accept", "text/plain");
        Request request = new Request("https://e.com", headers, Collections.singletonMap("k", "v"));
        // The headers are copied into a HashMap, so equality and hashCode depend on the contents,
        // not on the map type.
        Request same = new Request("https://e.com", new HashMap<>(headers), Collections.singletonMap("k", "v"));
        assertTrue(request.hasBody());
        assertEquals(request, same);
        assertEquals(request.hashCode(), same.hashCode());
        // A null body or a different URL makes requests unequal.
        assertNotEquals(request, new Request("https://e.com", headers, null));
        assertNotEquals(request, new Request("https://other.com", headers, request.body));

        // A null body or an empty list counts as no body, while a non-empty list does.
        assertFalse(new Request("https://e.com", null, null).hasBody());
        assertFalse(new Request("https://e.com", null, new ArrayList<>()).hasBody());
        assertTrue(new Request("https://e.com", null, list("x")).hasBody());
    }

    @Test
    public void bundleBuilderChainsPuts() {
        // Each put returns the builder; the second "name" overwrites the first, so three keys
        // remain.
        Bundle bundle = new BundleBuilder().putBoolean("on", true).putFloat("ratio", 0.5f)
                .putString("name", "first").putString("name", "second").getBundle();
        assertTrue(bundle.getBoolean("on"));
        assertEquals(0.5f, bundle.getFloat("ratio"), 0f);
        assertEquals("second", bundle.getString("name"));
        assertEquals(3, bundle.size());
    }

    @Test
    public void collectionUtilsMapsDropsNullsAndVisitsInOrder() {
        Function<String, Integer> length = new Function<String, Integer>() {
            public Integer apply(String item) {
                // Maps "" to null, so mapNotNull drops it.
                return item.isEmpty() ? null : item.length();
            }
        };
        // Copied into an ArrayList so it compares with a List whatever collection mapNotNull
        // returns; order is kept as 1, 3.
        assertEquals(Arrays.asList(1, 3), new ArrayList<>(CollectionUtils.mapNotNull(list("a", "", "abc"), length)));

        final List<String> seen = new ArrayList<>();
        // Visits the iterator's items in order.
        CollectionUtils.forEach(list("x", "y").iterator(), new Consumer<String, Void>() {
            public void accept(String item) {
                seen.add(item);
            }
        });
        assertEquals(list("x", "y"), seen);
    }

    @Test
    public void smallHelpers() {
        // The cast picks the Map overload of isEmpty, which treats null as empty.
        assertTrue(EmptyUtils.isEmpty((Map<?, ?>) null));
        assertTrue(EmptyUtils.isEmpty(new String[0]));
        assertTrue(EmptyUtils.isNotEmpty(list("x")));
        // An empty Bundle counts as empty.
        assertFalse(EmptyUtils.isNotEmpty(new Bundle()));

        assertTrue(StringUtils.isEmpty(null));
        // A single space counts as not empty, so whitespace is not trimmed.
        assertTrue(StringUtils.isNotEmpty(" "));
        assertTrue(StringUtils.equal(null, null));
        assertTrue(StringUtils.notEqual("a", null));
        // A backslash goes before each ".", and null stays null.
        assertEquals("a\\.b\\.c", StringUtils.escape("a.b.c", "."));
        assertNull(StringUtils.escape(null, "."));

        Map<String, Object> map = new HashMap<>();
        map.put("int", 7);
        map.put("text", "12");
        assertEquals(7L, MapDefaults.getLong(map, "int", 0L));
        // The string "12" is parsed to 12L, and a missing key gives the default.
        assertEquals(12L, MapDefaults.getLong(map, "text", 0L));
        assertEquals(7, MapDefaults.getInt(map, "int", 0));
        assertEquals("fallback", MapDefaults.getString(map, "missing", "fallback"));

        // Robolectric's SDK level is 11 or higher.
        assertTrue(SdkVersionCheck.isSdkAtLeast11());
    }
}
