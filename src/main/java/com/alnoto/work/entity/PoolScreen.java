/*
 * One option in a pool screen filter; its select and expand flags start false.
 */
package com.alnoto.work.entity;

public class PoolScreen {

    public String screenName;
    public boolean isSelect;
    public boolean isExpand;

    public PoolScreen(String screenName) {
        this.screenName = screenName;
    }
}
