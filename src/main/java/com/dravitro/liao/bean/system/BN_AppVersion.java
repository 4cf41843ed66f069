package com.dravitro.liao.bean.system;

/**
 * Latest app version: whether it is newer than the one sent (upgrade), whether the update is forced,
 * and the version name, change log (HTML), download url and size to show.
 */
public class BN_AppVersion {

    private boolean upgrade;
    private String version;
    private String remark;
    private String downloadUrl;
    private String size;
    private boolean force;

    public boolean isUpgrade() {
        return upgrade;
    }

    public String getVersion() {
        return version;
    }

    public String getRemark() {
        return remark;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public String getSize() {
        return size;
    }

    public boolean isForce() {
        return force;
    }
}
