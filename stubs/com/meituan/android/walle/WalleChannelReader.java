// Replacement for Walle's WalleChannelReader (com.meituan.android.walle, not served by any
// registry): reads the channel Walle writes into the APK signing block (id 0x71777777, a JSON
// object with a "channel" value) of the app's own package. A package without one (or no
// package file) gives null.
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONObject;

import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

/**
 * Only getChannelInfo is offered, while Walle's reader also has getChannel, get and
 * getChannelInfoMap.
 */
public class WalleChannelReader {
    private static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String SIG_BLOCK_MAGIC = "APK Sig Block 42";

    public static ChannelInfo getChannelInfo(Context context) {
        try {
            String json = readChannelBlock(context.getApplicationInfo().sourceDir);
            if (json == null) {
                return null;
            }
            JSONObject object = new JSONObject(json);
            // Other JSON keys are dropped here, while Walle's reader keeps them as the
            // ChannelInfo's extra info.
            String channel = object.optString("channel", null);
            return channel == null ? null : new ChannelInfo(channel);
        } catch (Exception e) {
            return null;
        }
    }

    private static String readChannelBlock(String apkPath) throws Exception {
        if (apkPath == null) {
            return null;
        }
        RandomAccessFile file = new RandomAccessFile(apkPath, "r");
        try {
            long length = file.length();
            // End of central directory record: 22 bytes plus a comment of at most 65535 bytes.
            long eocd = -1;
            for (long pos = length - 22; pos >= 0 && pos >= length - 22 - 0xFFFF; pos--) {
                file.seek(pos);
                if (Integer.reverseBytes(file.readInt()) == 0x06054b50) {
                    eocd = pos;
                    break;
                }
            }
            if (eocd < 0) {
                return null;
            }
            file.seek(eocd + 16);
            long centralDir = Integer.reverseBytes(file.readInt()) & 0xFFFFFFFFL;
            if (centralDir < 32) {
                return null;
            }
            byte[] footer = new byte[24];
            file.seek(centralDir - 24);
            file.readFully(footer);
            ByteBuffer footerBuf = ByteBuffer.wrap(footer).order(ByteOrder.LITTLE_ENDIAN);
            long blockSize = footerBuf.getLong(0);
            if (!SIG_BLOCK_MAGIC.equals(new String(footer, 8, 16, "US-ASCII"))
                    || blockSize < 24 || blockSize > centralDir - 8) {
                return null;
            }
            // The block: size (8), id-value pairs, size (8), magic (16).
            byte[] pairs = new byte[(int) (blockSize - 24)];
            file.seek(centralDir - blockSize);
            file.readFully(pairs);
            ByteBuffer buf = ByteBuffer.wrap(pairs).order(ByteOrder.LITTLE_ENDIAN);
            while (buf.remaining() >= 12) {
                long pairLength = buf.getLong();
                if (pairLength < 4 || pairLength > buf.remaining()) {
                    return null;
                }
                int id = buf.getInt();
                int valueLength = (int) (pairLength - 4);
                if (id == CHANNEL_BLOCK_ID) {
                    return new String(pairs, buf.position(), valueLength, "UTF-8");
                }
                buf.position(buf.position() + valueLength);
            }
            return null;
        } finally {
            file.close();
        }
    }
}
