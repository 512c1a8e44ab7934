package com.alnoto.meterreading.entity;

import com.flyco.tablayout.listener.CustomTabEntity;

/**
 * A text-only tab of the meter-reading CommonTabLayout. It has no icons, so both icon ids are 0.
 */
public class MeterTab implements CustomTabEntity {
    private String title;

    public MeterTab(String title) {
        this.title = title;
    }

    @Override
    public String getTabTitle() {
        return title;
    }

    @Override
    public int getTabSelectedIcon() {
        return 0;
    }

    @Override
    public int getTabUnselectedIcon() {
        return 0;
    }
}
