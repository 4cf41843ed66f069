package com.dravitro.liao.upgrade;

import com.dravitro.liao.bean.system.BN_AppVersion;

/**
 * Holds the version the last update check reported, for the update dialog and the download
 * service.
 */
public class Common {

    public static BN_AppVersion myVersionInfo;

    public static void setVersionInfo(BN_AppVersion versionInfo) {
        myVersionInfo = versionInfo;
    }
}
