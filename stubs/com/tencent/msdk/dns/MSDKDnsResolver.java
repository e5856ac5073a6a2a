// Replacement for Tencent's HTTP-DNS resolver MSDKDnsResolver (not served by any registry): it
// resolves host names with the JDK's own resolver.
package com.tencent.msdk.dns;

import android.content.Context;

import java.net.Inet4Address;
import java.net.InetAddress;

public class MSDKDnsResolver {
    private static MSDKDnsResolver instance;

    public static MSDKDnsResolver getInstance() {
        if (instance == null) {
            instance = new MSDKDnsResolver();
        }
        return instance;
    }

    public void init(Context context) {
    }

    /** The host's IPv4 addresses joined by ";", or null when it does not resolve. */
    public String getAddrByName(String domain) {
        try {
            StringBuilder addresses = new StringBuilder();
            for (InetAddress address : InetAddress.getAllByName(domain)) {
                if (address instanceof Inet4Address) {
                    if (addresses.length() > 0) {
                        addresses.append(';');
                    }
                    addresses.append(address.getHostAddress());
                }
            }
            return addresses.length() > 0 ? addresses.toString() : null;
        } catch (Exception e) {
            return null;
        }
    }
}
