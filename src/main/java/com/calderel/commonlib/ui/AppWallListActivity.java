/*
 * Shows a list of apps whose install flags are false and opens a store link for the tapped entry.
 * On creation it refreshes the shared static flags through AppWallUtils.checkAppInstall, builds
 * one AppWallItem per absent app and binds that list to an AppWallListAdapter. It then stores
 * false for both the flicker and corner-icon preferences that AppWallUtils reads when decorating
 * the app wall button.
 */
package com.calderel.commonlib.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.calderel.commonlib.R;
import com.calderel.commonlib.utils.MhmAppWall;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as the ListView's item-click listener and as the adapter callback; the callback body is
 * empty, so nothing reacts to it here.
 */
public class AppWallListActivity extends Activity implements AdapterView.OnItemClickListener,
        AppWallListAdapter.IAppWallListAdapterCallback {
    public static final int DIALOG_DELETE_ITEMS = 1;
    public static final int DIALOG_DELETE_RECORD = 2;
    public static final int DIALOG_RENAME_RECORD = 3;
    public static final int DIALOG_PROMPT_TIP = 4;

    private AppWallListAdapter mAdapter = null;
    private ListView mListView;
    
    /**
     * Holds only the absent apps, in the order initialMe tests them; the adapter reads this same
     * list object, so a row's position is its index here.
     */
    private List<AppWallItem> mAppWallList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The content view must be set before initialMe, which looks up R.id.list_apps in this
        // layout.
        setContentView(R.layout.common_app_wall_list);
        initialMe();
    }

    @Override
    protected void onDestroy() {
        // The adapter drops its references before the shared list is cleared; the null checks let
        // this run for fields that were never set.
        if (mAdapter != null) {
            mAdapter.destroy();
            mAdapter = null;
        }
        if (mAppWallList != null) {
            mAppWallList.clear();
            mAppWallList = null;
        }
        mListView = null;
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    private void initialMe() {
    	mListView = findViewById(R.id.list_apps);
    	mAppWallList = new ArrayList<AppWallItem>();
    	
    	//check which of the apps are installed
    	AppWallUtils.checkAppInstall(this);
    	// The flags tested below are current only because checkAppInstall has just re-probed them;
    	// each absent app gets this prefix followed by its package name as its link.
    	String appLinkInGooglePlayPrefix = "market://details?id=";
    	// Apps are appended in this order: call blocker, app lock, eye protection, screenshot,
    	// call recorder. For example, with call blocker and screenshot installed, the list holds
    	// app lock, eye protection and call recorder at positions 0, 1 and 2.
    	if (!AppWallUtils.IS_CALL_BLOCKER_INSTALLED) {
            AppWallItem appItem = new AppWallItem(R.drawable.common_logo_callblocker,
                    getString(R.string.common_appwall_call_blocker),
                    getString(R.string.common_appwall_call_blocker_description),
                    appLinkInGooglePlayPrefix + MhmAppWall.PACKAGE_NAME_CALL_BLOCKER);
            mAppWallList.add(appItem);
        }
    	
        if (!AppWallUtils.IS_APP_LOCK_INSTALLED) {
        	AppWallItem appItem = new AppWallItem(R.drawable.common_logo_applock,
                    getString(R.string.common_appwall_app_lock),
                    getString(R.string.common_appwall_applock_description),
                    appLinkInGooglePlayPrefix + MhmAppWall.PACKAGE_NAME_APP_LOCK);
            mAppWallList.add(appItem);
        }
        
        if (!AppWallUtils.IS_EYE_PROTECTION_INSTALLED) {
        	AppWallItem appItem = new AppWallItem(R.drawable.common_logo_eyeprotection,
                    getString(R.string.common_appwall_eye_protection),
                    getString(R.string.common_appwall_eye_protection_description),
                    appLinkInGooglePlayPrefix + MhmAppWall.PACKAGE_NAME_EYE_PROTECTION);
            mAppWallList.add(appItem);
        }

        if (!AppWallUtils.IS_SCREENSHOT_INSTALLED) {
        	AppWallItem appItem = new AppWallItem(R.drawable.common_logo_screenshot,
                    getString(R.string.common_appwall_screenshot),
                    getString(R.string.common_appwall_screenshot_description),
                    appLinkInGooglePlayPrefix + MhmAppWall.PACKAGE_NAME_SCREENSHOT);
            mAppWallList.add(appItem);
        }
        
        if (!AppWallUtils.IS_CALL_RECORDER_INSTALLED) {
        	AppWallItem appItem = new AppWallItem(R.drawable.common_logo_callrecorder,
                    getString(R.string.common_appwall_call_recorder),
                    getString(R.string.common_appwall_call_recorder_description),
                    appLinkInGooglePlayPrefix + MhmAppWall.PACKAGE_NAME_CALLRECORDER);
            mAppWallList.add(appItem);
        }
        
    	mAdapter = new AppWallListAdapter(this, this, mAppWallList);
    	mListView.setAdapter(mAdapter);
    	mListView.setOnItemClickListener(this);
        
      //---------------Set Notify Status-----------------------------------
        AppWallUtils.setIsFlicker(this,false); 
        // Together with the setIsFlicker call above, stores false for both preferences, so once
        // this screen has opened, AppWallUtils.onActivityCreate and onActivityResume choose the
        // plain icon and skip the scale animation.
        AppWallUtils.setShowCornerIcon(this,false);
    }

    /*
     * =================================================================
     * Call Back Implement
     * =================================================================
     */
    @Override
    public void onItemCheckStateChanged() {
    }

    @Override
    protected Dialog onCreateDialog(int id) {
        return null;
    }
    
    /**
     * The position indexes mAppWallList directly; in the example above, tapping position 1 fires
     * ACTION_VIEW on the market URI built from the eye protection package name.
     */
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position,
            long id) {
    	// The list is null after onDestroy, and a click arriving then is ignored.
    	if (mAppWallList != null){
    		AppWallItem appWallItem = mAppWallList.get(position);
    		startActivity(new Intent(Intent.ACTION_VIEW, 
					Uri.parse(appWallItem.getAppLinkInGooglePlay())));
    	}
    }
}
