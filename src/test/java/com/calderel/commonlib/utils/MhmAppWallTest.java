/*
 * Checks MhmAppWall.isAppInstalled against the package manager: the test app's own package must be
 * reported installed, and a made-up name must not.
 */
package com.calderel.commonlib.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MhmAppWallTest {

	@Test
	public void knowsAnInstalledPackageFromAnUnknownOne() {
		Context context = RuntimeEnvironment.getApplication();
		// The package manager always knows the test application's own package, so no setup is
		// needed for the positive case.
		assertTrue(MhmAppWall.isAppInstalled(context, context.getPackageName()));
		assertFalse(MhmAppWall.isAppInstalled(context, "com.example.not.installed"));
	}
}
