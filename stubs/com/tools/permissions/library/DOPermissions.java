// Stand-in for the runtime-permission helper (com.tools.permissions.library.DOPermissions).
package com.tools.permissions.library;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.util.Log;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DOPermissions {
    private static final String TAG = "DOPermissions";
    private static final DOPermissions sInstance = new DOPermissions();

    public interface DOPermissionsCallbacks {
        void onPermissionsGranted(int requestCode, List<String> perms);

        void onPermissionsDenied(int requestCode, List<String> perms);
    }

    public static DOPermissions getInstance() {
        return sInstance;
    }

    /** Asks Android for the missing permissions; when all are held, reports them granted at once. */
    public void getPermissions(Activity activity, String rationale, int requestCode, String... perms) {
        for (String p : perms) {
            if (ContextCompat.checkSelfPermission(activity, p) != PackageManager.PERMISSION_GRANTED) {
                Log.d(TAG, "getPermissions: " + rationale);
                ActivityCompat.requestPermissions(activity, perms, requestCode);
                return;
            }
        }
        if (activity instanceof DOPermissionsCallbacks) {
            ((DOPermissionsCallbacks) activity).onPermissionsGranted(requestCode, new ArrayList<>(Arrays.asList(perms)));
        }
    }

    /** Hands the grant results of onRequestPermissionsResult to the activity's callbacks. */
    public void setRequestPermission(Activity activity, int requestCode, String[] permissions, int[] grantResults) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (int i = 0; i < permissions.length; i++) {
            (grantResults[i] == PackageManager.PERMISSION_GRANTED ? granted : denied).add(permissions[i]);
        }
        if (!(activity instanceof DOPermissionsCallbacks)) return;
        DOPermissionsCallbacks callbacks = (DOPermissionsCallbacks) activity;
        if (!granted.isEmpty()) callbacks.onPermissionsGranted(requestCode, granted);
        if (!denied.isEmpty()) callbacks.onPermissionsDenied(requestCode, denied);
    }
}
