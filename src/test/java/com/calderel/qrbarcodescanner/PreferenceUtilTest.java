/*
 * Checks every PreferenceUtil value in two passes: first the defaults on fresh storage, then
 * values read back just after writing them. The defaults pass relies on Robolectric giving each
 * test a new application with empty shared preferences, so it must run before any setter.
 */
package com.calderel.qrbarcodescanner;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PreferenceUtilTest {

	@Test
	public void eachValueReadsItsDefaultThenWhatWasStored() {
		Context context = RuntimeEnvironment.getApplication();
		// Expected defaults: all four flags true, the ignore list empty and both counters zero.
		assertTrue(PreferenceUtil.getSwitchState(context));
		assertTrue(PreferenceUtil.getPromptRecording(context));
		assertTrue(PreferenceUtil.getPromptRate(context));
		assertTrue(PreferenceUtil.getPromptTip(context));
		assertEquals("", PreferenceUtil.getIgnoreList(context));
		assertEquals(0, PreferenceUtil.getEnterCount(context));
		assertEquals(0, PreferenceUtil.getPromptRateChanceCount(context));

		PreferenceUtil.setSwitchState(context, false);
		PreferenceUtil.setPromptRecording(context, false);
		PreferenceUtil.setPromptRate(context, false);
		PreferenceUtil.setPromptTip(context, false);
		// Stored as one string; the getter must return it unchanged, separators included.
		PreferenceUtil.setIgnoreList(context, "5551234;5559876");
		// Non-default numbers, so a getter that ignored storage and returned its default would
		// fail.
		PreferenceUtil.setEnterCount(context, 3);
		PreferenceUtil.setPromptRateChanceCount(context, 7);

		assertFalse(PreferenceUtil.getSwitchState(context));
		assertFalse(PreferenceUtil.getPromptRecording(context));
		assertFalse(PreferenceUtil.getPromptRate(context));
		assertFalse(PreferenceUtil.getPromptTip(context));
		assertEquals("5551234;5559876", PreferenceUtil.getIgnoreList(context));
		assertEquals(3, PreferenceUtil.getEnterCount(context));
		assertEquals(7, PreferenceUtil.getPromptRateChanceCount(context));
	}
}
