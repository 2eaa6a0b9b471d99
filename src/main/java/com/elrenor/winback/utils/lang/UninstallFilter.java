/*
 * Decides whether an uninstalled package passes its white and black lists. Order matters: an empty
 * white list rejects everything, then a black list hit rejects even under a wildcard.
 */
package com.elrenor.winback.utils.lang;

import com.elrenor.winback.utils.Log2;

import java.util.ArrayList;

public class UninstallFilter {

    private static final String tag = UninstallFilter.class.getSimpleName();

    public static boolean isAllowed(String packageName, ArrayList whiteList, ArrayList blackList) {

        if (whiteList.size() == 0) {
            Log2.info(tag, String.format(
                    "App %s has been uninstalled white list is empty",
                    packageName));
            return false;
        }

        if (blackList != null && blackList.contains(packageName)) {
            Log2.info(tag, String.format(
                    "App %s has been uninstalled but found in black list",
                    packageName));
            return false;
        }

        // Only the first white list entry is checked for the wildcard: with white ["*"] and black
        // ["a"], "a" is rejected and "b" is allowed without a log.
        if (whiteList.get(0).equals("*")) {
            return true;
        }

        if (whiteList.contains(packageName)) {
            Log2.info(tag, String.format(
                    "%s is in the white list", packageName));
            return true;
        }

        Log2.info(tag, String.format(
                "%s is not in the global uninstall white list",packageName));
        return false;

    }
}
