/*
 * Static pass-throughs to the library's default disk cache. read returns a plain Object, so
 * callers cast it to the type they stored.
 */
package com.melviza.weathercamera.util;

import com.blankj.utilcode.util.CacheDiskUtils;

import java.io.Serializable;

/**
 * Objects kept on disk across launches, by key.
 */
public class ObjectCache {
    private static final String TAG = "ObjectCache";

    public static Object read(String key) {
        return CacheDiskUtils.getInstance().getSerializable(key);
    }

    public static void write(String key, Serializable value) {
        CacheDiskUtils.getInstance().put(key, value);
    }
}
