/*
 * Exercises each settings row of the real SettingsActivity. Back finishes it and share starts a
 * chooser. Rate, feedback and about each show a custom dialog whose message and button labels are
 * checked before a click. The open and click helpers hold the shared checks: the dialog is showing
 * with the expected text, and any button click dismisses it.
 */
package com.calderel.qrbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.lanvedor.youtube.video.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsActivityTest {
	/**
	 * The same store page is expected from both the share text and the rate action.
	 */
	private static final String STORE_PAGE = "market://details?id=com.lanvedor.youtube.video";

	private SettingsActivity mActivity;

	@Before
	public void setUp() {
		// setup() takes the activity through create, start and resume, so its views respond to
		// clicks.
		mActivity = Robolectric.buildActivity(SettingsActivity.class).setup().get();
	}

	@Test
	public void backClosesTheScreen() {
		mActivity.findViewById(R.id.btn_settings_back).performClick();
		assertTrue(mActivity.isFinishing());
	}

	@Test
	public void shareSendsTheAppNameAndStoreLinkThroughAChooser() {
		mActivity.findViewById(R.id.settings_item_share).performClick();
		Intent chooser = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		assertEquals("Share", chooser.getStringExtra(Intent.EXTRA_TITLE));
		// The share intent travels inside the chooser as its EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertEquals("Try QR Barcode Scanner: " + STORE_PAGE, share.getStringExtra(Intent.EXTRA_TEXT));
	}

	@Test
	public void rateOpensTheStorePageAndCancelJustCloses() {
		Dialog dialog = open(R.id.settings_item_rate, "Do you like this app? Please rate it 5 stars.");
		// On this dialog the positive slot is labelled Cancel and starts nothing; the negative
		// slot carries Rate.
		click(dialog, R.id.positiveButton, "Cancel");
		// Null means the click started no activity.
		assertNull(shadowOf(mActivity).getNextStartedActivity());

		// Reopened because the previous click dismissed the dialog.
		dialog = open(R.id.settings_item_rate, "Do you like this app? Please rate it 5 stars.");
		click(dialog, R.id.negativeButton, "Rate");
		Intent store = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals(STORE_PAGE, store.getDataString());
	}

	@Test
	public void feedbackMailsTheSupportAddress() {
		Dialog dialog = open(R.id.settings_item_feedback,
				"Tell us what you think, or what went wrong, by e-mail.");
		click(dialog, R.id.negativeButton, "Send mail");
		Intent mail = shadowOf(mActivity).getNextStartedActivity();
		assertEquals(Intent.ACTION_SENDTO, mail.getAction());
		// SENDTO with a mailto address, so only mail apps can handle the intent.
		assertEquals("mailto:" + CommonDefine.EMAIL, mail.getDataString());
	}

	@Test
	public void aboutShowsNameVersionAuthorAndMailWithOk() {
		Dialog dialog = open(R.id.settings_item_about, "QR Barcode Scanner\nVersion: 1.1.28\n"
				+ "Author: sampledev\nE-Mail: support@mail.example");
		// The about dialog sets only a positive button, so the negative one is hidden.
		assertEquals(View.GONE, dialog.findViewById(R.id.negativeButton).getVisibility());
		click(dialog, R.id.positiveButton, "OK");
		assertNull(shadowOf(mActivity).getNextStartedActivity());
	}

	private Dialog open(int itemId, String message) {
		mActivity.findViewById(itemId).performClick();
		// The most recently shown dialog in the test, which is the one the click just opened.
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals(message, ((TextView) dialog.findViewById(R.id.dlg_msg)).getText().toString());
		return dialog;
	}

	private static void click(Dialog dialog, int buttonId, String text) {
		TextView button = (TextView) dialog.findViewById(buttonId);
		assertEquals(text, button.getText().toString());
		button.performClick();
		// Every button dismisses its dialog after running its listener, whatever that listener
		// does.
		assertFalse(dialog.isShowing());
	}
}
