/*
 * A process-wide singleton that reads and writes the selected work mode, which is held by
 * CacheUtil, and checks the logged-in user's resource list.
 */
package com.alnoto.work.helper;

import android.text.TextUtils;

import com.alnoto.App;
import com.alnoto.login.entity.User;
import com.alnoto.utils.CacheUtil;

/**
 * 多系统模型单例，保存选择的工作模型
 */
public class SystemModeHelper {
    private SystemModeHelper() {
    }

    /**
     * volatile makes the double-checked lock publish a fully built instance to other threads.
     */
    private volatile static SystemModeHelper mSystemModeHelper = null;

    public static SystemModeHelper getInstance() {
        if (mSystemModeHelper == null) {
            synchronized (SystemModeHelper.class) {
                // The second check inside the lock stops two threads that both saw null from
                // creating two instances.
                if (mSystemModeHelper == null) {
                    mSystemModeHelper = new SystemModeHelper();
                }
            }
        }
        return mSystemModeHelper;
    }


    public void setMode(User.ModeResource modeResource) {
        CacheUtil.setModeResource(modeResource);
    }

    public User.ModeResource getMode() {
        return CacheUtil.getModeResource();
    }

    public boolean isMulti() {
        // Counts as multi-system when the login holds more than one resource; the login bean and
        // its list must already be set.
        return App.getLoginBean().resourceList.size() > 1;
    }

    public boolean isBusinessMode() {
        // No saved mode counts as not business mode; otherwise the name must match the fixed
        // business mode name exactly.
        if (getMode() == null) return false;
        return TextUtils.equals("悦云商业", getMode().name);
    }
}
