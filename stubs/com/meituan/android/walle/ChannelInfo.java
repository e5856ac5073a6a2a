// Replacement for Walle's ChannelInfo (com.meituan.android.walle, not served by any registry): the
// channel written into the app package's signing block.
package com.meituan.android.walle;

/**
 * Lacks Walle's extra-info map, so only the channel is kept.
 */
public class ChannelInfo {
    private final String channel;

    public ChannelInfo(String channel) {
        this.channel = channel;
    }

    public String getChannel() {
        return channel;
    }
}
