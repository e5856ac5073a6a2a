/*
 * Reads the APK's distribution channel with Walle. The caller's default is returned when no
 * channel info is found or the channel is empty, and getChannel uses "" as that default.
 */
package britenex.ydniu.common;

import android.content.Context;

import com.meituan.android.walle.ChannelInfo;
import com.meituan.android.walle.WalleChannelReader;

public class ChannelUtils {
    public static String getChannel(Context context) {
        return getChannelOrDefault(context, "");
    }

    public static String getChannelOrDefault(Context context, String defaultValue) {
        return resolveChannel(context, defaultValue);
    }

    public static String resolveChannel(Context context, String defaultValue) {
        ChannelInfo channelInfo = WalleChannelReader.getChannelInfo(context);
        // A null ChannelInfo means no channel block could be read, so the default is returned
        // unchanged.
        if (null != channelInfo) {
            String channel = channelInfo.getChannel();
            if (!channel.isEmpty()) {
                defaultValue = channel;
            }
        }
        return defaultValue;
    }
}
