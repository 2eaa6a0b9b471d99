package com.elrenor.winback.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.net.Uri;

import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {

    @Test
    public void jsonTextToMapsListsAndScalarsAndBack() throws JSONException {
        // JSON objects become Maps, arrays become Lists, and a JSON null becomes a null whose key
        // is kept.
        Map<String, Object> map = (Map<String, Object>) JsonUtils.parse(
                "{\"n\":1,\"list\":[true,null,\"x\"],\"inner\":{\"d\":2.5},\"none\":null}");
        // The whole number 1 comes back as an Integer, and 2.5 as a Double.
        assertEquals(1, map.get("n"));
        assertEquals(Arrays.asList(true, null, "x"), map.get("list"));
        assertEquals(Collections.singletonMap("d", 2.5), map.get("inner"));
        assertTrue(map.containsKey("none"));
        assertNull(map.get("none"));
        assertEquals("text", JsonUtils.parse("\"text\""));
        assertNull(JsonUtils.parse("null"));

        // The null entry is removed before the round trip, so the comparison covers only keys with
        // values.
        map.remove("none");
        JSONObject wrapped = (JSONObject) JsonUtils.wrap(map);
        // Wrapping, serialising and parsing again gives back an equal map.
        assertEquals(map, JsonUtils.parse(wrapped.toString()));
    }

    @Test
    public void decodesUrls() {
        // %XX escapes are decoded and '+' becomes a space: "%20b+c" gives " b c".
        assertEquals("https://e.com/?q=a b c", UrlUtils.decodeUrl("https%3A%2F%2Fe.com%2F%3Fq%3Da%20b+c"));
        assertNull(UrlUtils.decodeUrl(null));
        try {
            // "%zz" is not a valid escape, so decoding throws IllegalArgumentException.
            UrlUtils.decodeUrl("100%zz");
            fail();
        } catch (IllegalArgumentException expected) {
        }
    }

    @Test
    public void encodesQueryDroppingNullValues() {
        // A LinkedHashMap keeps insertion order, which fixes the expected string.
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("q", "a b&c");
        params.put("missing", null);
        params.put("page", 2);
        // The null value is left out, since EntryMapper gives null for it; the space becomes '+'
        // and '&' becomes %26.
        assertEquals("q=a+b%26c&page=2", UrlUtils.encodeQuery(params));
    }

    @Test
    public void parsesQueryKeepingOnlyPlainPairs() {
        Map<String, String> expected = new HashMap<>();
        expected.put("a", "3");
        expected.put("d", "x%20y");
        // Traced: the later a=3 replaces a=1, the empty b= is dropped, c=x=y has two '=' and is
        // dropped, and d keeps its value undecoded as "x%20y".
        assertEquals(expected, UrlUtils.parseQuery("a=1&b=&c=x=y&d=x%20y&a=3"));
    }

    @Test
    public void appendsQueryToUri() {
        Map<String, Object> params = new LinkedHashMap<>();
        params.put("q", "a b");
        params.put("n", 5);
        // The new pairs follow the existing x=1, with the space written as %20 here, not '+'.
        assertEquals("https://e.com/p?x=1&q=a%20b&n=5",
                UrlUtils.appendQuery(Uri.parse("https://e.com/p?x=1"), params).toString());
    }

    @Test
    public void readsBooleanParameters() {
        // An empty value reads true, FALSE and 0 read false, and a missing key gives the default.
        Uri uri = Uri.parse("https://e.com/?empty=&off=FALSE&zero=0");
        assertTrue(UrlUtils.getBooleanParam(uri, "empty", false));
        assertFalse(UrlUtils.getBooleanParam(uri, "off", true));
        assertFalse(UrlUtils.getBooleanParam(uri, "zero", true));
        assertTrue(UrlUtils.getBooleanParam(uri, "missing", true));
    }

    @Test
    public void findsParameterOnlyInHierarchicalQuery() {
        // Only a real parameter name in a hierarchical query counts, not a value, a path segment
        // or the opaque mailto URI.
        assertTrue(UrlUtils.hasParameter("https://e.com/?eula_accepted", "eula_accepted"));
        assertFalse(UrlUtils.hasParameter("https://e.com/?x=eula_accepted", "eula_accepted"));
        assertFalse(UrlUtils.hasParameter("https://e.com/eula_accepted", "eula_accepted"));
        assertFalse(UrlUtils.hasParameter("mailto:a@e.com?eula_accepted=1", "eula_accepted"));
    }

    @Test
    public void resolvesHostsAndFallsBackToZeros() {
        // localhost resolves to the loopback address. A null URI, an empty one, or a .invalid name
        // that never resolves each give 0.0.0.0.
        assertEquals("127.0.0.1", HostResolver.resolveIpAddress(Uri.parse("http://localhost/index.html")));
        assertEquals("0.0.0.0", HostResolver.resolveIpAddress(null));
        assertEquals("0.0.0.0", HostResolver.resolveIpAddress(Uri.parse("")));
        assertEquals("0.0.0.0", HostResolver.resolveIpAddress(Uri.parse("https://no-such-host.invalid/")));
    }

    @Test
    public void checksInstallerOfThisPackage() {
        Context context = RuntimeEnvironment.getApplication();
        // No installer is recorded at first; the check passes once the store's installer package
        // name is set.
        assertFalse(InstallChecker.isInstalledFromStore(context));
        context.getPackageManager().setInstallerPackageName(context.getPackageName(), "com.android.vending");
        assertTrue(InstallChecker.isInstalledFromStore(context));
    }

    @Test
    public void findsDebugCertificateAmongSignatures() throws IOException {
        Context context = RuntimeEnvironment.getApplication();
        Signature release = certificate("release.cer");
        assertFalse(InstallChecker.isDebugSigned(context));

        // A release certificate with an arbitrary three-byte signature beside it is not a debug
        // signature.
        sign(context, release, new Signature(new byte[]{1, 2, 3}));
        assertFalse(InstallChecker.isDebugSigned(context));

        // Debug signing is found when any one of the signatures is the debug certificate.
        sign(context, release, certificate("debug.cer"));
        assertTrue(InstallChecker.isDebugSigned(context));
    }

    private static void sign(Context context, Signature... signatures) {
        PackageManager packageManager = context.getPackageManager();
        // Replaces the signatures on the shadow's package info directly.
        shadowOf(packageManager).getInternalMutablePackageInfo(context.getPackageName()).signatures = signatures;
    }

    private static Signature certificate(String name) throws IOException {
        // Loaded from the test classpath root; try-with-resources closes the stream.
        try (InputStream stream = UtilsTest.class.getResourceAsStream("/" + name)) {
            return new Signature(stream.readAllBytes());
        }
    }
}
