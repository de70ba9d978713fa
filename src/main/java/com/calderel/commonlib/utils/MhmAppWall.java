/*
 * Holds package-name constants for a set of apps and checks whether a given package is installed
 * by asking the package manager for its info.
 */
package com.calderel.commonlib.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

public class MhmAppWall {
	public static final String PACKAGE_NAME_PHOTO_EDITOR = "com.calderel.photoeditor";
	public static final String PACKAGE_NAME_FAKE_CALL = "com.calderel.fakecall";
	public static final String PACKAGE_NAME_PHOTO_COLLAGE = "com.calderel.photocollage";
	public static final String PACKAGE_NAME_AUDIORECORDER = "com.calderel.audiorecorder";
	public static final String PACKAGE_NAME_QRBARCODE_SCANNER = "com.lanvedor.youtube.video";
	public static final String PACKAGE_NAME_CALLRECORDER = "com.superzoom.telescope";
	public static final String PACKAGE_NAME_EYE_PROTECTION = "pl.piano.pro";
	public static final String PACKAGE_NAME_VOICE_CHANGER = "com.calderel.voicechanger";
	public static final String PACKAGE_NAME_RINGTONE_MAKER = "com.calderel.ringtonemaker";
	public static final String PACKAGE_NAME_PHOTO_FRAME = "com.calderel.photoframe";
	public static final String PACKAGE_NAME_SCREENSHOT = "com.calderel.screenshot";
	public static final String PACKAGE_NAME_APP_LOCK = "com.calderel.applockpro";
	public static final String PACKAGE_NAME_EFFECTS_VIDEO = "com.calderel.effectsvideo";
	public static final String PACKAGE_NAME_CALL_BLOCKER = "com.calculepro.calculscientific";

	/**
	 * getPackageInfo throws NameNotFoundException when no package of that name is installed, and
	 * the empty catch leaves info null, so the method returns false instead of passing the
	 * exception on. Flags 0 request only the basic PackageInfo, which is enough to prove presence.
	 */
	public static boolean isAppInstalled(Context context, String packageName) {
		PackageInfo info = null;
		try {
			info = context.getPackageManager().getPackageInfo(packageName, 0);
		} catch (PackageManager.NameNotFoundException e) {
		}

		return (info != null);
	}
}
