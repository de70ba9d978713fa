/*
 * Constants for the support address, the displayed version and an ad unit id.
 */
package com.calderel.qrbarcodescanner;

public class CommonDefine {
	public static final String EMAIL = "support@mail.example";
	public static final String VERSION = "1.1.28";
	public static final String AD_ID_PAGE_QUIT_MAIN = "ca-app-pub-0000000000000000/0000000000";
}
