/*
 * Adds a signature parameter to a request's query map, computed over every other parameter in
 * sorted key order plus the fixed key.
 */
package com.melviza.component_base.http.utils;

import com.blankj.utilcode.util.EncryptUtils;

import java.util.Map;
import java.util.TreeMap;

public class HttpSignUtil {
    public static final String APP_KEY_SECRET = "weathercamera-sign-key";

    /**
     * Signs the map in place: sign = md5("k1=v1&k2=v2...&key=" + secret), keys sorted. Returns the same map.
     */
    public static Map<String, String> setAppSign(Map<String, String> params) {
        // Any old sign is removed first, so re-signing a map never hashes its own previous
        // signature.
        params.remove("sign");
        StringBuilder sb = new StringBuilder();
        // TreeMap orders keys by String order, so {b=2, a=1} hashes "a=1&b=2&key=" followed by the
        // key. A null key throws here.
        for (Map.Entry<String, String> e : new TreeMap<>(params).entrySet()) {
            sb.append(e.getKey()).append('=').append(e.getValue()).append('&');
        }
        sb.append("key=").append(APP_KEY_SECRET);
        params.put("sign", EncryptUtils.encryptMD5ToString(sb.toString()).toLowerCase());
        return params;
    }
}
