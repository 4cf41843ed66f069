/*
 * Static wrappers over EasyPermissions: checkPermission is true only when every listed permission
 * is granted, and requestPermission shows the rationale text and tags the request with the code.
 */
package com.dravitro.liao.utils;

import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionManager {

    public static boolean checkPermission(Activity activity, String[] perms){
        return EasyPermissions.hasPermissions(activity,perms);
    }

    public static void requestPermission(Activity activity, String content, int code, String[] perms){
        EasyPermissions.requestPermissions(activity,content,code,perms);
    }
}
