/*
 * Robolectric tests of the MhmUtils helpers. They cover number, duration, size and date
 * formatting, time-stamped file names that avoid clashes, and stream, file and asset copying with
 * failures raised as IOException. They also cover the storage directory fallback, media scanning,
 * contact lookup through a stub provider, shell exit codes and list search. Files go to a JUnit
 * temporary folder that is removed after each test.
 */
package com.calderel.commonlib.utils;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowMediaScannerConnection;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.GregorianCalendar;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class MhmUtilsTest {
	@Rule
	public TemporaryFolder mFolder = new TemporaryFolder();

	private final Context mContext = RuntimeEnvironment.getApplication();

	@Test
	public void formatsFloatsDurationsSizesAndDates() {
		assertEquals("2.5", MhmUtils.formatFloat2String(2.5));
		// A whole value drops its fraction, giving "3" rather than "3.0".
		assertEquals("3", MhmUtils.formatFloat2String(3.0));
		Locale locale = Locale.getDefault();
		// The German locale uses a comma as the decimal separator; this checks that a whole number
		// still prints as "3" under it. The finally block restores the locale so other tests keep
		// the default.
		Locale.setDefault(Locale.GERMANY);
		try {
			assertEquals("3", MhmUtils.formatFloat2String(3.0));
		} finally {
			Locale.setDefault(locale);
		}
		// 125 seconds is 2 minutes 5 seconds with no hour field. 3725 is 1 hour, 2 minutes and 5
		// seconds, which adds a leading hour field.
		assertEquals("02:05", MhmUtils.formatTime2String(125));
		assertEquals("01:02:05", MhmUtils.formatTime2String(3725));
		// 1023 stays in bytes; 1536 divided by 1024 gives 1.5 kilobytes.
		assertEquals("1023B", MhmUtils.formatSize2String(1023));
		assertEquals("1.5K", MhmUtils.formatSize2String(1536));
		// GregorianCalendar months count from zero, so the 0 here is the first month, printed as
		// 01.
		assertEquals("2024-01-02 03:04:05",
				MhmUtils.formatDateLocalized(new GregorianCalendar(2024, 0, 2, 3, 4, 5).getTime()));
	}

	@Test
	public void aTakenFileNameGetsASuffix() throws Exception {
		String dir = mFolder.getRoot().getAbsolutePath() + "/records/";
		// The same pattern the helper is expected to stamp names with, so the expected paths can
		// be rebuilt here.
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd_HH-mm-ss");
		long now = System.currentTimeMillis();
		// Both the current second and the next are covered, so the test still passes if the clock
		// ticks over before the helper reads it.
		String[] times = { sdf.format(new Date(now)), sdf.format(new Date(now + 1000)) };
		new File(dir).mkdirs();
		for (String time : times) {
			// Occupying the plain names forces the helper to add the "_1" suffix.
			new File(dir + "REC_" + time + ".amr").createNewFile();
		}
		String path = MhmUtils.generateFileNameByTime(dir, "REC_", ".amr");
		assertTrue(path, Arrays.asList(dir + "REC_" + times[0] + "_1.amr",
				dir + "REC_" + times[1] + "_1.amr").contains(path));
	}

	@Test
	public void copiesStreamsFilesAndAssets() throws Exception {
		byte[] data = "recorded bytes".getBytes("UTF-8");
		// Directories a/b don't exist yet, so a passing assertion shows copyFile creates missing
		// parents.
		File fromStream = new File(mFolder.getRoot(), "a/b/stream.bin");
		MhmUtils.copyFile(mContext, new ByteArrayInputStream(data), fromStream);
		assertArrayEquals(data, Files.readAllBytes(fromStream.toPath()));

		File fromPath = new File(mFolder.getRoot(), "c/path.bin");
		MhmUtils.copyFile(mContext, fromStream.getAbsolutePath(), fromPath.getAbsolutePath());
		assertArrayEquals(data, Files.readAllBytes(fromPath.toPath()));

		String asset = "images/android-logo-mask.png";
		File fromAsset = new File(mFolder.getRoot(), "d/logo.png");
		MhmUtils.copyFromAssets(mContext, asset, fromAsset.getAbsolutePath());
		// The copy is compared byte for byte with the asset read directly through the asset
		// manager.
		try (InputStream in = mContext.getAssets().open(asset)) {
			assertArrayEquals(in.readAllBytes(), Files.readAllBytes(fromAsset.toPath()));
		}
	}

	@Test
	public void aFailedCopyThrows() {
		// A stream whose first read fails, to check that copyFile passes the IOException on to the
		// caller.
		InputStream failing = new InputStream() {
			@Override
			public int read() throws IOException {
				throw new IOException("read failed");
			}
		};
		assertThrows(IOException.class,
				() -> MhmUtils.copyFile(mContext, failing, new File(mFolder.getRoot(), "e.bin")));
		// A missing asset must also surface as IOException rather than a silent empty file.
		assertThrows(IOException.class, () -> MhmUtils.copyFromAssets(mContext, "no-such-asset",
				new File(mFolder.getRoot(), "f.bin").getAbsolutePath()));
	}

	@Test
	public void storageDirFallsBackToFilesWithoutACard() {
		// ShadowEnvironment changes what Environment reports as the storage state, switching
		// between the mounted branch and the fallback.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		// Both expected paths end with a slash, so callers can append a file name directly.
		assertEquals(Environment.getExternalStorageDirectory().getAbsolutePath() + "/",
				MhmUtils.getDataStorageDir(mContext));
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
		assertEquals(mContext.getFilesDir().getAbsolutePath() + "/",
				MhmUtils.getDataStorageDir(mContext));
	}

	@Test
	public void makeFileVisibleInUsbScansTheFile() {
		MhmUtils.makeFileVisibleInUsb(mContext, "/sdcard/REC_1.amr");
		// The shadow records each path handed to the media scanner instead of scanning it.
		assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains("/sdcard/REC_1.amr"));
	}

	@Test
	public void findsAContactNameByNumber() {
		// Registers the stub provider below under the contacts authority, so the lookup reaches it
		// instead of a real contacts database.
		Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
		assertEquals("Alice", MhmUtils.getContactNameByNumber(mContext, "5551234"));
		// A number the provider has no row for yields null, not an empty string.
		assertNull(MhmUtils.getContactNameByNumber(mContext, "5559876"));
	}

	@Test
	public void runCommandGivesTheExitCodeOrMinusOne() {
		// Runs real host commands: true exits 0, false exits 1, and a program that can't be
		// started gives -1.
		assertEquals(0, MhmUtils.runCommand("true"));
		assertEquals(1, MhmUtils.runCommand("false"));
		assertEquals(-1, MhmUtils.runCommand("no-such-command-here"));
	}

	@Test
	public void findsThePositionInAList() {
		// 5 sits at index 1; 9 is absent, giving -1.
		assertEquals(1, MhmUtils.getPosInList(Arrays.asList(3, 5, 7), 5));
		assertEquals(-1, MhmUtils.getPosInList(Arrays.asList(3, 5, 7), 9));
	}

	/** A contacts provider that knows one number. */
	public static class Contacts extends ContentProvider {
		@Override
		public boolean onCreate() {
			return true;
		}

		@Override
		public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
			// Columns follow whatever projection the lookup asks for; the added row assumes two
			// columns with the name second.
			MatrixCursor cursor = new MatrixCursor(projection);
			// The looked-up number arrives as the last path segment of the query URI.
			if ("5551234".equals(uri.getLastPathSegment())) {
				cursor.addRow(new Object[] { 1, "Alice" });
			}
			return cursor;
		}

		@Override
		public String getType(Uri uri) {
			// The remaining provider methods aren't needed by the lookup and return empty results.
			return null;
		}

		@Override
		public Uri insert(Uri uri, ContentValues values) {
			return null;
		}

		@Override
		public int delete(Uri uri, String selection, String[] args) {
			return 0;
		}

		@Override
		public int update(Uri uri, ContentValues values, String selection, String[] args) {
			return 0;
		}
	}
}
