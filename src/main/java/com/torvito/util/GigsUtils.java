// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). Network checks and query parsing for the gigs pages.
package com.torvito.util;

import android.content.Context;
import android.net.Uri;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.HashMap;

public class GigsUtils {
    /** "vpn" while a VPN tunnel is up, otherwise "none". */
    public static String getNetworkType() {
        try {
            for (NetworkInterface networkInterface : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                String name = networkInterface.getName();
                if (networkInterface.isUp() && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return "vpn";
                }
            }
        } catch (Exception e) {
            // no interface list: treated as no VPN
        }
        return "none";
    }

    /** "a=1&b=x%20y" gives {a=1, b=x y}; a key without "=" maps to "". */
    public static HashMap<String, String> parseQuery(String query) {
        HashMap<String, String> result = new HashMap<>();
        if (query == null || query.isEmpty()) {
            return result;
        }
        for (String pair : query.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int separator = pair.indexOf('=');
            String key = separator >= 0 ? pair.substring(0, separator) : pair;
            String value = separator >= 0 ? pair.substring(separator + 1) : "";
            result.put(Uri.decode(key), Uri.decode(value));
        }
        return result;
    }

    /** No region list is known to this build, so every region is allowed. */
    public static boolean isAllowedRegion(Context context) {
        return true;
    }
}
