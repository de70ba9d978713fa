/*
 * Starts the app through its launcher intent under native graphics and checks the app wall
 * button's red background and animation. It then saves a PNG of the first screen and opens the
 * wall. On return it expects the button to be blue, and finally it checks that the settings button
 * starts SettingsActivity. One controller and activity are used throughout, so the steps depend on
 * this order.
 */
package com.calderel.qrbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;

import com.calderel.commonlib.ui.AppWallListActivity;
import com.lanvedor.youtube.video.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/** Starts the app as a launcher does and writes the first screen to target/launcher.png. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MainActivityTest {

	@Test
	@SuppressWarnings("unchecked")
	public void launcherScreenOpensTheWallAndTheSettings() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		// Resolved from the manifest rather than naming MainActivity, so the test follows
		// whichever activity is declared as the launcher.
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is loaded by name from the resolved component; the cast can't be checked,
		// hence the suppression.
		Class<? extends Activity> start = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		// Only create() at first, so the animation can still be seen before the screen becomes
		// visible.
		ActivityController<? extends Activity> controller = Robolectric.buildActivity(start, launch).create();
		Activity main = controller.get();
		View wallButton = main.findViewById(R.id.app_wall_icon_btn);
		assertEquals(Color.parseColor("#EF5350"), backgroundColor(wallButton));
		// Checked before the screen is shown: Robolectric plays a view's animation to its end at once.
		assertNotNull(wallButton.getAnimation());
		// visible() attaches the window and gives the decor view a real size; at zero width or
		// height, createBitmap would throw.
		controller.start().postCreate(null).resume().visible();
		screenshot(main);

		wallButton.performClick();
		Intent wall = shadowOf(main).getNextStartedActivity();
		assertEquals(AppWallListActivity.class.getName(), wall.getComponent().getClassName());
		// Launching the wall, then pausing and resuming the main screen, drives the onResume path
		// that recolors the button.
		Robolectric.buildActivity(AppWallListActivity.class, wall).setup();
		controller.pause().resume();
		assertEquals(Color.parseColor("#64B5F6"), backgroundColor(wallButton));

		main.findViewById(R.id.setting_btn).performClick();
		assertEquals(SettingsActivity.class.getName(),
				shadowOf(main).getNextStartedActivity().getComponent().getClassName());
	}

	/**
	 * Reads the top-left pixel of the background's current state, assuming it resolves to a
	 * BitmapDrawable.
	 */
	private static int backgroundColor(View view) {
		return ((BitmapDrawable) view.getBackground().getCurrent()).getBitmap().getPixel(0, 0);
	}

	private static void screenshot(Activity activity) throws Exception {
		View root = activity.getWindow().getDecorView();
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		// The path is relative to the working directory; if target doesn't exist, the stream
		// throws.
		try (FileOutputStream out = new FileOutputStream(new File("target", "launcher.png"))) {
			// PNG is lossless, so the quality value of 100 doesn't change the output.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
	}
}
