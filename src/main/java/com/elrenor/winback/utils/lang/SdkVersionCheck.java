/*
 * Reports whether the device runs Android API level 11 (Honeycomb) or higher.
 */
package com.elrenor.winback.utils.lang;

import android.os.Build;

public final class SdkVersionCheck {

    public static boolean isSdkAtLeast11() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB;
    }


}
