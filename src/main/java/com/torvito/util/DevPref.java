// Stand-in for part of the Torvito offerwall SDK, whose source is not in the tree (only its offerwall
// screens are). The device's connection type.
package com.torvito.util;

public class DevPref {
    /** "vpn" while a VPN tunnel is up, otherwise "none". */
    public static String getConnectionType() {
        return GigsUtils.getNetworkType();
    }
}
