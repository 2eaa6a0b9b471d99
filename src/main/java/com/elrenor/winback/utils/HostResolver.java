package com.elrenor.winback.utils;

import android.net.Uri;

import com.elrenor.winback.utils.lang.StringUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;

public class HostResolver {
    private static final String TAG = HostResolver.class.getSimpleName();

    public static String resolveIpAddress(Uri hostUrl) {
        if (hostUrl == null || StringUtils.isEmpty(hostUrl.getHost())) {
            return "0.0.0.0";
        }
        try {
            Log2.debug(TAG, "Resolve URL: %s", hostUrl);
            String hostAddress = InetAddress.getByName(hostUrl.getHost()).getHostAddress();
            if (StringUtils.isNotEmpty(hostAddress)) {
                Log2.debug(TAG, "Found IP Address: %s", hostAddress);
                return hostAddress;
            }
            return "0.0.0.0";
        } catch (UnknownHostException e) {
            Log2.debug(TAG, "Can't Resolve URL", e);
            return "0.0.0.0";
        }
    }
}
