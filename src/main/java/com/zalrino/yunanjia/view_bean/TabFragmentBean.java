/*
 * Pairs one tab's integer id with the support-library Fragment that tab displays.
 */
package com.zalrino.yunanjia.view_bean;

import android.support.v4.app.Fragment;

public class TabFragmentBean {
    public Fragment mFragment;
    public int mTabId;

    /**
     * Stores both arguments unchanged, without null checks.
     */
    public TabFragmentBean(int tabId, Fragment fragment){
        mTabId = tabId;
        mFragment = fragment;
    }
}
