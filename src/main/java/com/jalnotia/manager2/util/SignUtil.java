package com.jalnotia.manager2.util;

import java.security.MessageDigest;
import java.util.Map;
import java.util.TreeMap;

/**
 * Signing for the cashier's requests: the parameters joined as key=value&... in key order
 * (the sign itself and empty values left out), digested to lower-case hex.
 */
public class SignUtil {

    public static String joinParams(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> e : new TreeMap<String, String>(params).entrySet()) {
            if ("sign".equals(e.getKey()) || e.getValue() == null || "".equals(String.valueOf(e.getValue()))) continue;
            if (sb.length() > 0) sb.append('&');
            sb.append(e.getKey()).append('=').append(e.getValue());
        }
        return sb.toString();
    }

    public static String digest(String message) {
        try {
            byte[] bytes = MessageDigest.getInstance("SHA-256").digest(message.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : bytes) sb.append(String.format("%02x", b & 0xff));
            return sb.toString();
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
