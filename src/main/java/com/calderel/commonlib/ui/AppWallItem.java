/*
 * Holds one app wall entry: an icon resource id, a name, a description and a store link. All four
 * are set once in the constructor and only read through getters afterwards.
 */
package com.calderel.commonlib.ui;

/**
 * One row of the app wall: a companion app's icon, name, description and store link.
 */
public class AppWallItem {
    private int mAppIconResId;
    private String mAppName;
    private String mAppDescription;
    private String mAppLinkInGooglePlay;

    /**
     * No argument is checked, so null names, descriptions or links are stored as given.
     */
    public AppWallItem(int appIconResId, String appName, String appDescription,
            String appLinkInGooglePlay) {
        mAppIconResId = appIconResId;
        mAppName = appName;
        mAppDescription = appDescription;
        mAppLinkInGooglePlay = appLinkInGooglePlay;
    }

    public int getAppIconResId() {
        return mAppIconResId;
    }

    public String getAppName() {
        return mAppName;
    }

    public String getAppDescription() {
        return mAppDescription;
    }

    public String getAppLinkInGooglePlay() {
        return mAppLinkInGooglePlay;
    }
}
