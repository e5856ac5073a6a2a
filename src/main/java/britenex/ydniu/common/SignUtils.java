/*
 * Prepares request parameters for signing. flattenStringArrays turns String[] values into
 * comma-joined strings, and removeEmptyAndSignParams drops empty values and any sign key.
 * buildSignString sorts the keys and joins them as key=value pairs with &, and md5Hex hashes a
 * string into lowercase hex.
 */
package britenex.ydniu.common;

import android.text.TextUtils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class SignUtils {
    /**
     * 构造签名字符串
     * @param params
     */
    public static String buildSignString(Map<String, Object> params) {
        StringBuilder sb = new StringBuilder();
        // 根据ASCII码值进行排序
        List<String> keys = new ArrayList<String>(params.keySet());
        // Natural String order compares UTF-16 code units, so uppercase keys sort before lowercase
        // ones; for example, {b="2", A="", c=3} gives "A=&b=2&c=3".
        Collections.sort(keys);
        // 组装成parameterStr字符串
        int index = 0;
        for (int i = 0; i < keys.size(); i++) {
            String key = keys.get(i);
            Object value = params.get(key);
            if (value == null || "".equals(value)) {
                // 参数值为空，则只拼接参数名
                sb.append((index == 0 ? "" : "&") + key + "=");
            } else {
                sb.append((index == 0 ? "" : "&") + key + "=" + value);
            }
            index++;
        }

        return sb.toString();
    }

    public static Map<String, Object> flattenStringArrays(Map map) {
        Map<String, Object> params = new HashMap<>();
        for (String key : (Set<String>) map.keySet()) {
            // Every value must be a String[]; {"ids": ["1","2","3"]} becomes "1,2,3", and an empty
            // array becomes "".
            String[] valueObj = (String[]) map.get(key);
            String value = "";
            for (int i = 0; i < valueObj.length; i++) {
                if (i == (valueObj.length - 1)) {
                    value+=valueObj[i];
                } else {
                    value += (valueObj[i] + ",");
                }
            }
            params.put(key, value);
        }
        return params;
    }

    /**
     * 用于去除参数值为空或不需要加入签名的参数
     * 1、参数的值为空不参与签名；
     * 2、sign字段不参与签名
     * @param sArray
     *            签名参数组
     * @return 去掉空值与签名参数后的新签名参数组
     */
    public static Map<String, Object> removeEmptyAndSignParams(Map<String, Object> sArray) {
        Map<String, Object> result = new HashMap<String, Object>();

        if (sArray == null || sArray.size() <= 0) {
            return result;
        }

        for (String key : sArray.keySet()) {
            Object value = sArray.get(key);
            // Only the empty string is dropped; null values are kept, and "sign", "SIGN" or any
            // other casing of that key is removed.
            if ("".equals(value) || key.equalsIgnoreCase("sign")) {
                continue;
            }
            result.put(key, value);
        }

        return result;
    }

    /**
     * 对字符串进行MD5摘要，返回小写十六进制字符串
     * @param sourceStr:加密参数
     */
    public static String md5Hex(String sourceStr) {
        if (TextUtils.isEmpty(sourceStr)) {
            return  "";
        }

        String toEncryptString = sourceStr;

        try {
            byte[] hash = MessageDigest.getInstance("MD5").digest(
                    toEncryptString.getBytes());
            StringBuilder hex = new StringBuilder(hash.length * 2);
            for (byte b : hash) {
                // Pads bytes below 0x10 with a leading zero, so 0x0a prints as "0a" and every
                // non-empty result is 32 characters long.
                if ((b & 0xFF) < 0x10) {
                    hex.append("0");
                }
                hex.append(Integer.toHexString(b & 0xFF));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return  "";
        }
    }
}
