package com.elrenor.winback.utils.lang;

import android.os.Bundle;

/**
 * Builder class for a Bundle() wrapper.
 */
public class BundleBuilder {
    /**
     * Not thread safe, only build the Bundle from one thread!
     */
    final Bundle bundle = new Bundle();

    /**
     * Returns the builder's own Bundle, so later put calls still change it.
     */
    public Bundle getBundle() {
        return bundle;
    }

    /**
     * Each put returns this for chaining; putting a key again replaces its earlier value.
     */
    public BundleBuilder putBoolean(String key, boolean value) {
        bundle.putBoolean(key, value);
        return this;
    }

    public BundleBuilder putFloat(String key, float value) {
        bundle.putFloat(key, value);
        return this;
    }

    public BundleBuilder putString(String key, String value) {
        bundle.putString(key, value);
        return this;
    }
}
