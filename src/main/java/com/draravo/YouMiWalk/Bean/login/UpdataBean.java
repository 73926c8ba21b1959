package com.draravo.YouMiWalk.Bean.login;

import java.io.File;

/**
 * EventBus event of UpdateManager: the downloaded APK, which MainActivity installs.
 */
public class UpdataBean {
    private File apkfile;

    public UpdataBean(File apkfile) {
        this.apkfile = apkfile;
    }

    public File getApkfile() {
        return apkfile;
    }
}
