/*
 * Holds app version info: a version string, an int upgrade level, remarks, the creation time as a
 * string, and the package path.
 */
package com.alnoto.work.entity;

public class VersionCheck {

    /**
     * version : 1.0.1
     * versionPath : /storage/emulated/0/yygwork/test.apk
     * upgradeLevel : 0
     * remarks : 123
     * createdTime : 1614154848000
     */

    public String version;
    public int upgradeLevel;
    public String remarks;
    public String createdTime;
    public String versionPath;
}
