/*
 * Stateless static helpers for files, formatting, contacts and processes. One group builds
 * collision-free time-stamped file names, chooses a storage root and copies streams, files or
 * assets into place, creating parent directories first. Another turns numbers, seconds and byte
 * counts into display strings. The path-based copyFile opens its input and hands off to the
 * stream-based copyFile, which owns and closes that stream.
 */
package com.calderel.commonlib.utils;

import android.annotation.SuppressLint;
import android.content.ContentResolver;
import android.content.Context;
import android.database.Cursor;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class MhmUtils {
	/**
	 * MediaScannerConnection.scanFile exists only from API 8 (Froyo), so on older releases the
	 * file is left unregistered with the media store.
	 */
	@SuppressLint("NewApi")
	public static void makeFileVisibleInUsb(Context ctx, String fullPath) {
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.FROYO) {
			MediaScannerConnection.scanFile(ctx.getApplicationContext(),
					new String[] { fullPath }, null, null);
		}
	}

	/**
	 * The path is plain concatenation dir + prefix + time + postfix + extention, so dir must end
	 * with a separator and extention should carry its dot. If the first name exists, the counter
	 * appends _1, _2 and so on: with prefix "rec_" and ".mp3", an existing "rec_<time>.mp3" leads
	 * to "rec_<time>_1.mp3".
	 */
	public static String generateFileNameByTime(String dir, String prefix,
			String extention) {
		// 确保目录存在
		File directory = new File(dir);
		if (!directory.exists()) {
			directory.mkdirs();
		}

		// 获得日期时间
		SimpleDateFormat sdf = new SimpleDateFormat(
				"yyyy-MM-dd_HH-mm-ss");
		String dateTime = sdf.format(new Date());

		// 获得文件路径
		int idx = 0;
		String filePath;
		String postfix = "";
		while (true) {
			String fileName = prefix + dateTime + postfix + extention;
			filePath = dir + fileName;
			File file = new File(filePath);
			if (file.exists()) {
				idx++;
				postfix = "_" + idx;
				continue;
			}
			break;
		}

		return filePath;
	}

	public static String formatDateLocalized(Date date) {
		SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
				Locale.getDefault());
		return sdf.format(date);
	}

	public static String formatFloat2String(double val) {
		// Trailing zeros are trimmed, then a bare decimal point or comma. Example: 2.5 gives
		// "2.500000" and then "2.5"; 3.0 gives "3".
		String s = String.format("%.6f", val);
		int lastKeptIndex = s.length() - 1;
		// The scan drops each trailing '0' and stops at the first other character; a separator
		// found there is dropped too, so zeros before it survive: "100.000000" becomes "100".
		for (int i = s.length() - 1; i >= 0; i--) {
			char c = s.charAt(i);
			if (c == '0') {
				lastKeptIndex--;
				continue;
			} else if (c == '.' || c == ',') {
				lastKeptIndex--;
			}
			break;
		}
		s = s.substring(0, lastKeptIndex + 1);
		return s;
	}

	/**
	 * time is in seconds and the hour field appears only when nonzero: 3725 gives 1 h, 2 min, 5 s,
	 * "01:02:05", while 125 gives "02:05".
	 */
	public static String formatTime2String(int time) {
		int seconds;
		int minutes;
		int hours;
		String str;

		seconds = time % 60;
		minutes = time / 60 % 60;
		hours = time / 3600;
		if (hours > 0) {
			str = "%02d:%02d:%02d";
			return String.format(str, hours, minutes, seconds);
		}

		str = "%02d:%02d";
		return String.format(str, minutes, seconds);
	}

	public static String formatSize2String(long size) {
		String hrSize = "";
		if (size < 1024) {
			hrSize = size + "B";
		} else {
			// pow is the floor of the base-1024 logarithm and is at least 1 here because smaller
			// sizes took the byte branch; it picks the unit at index pow-1. Example: 1536 gives
			// pow 1, 'K', 1536/1024 = 1.5, so "1.5K".
			int pow = (int) (Math.log(size) / Math.log(1024));
			char pre = "KMGTPE".charAt(pow - 1);
			double res = size / Math.pow(1024, pow);
			hrSize = String.format("%.1f%s", res, "" + pre);
		}
		return hrSize;
	}

	/**
	 * Returns the first index whose value equals targetValue, or -1; a null element throws
	 * NullPointerException when unboxed.
	 */
	public static int getPosInList(List<Integer> list, int targetValue) {
		for (int i = 0; i < list.size(); i++) {
			int value = list.get(i);
			if (value == targetValue) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Both branches end in '/', so callers can append a file name directly; without mounted
	 * external storage the app's private files directory is used.
	 */
	public static String getDataStorageDir(Context ctx) {
		String strPath = "";
		if (Environment.getExternalStorageState()
				.equals(Environment.MEDIA_MOUNTED)) {
			strPath = Environment.getExternalStorageDirectory()
					.getAbsolutePath() + "/";
		} else {
			strPath = ctx.getFilesDir().getAbsolutePath() + "/";
		}

		return strPath;
	}

	/**
	 * Parent directories come from the text before the last '/'. The copy runs in 4 KB chunks,
	 * exceptions are printed and rethrown, and finally also closes the caller's inputStream, so it
	 * cannot be reused after this call.
	 */
	public static void copyFile(Context context, InputStream inputStream,
			File outputFile) throws IOException {
		// 确保文件父目录存在
		String filePath = outputFile.getAbsolutePath();
		File fileDir = new File(filePath.substring(0,
				filePath.lastIndexOf("/")));
		if (!fileDir.exists()) {
			fileDir.mkdirs();
		}

		// 初始化输入输出流
		BufferedInputStream inBuff = null;
		BufferedOutputStream outBuff = null;
		FileOutputStream output = null;
		try {
			// 获得输入输出流
			inBuff = new BufferedInputStream(inputStream);
			output = new FileOutputStream(outputFile);
			outBuff = new BufferedOutputStream(output);

			// 读取数据并写入文件
			byte[] b = new byte[1024 * 4];
			int len = 0;
			while ((len = inBuff.read(b)) != -1) {
				outBuff.write(b, 0, len);
			}
			outBuff.flush();
		} catch (Exception e) {
			e.printStackTrace();
			throw e;
		} finally {
			// 关闭流
			if (inBuff != null)
				inBuff.close();
			if (outBuff != null)
				outBuff.close();
			if (output != null)
				output.close();
			if (inputStream != null)
				inputStream.close();
		}
	}

	/**
	 * The stream opened here is closed by the stream-based overload.
	 */
	public static void copyFile(Context context, String inputFile,
			String outputFile) throws IOException {
		InputStream inputStream = new FileInputStream(inputFile);
		File file = new File(outputFile);
		copyFile(context, inputStream, file);
	}

	/**
	 * Returns the display name of the first PhoneLookup row for the URI-encoded number, or null
	 * when the cursor is null or empty; the cursor is closed in finally on both paths.
	 */
	public static String getContactNameByNumber(Context context,
			String phoneNumber) {
		Uri uri = Uri.withAppendedPath(
				ContactsContract.PhoneLookup.CONTENT_FILTER_URI,
				Uri.encode(phoneNumber));

		String name = null;
		ContentResolver cr = context.getContentResolver();
		Cursor pCur = cr.query(uri, new String[] { ContactsContract.PhoneLookup._ID,
				ContactsContract.PhoneLookup.DISPLAY_NAME }, null, null, null);
		try {
			if ((null == pCur) || (pCur.getCount() <= 0)) {
				return name;
			} else {
				pCur.moveToNext();
				name = pCur.getString(pCur
						.getColumnIndex(ContactsContract.PhoneLookup.DISPLAY_NAME));
			}
		} finally {
			if (pCur != null) {
				pCur.close();
			}
		}
		return name;
	}

	/**
	 * Parent directories are created from the text before the last '/'. Errors while opening,
	 * reading or writing propagate, while errors while closing are swallowed.
	 */
	public static void copyFromAssets(Context context, String srcFileName,
			String dstFullPath) throws IOException {
		// 确保目录存在
		File dir = new File(dstFullPath.substring(0,
				dstFullPath.lastIndexOf("/")));
		if (!dir.exists()) {
			dir.mkdirs();
		}

		// 复制文件
		InputStream is = null;
		FileOutputStream fos = null;
		int readlen = 0;

		try {
			is = context.getResources().getAssets().open(srcFileName);
			fos = new FileOutputStream(dstFullPath);

			byte[] buf = new byte[4096];
			while ((readlen = is.read(buf)) > 0) {
				fos.write(buf, 0, readlen);
			}
		} finally {
			try {
				if (fos != null)
					fos.close();
				if (is != null)
					is.close();
			} catch (Exception ex) {
			}
		}
	}

	/**
	 * Returns the process exit code from waitFor, or -1 if exec or waitFor throws; when exec
	 * fails, process stays null and the inner catch absorbs the failed destroy call.
	 */
	public static int runCommand(String cmd) {
		int result = -1;
		Process process = null;
		try {
			process = Runtime.getRuntime().exec(cmd);
			result = process.waitFor();
		} catch (Exception e) {
		} finally {
			try {
				process.destroy();
			} catch (Exception ex) {
			}
		}
		return result;
	}
}
