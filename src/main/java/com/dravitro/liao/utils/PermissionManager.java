package com.dravitro.liao.utils;

import android.app.Activity;

import pub.devrel.easypermissions.EasyPermissions;

public class PermissionManager {

    /**
     * True only if every permission in perms is already granted.
     */
    public static boolean checkPermission(Activity mContent, String[] perms){
        return EasyPermissions.hasPermissions(mContent,perms);
    }

    /**
     * code is handed back with the permission result so the caller can match it.
     */
    public static void requestPermission(Activity mContent, String content, int code, String[] perms){
        EasyPermissions.requestPermissions(mContent,content,code,perms);
    }
}
