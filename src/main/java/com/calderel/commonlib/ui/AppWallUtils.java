/*
 * Keeps static per-app install flags and two persisted boolean preferences that drive the look of
 * the app wall button. onActivityCreate and checkAppInstall each reset and re-probe a different
 * subset of the flags through MhmAppWall.isAppInstalled, so a flag is only as fresh as the last
 * method that covers it; call blocker and app lock are set to true only by checkAppInstall. Both
 * preferences default to true until something writes them, and AppWallListActivity writes false to
 * both. onActivityCreate and onActivityResume read them to pick the button background, and
 * onActivityCreate also uses them to attach a pulsing scale animation.
 */
package com.calderel.commonlib.ui;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.widget.Button;

import com.calderel.commonlib.R;
import com.calderel.commonlib.utils.MhmAppWall;

public class AppWallUtils {
    /**
     * These are public mutable statics shared across the process. All start false and are not
     * persisted, so they mean nothing until a probe method has run.
     */
    public static boolean IS_AUDIO_RECORDER_INSTALLED = false;
    public static boolean IS_CALL_RECORDER_INSTALLED = false;
    public static boolean IS_SCREENSHOT_INSTALLED = false;
    public static boolean IS_EYE_PROTECTION_INSTALLED = false;
    public static boolean IS_RINGTONE_MAKER_INSTALLED = false;
    public static boolean IS_QRBARCODE_SCANNER_INSTALLED = false;
    public static boolean IS_PHOTO_EDITOR_INSTALLED = false;
    public static boolean IS_PHOTO_COLLAGE_INSTALLED = false;
    public static boolean IS_VOICE_CHANGER_INSTALLED = false;
    public static boolean IS_FAKE_CALL_INSTALLED = false;
    public static boolean IS_PHOTO_FRAME_INSTALLED = false;
    public static boolean IS_EFFECTS_VIDEO_INSTALLED = false;
    public static boolean IS_APP_LOCK_INSTALLED = false;
    public static boolean IS_CALL_BLOCKER_INSTALLED = false;
    public static final String Preference_File_Name = "common_app_wall_preference";
    /**
     * These are preference keys inside Preference_File_Name, and both readers default to true when
     * a key is absent.
     */
    public static final String Field_Is_Flicker = "Is_Flicker_Update_2";
    public static final String Field_Show_Corner_Icon = "Show_Corner_Icon_Update_2";
    
    /**
     * Requires the activity's layout to contain a Button with id app_wall_icon_btn, because the
     * looked-up button is dereferenced below. The call blocker and app lock flags keep whatever
     * values they already had.
     */
    public static void onActivityCreate(Activity activity){
    	// Flags are cleared first, so an app that is no longer reported installed reads false
    	// after this call.
    	IS_AUDIO_RECORDER_INSTALLED = false;
    	IS_CALL_RECORDER_INSTALLED = false;
    	IS_SCREENSHOT_INSTALLED = false;
    	IS_EYE_PROTECTION_INSTALLED = false;
    	IS_RINGTONE_MAKER_INSTALLED = false;
    	IS_QRBARCODE_SCANNER_INSTALLED = false;
    	IS_PHOTO_EDITOR_INSTALLED = false;
    	IS_PHOTO_COLLAGE_INSTALLED = false;
    	IS_VOICE_CHANGER_INSTALLED = false;
    	IS_FAKE_CALL_INSTALLED = false;
    	IS_PHOTO_FRAME_INSTALLED = false;
    	IS_EFFECTS_VIDEO_INSTALLED = false;
    	
    	Button appWallBtn = activity.findViewById(R.id.app_wall_icon_btn);
    	
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_AUDIORECORDER)) {
			IS_AUDIO_RECORDER_INSTALLED = true;
		}
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_CALLRECORDER)) {
			IS_CALL_RECORDER_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_SCREENSHOT)) {
			IS_SCREENSHOT_INSTALLED = true;
		}
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_EYE_PROTECTION)) {
			IS_EYE_PROTECTION_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_QRBARCODE_SCANNER)) {
			IS_QRBARCODE_SCANNER_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_RINGTONE_MAKER)) {
			IS_RINGTONE_MAKER_INSTALLED = true;
			
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_PHOTO_EDITOR)) {
			IS_PHOTO_EDITOR_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_PHOTO_COLLAGE)) {
			IS_PHOTO_COLLAGE_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_VOICE_CHANGER)) {
			IS_VOICE_CHANGER_INSTALLED = true;
			
		}
		
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_FAKE_CALL)) {
			IS_FAKE_CALL_INSTALLED = true;
			
		}
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_PHOTO_FRAME)) {
			IS_PHOTO_FRAME_INSTALLED = true;
		}
		if (MhmAppWall.isAppInstalled(activity.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_EFFECTS_VIDEO)) {
			IS_EFFECTS_VIDEO_INSTALLED = true;
		}
    	
    	
    	//---------Set Corner-----------------------------
    	boolean isShowCornerIcon = getShowCornerIcon(activity.getApplicationContext());
    	// The red-corner background is used while the corner-icon preference is true, which is
    	// also its value before anything writes it.
    	if(isShowCornerIcon){
    		appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_corner_red_sel);
    	}else{
    		appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_sel);
    	}
    	
    	
    	//---------Set Flicker---------------------------
    	boolean isFlicker = getIsFlicker(activity.getApplicationContext());
    	if(isFlicker){
    		// Scales from 80% to 120% about the button's centre, with both pivots at 0.5 relative
    		// to itself.
    		ScaleAnimation flickerAnimation = new ScaleAnimation(0.8f, 1.2f, 0.8f, 1.2f, 
    		ScaleAnimation.RELATIVE_TO_SELF, 0.5f, ScaleAnimation.RELATIVE_TO_SELF, 0.5f);
    		flickerAnimation.setRepeatMode(Animation.REVERSE);
    		// With REVERSE and 10 repeats the animation runs 11 passes of 400 ms each, about 4.4
    		// seconds in all. The passes alternately grow and shrink and end on a growing pass.
    		flickerAnimation.setRepeatCount(10);
    		flickerAnimation.setDuration(400);
    		appWallBtn.setAnimation(flickerAnimation);  
    	}
    }
    
    /**
     * Resets and re-probes the six flags below, so an app removed since an earlier check is
     * offered again.
     */
    public static void checkAppInstall(Context context){
    	IS_CALL_BLOCKER_INSTALLED = false;
    	IS_APP_LOCK_INSTALLED = false;
    	IS_QRBARCODE_SCANNER_INSTALLED = false;
    	IS_CALL_RECORDER_INSTALLED = false;
    	IS_SCREENSHOT_INSTALLED = false;
    	IS_EYE_PROTECTION_INSTALLED = false;
    	if (MhmAppWall.isAppInstalled(context.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_CALL_BLOCKER)) {
			IS_CALL_BLOCKER_INSTALLED = true;
		}

		if (MhmAppWall.isAppInstalled(context.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_APP_LOCK)) {
			IS_APP_LOCK_INSTALLED = true;
		}

		if (MhmAppWall.isAppInstalled(context.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_QRBARCODE_SCANNER)) {
			IS_QRBARCODE_SCANNER_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(context.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_CALLRECORDER)) {
			IS_CALL_RECORDER_INSTALLED = true;
		}
		
		if (MhmAppWall.isAppInstalled(context.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_SCREENSHOT)) {
			IS_SCREENSHOT_INSTALLED = true;
		}
		if (MhmAppWall.isAppInstalled(context.getApplicationContext(),
				MhmAppWall.PACKAGE_NAME_EYE_PROTECTION)) {
			IS_EYE_PROTECTION_INSTALLED = true;
		}
    }
    
    /**
     * Repeats only the background choice from onActivityCreate, so after AppWallListActivity has
     * stored false this switches to the plain icon; flags and animation are left untouched.
     */
    public static void onActivityResume(Activity activity){
    	Button appWallBtn = activity.findViewById(R.id.app_wall_icon_btn);
		
    	boolean isShowCornerIcon = getShowCornerIcon(activity.getApplicationContext());
    	if(isShowCornerIcon){
    		appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_corner_red_sel);
    	}else{
    		appWallBtn.setBackgroundResource(R.drawable.common_app_wall_icon_sel);
    	}
    }
    
    public static void setIsFlicker(Context context, boolean isFlicker) {
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name,
				Context.MODE_PRIVATE);
		// commit writes the value before returning, so a read made right afterwards sees it.
		preference.edit().putBoolean(Field_Is_Flicker, isFlicker).commit();
	}

	public static boolean getIsFlicker(Context context) {
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name,
				Context.MODE_PRIVATE);
		// Defaults to true, so the button animates until AppWallListActivity has stored false.
		return preference.getBoolean(Field_Is_Flicker, true);
	}

	public static void setShowCornerIcon(Context context, boolean isShow) {
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name,
				Context.MODE_PRIVATE);
		preference.edit().putBoolean(Field_Show_Corner_Icon, isShow).commit();
	}

	public static boolean getShowCornerIcon(Context context) {
		SharedPreferences preference = context.getSharedPreferences(Preference_File_Name,
				Context.MODE_PRIVATE);
		// Also defaults to true, which gives the red-corner background until setShowCornerIcon
		// stores false.
		return preference.getBoolean(Field_Show_Corner_Icon, true);
	}
}
