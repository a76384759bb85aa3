// stubs/ replacement, XXPermissions (not served), on Android's permission API.
package com.hjq.permissions;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.Settings;

import androidx.activity.result.ActivityResultRegistry;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class XXPermissions {
    private static final String MANAGE = Manifest.permission.MANAGE_EXTERNAL_STORAGE;
    private final FragmentActivity activity;
    private final List<String> permissions = new ArrayList<>();

    private XXPermissions(FragmentActivity activity) {
        this.activity = activity;
    }

    public static XXPermissions with(FragmentActivity activity) {
        return new XXPermissions(activity);
    }

    public static XXPermissions with(Fragment fragment) {
        return new XXPermissions(fragment.requireActivity());
    }

    public static boolean isGranted(Context context, String... permissions) {
        for (String permission : permissions) {
            if (MANAGE.equals(permission) ? !Environment.isExternalStorageManager(Environment.getExternalStorageDirectory())
                    : context.checkSelfPermission(permission) != PackageManager.PERMISSION_GRANTED) {
                return false;
            }
        }
        return true;
    }

    public XXPermissions permission(String... permissions) {
        this.permissions.addAll(Arrays.asList(permissions));
        return this;
    }

    /** Asks for the missing runtime permissions, then for all-files access if missing, then reports. */
    public void request(OnPermissionCallback callback) {
        ActivityResultRegistry registry = activity.getActivityResultRegistry();
        List<String> runtime = new ArrayList<>(permissions);
        runtime.remove(MANAGE);
        registry.register("xxpermissions", new ActivityResultContracts.RequestMultiplePermissions(), result -> {
            if (!permissions.contains(MANAGE) || isGranted(activity, MANAGE)) {
                report(callback);
            } else {
                registry.register("xxpermissions.manage", new ActivityResultContracts.StartActivityForResult(), back -> report(callback))
                        .launch(new Intent(Settings.ACTION_MANAGE_APP_ALL_FILES_ACCESS_PERMISSION, Uri.parse("package:" + activity.getPackageName())));
            }
        }).launch(runtime.toArray(new String[0]));
    }

    private void report(OnPermissionCallback callback) {
        List<String> granted = new ArrayList<>();
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            (isGranted(activity, permission) ? granted : denied).add(permission);
        }
        if (!granted.isEmpty()) {
            callback.onGranted(granted, denied.isEmpty());
        }
        if (!denied.isEmpty()) {
            // This stub always passes false as the second argument. XXPermissions itself passes
            // true when a denied permission can no longer be requested, because the user chose not
            // to be asked again.
            callback.onDenied(denied, false);
        }
    }
}
