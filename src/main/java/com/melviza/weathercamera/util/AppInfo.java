/*
 * Reads this app's PackageInfo from the package manager on the first call and caches it in a
 * static field. reset clears it so the next call reads again. Nothing is synchronized, so
 * concurrent first calls may each read.
 */
package com.melviza.weathercamera.util;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.melviza.component_base.base.BaseApp;

/**
 * The app's own PackageInfo, read once and kept until reset.
 */
public class AppInfo {
    private static final String TAG = "AppInfo";
    private static PackageInfo sPackageInfo;

    public static PackageInfo getPackageInfo() {
        if (sPackageInfo == null) {
            Context context = BaseApp.Companion.getContext();
            try {
                sPackageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            } catch (PackageManager.NameNotFoundException e) {
                // A failed lookup of the app's own package becomes an unchecked exception.
                throw new IllegalStateException(e);
            }
        }
        return sPackageInfo;
    }

    public static void reset() {
        sPackageInfo = null;
    }
}
