package com.xm.ark.base.utils.net;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

/**
 * Network facts for the risk report.
 */
public final class NetUtil {

    private NetUtil() {
    }

    /** True when a VPN tunnel interface is up. */
    public static boolean isVPN() {
        try {
            List<NetworkInterface> list = Collections.list(NetworkInterface.getNetworkInterfaces());
            for (NetworkInterface ni : list) {
                if (!ni.isUp()) {
                    continue;
                }
                String name = ni.getName();
                if (name != null && (name.startsWith("tun") || name.startsWith("ppp") || name.startsWith("pptp"))) {
                    return true;
                }
            }
        } catch (Exception ignored) {
            // no interface list: no VPN seen
        }
        return false;
    }
}
