/*
 * Checks the two storage permissions and asks the system only for those not yet granted. grant
 * runs at once only when both are already granted. Otherwise the answer arrives later in the
 * activity's onRequestPermissionsResult under CODE_MULTI_PERMISSION, and grant is not called.
 */
package com.zalrelin.util;

import android.Manifest;
import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    /**
     * 一次申请多个权限的请求码，结果在 Activity.onRequestPermissionsResult 中按此码处理
     */
    public static final int CODE_MULTI_PERMISSION = 4096;

    private static final String[] PERMISSIONS = {
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    public interface PermissionGrant {
        void onPermissionGranted(int requestCode);
    }

    /**
     * 全部已授权时直接回调 grant，否则向系统申请未授权的权限
     */
    public static void requestMultiPermissions(Activity activity, PermissionGrant grant) {
        List<String> denied = new ArrayList<>();
        for (String permission : PERMISSIONS) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            grant.onPermissionGranted(CODE_MULTI_PERMISSION);
        } else {
            // Because only missing permissions are requested, a user who granted one is asked only
            // for the other.
            ActivityCompat.requestPermissions(activity, denied.toArray(new String[0]), CODE_MULTI_PERMISSION);
        }
    }
}
