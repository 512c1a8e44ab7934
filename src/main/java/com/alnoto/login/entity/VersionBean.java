package com.alnoto.login.entity;

/**
 * Answer of version/versionCheck?type=1 (UserBiz.versionCheck). No caller reads a field of it.
 */
public class VersionBean {
}
