/*
 * Reads the device's network state: the first non-loopback IPv4 address across all interfaces, the
 * type of the active connection, and whether a string is a dotted IPv4 address. The methods are
 * independent and keep no state; only the compiled pattern is shared between calls.
 */
package britenex.ydniu.common;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Enumeration;
import java.util.regex.Pattern;

public class NetWorkAndIPUtil {

    private static final Pattern IPV4 = Pattern.compile(
            "^((25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)\\.){3}(25[0-5]|2[0-4]\\d|1\\d\\d|[1-9]?\\d)$");

    /** This device's first IPv4 address that is not the loopback one, or "". */
    public static String getIpAddress() {
        try {
            Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
            // getNetworkInterfaces() can return null when no interface exists, hence the check;
            // the enumeration order decides which address wins when several qualify.
            while (interfaces != null && interfaces.hasMoreElements()) {
                Enumeration<InetAddress> addresses = interfaces.nextElement().getInetAddresses();
                while (addresses.hasMoreElements()) {
                    InetAddress address = addresses.nextElement();
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure, such as a SocketException while listing interfaces, is printed and
            // falls through to the empty result.
            e.printStackTrace();
        }
        return "";
    }

    /** The active network's type (ConnectivityManager.TYPE_*), -1 without a network. */
    public static int getNetworkType(Context context) {
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A missing service and no active network both end in -1.
        NetworkInfo info = manager == null ? null : manager.getActiveNetworkInfo();
        return info == null ? -1 : info.getType();
    }

    /** Whether the text is a dotted IPv4 address. */
    public static boolean isIpAddress(String ip) {
        return ip != null && IPV4.matcher(ip).matches();
    }
}
