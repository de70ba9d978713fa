/*
 * Settings screen that wires list rows to actions. Back finishes the activity, and share sends a
 * store link as plain text through a chooser. Rate, feedback and about open dialogs through the
 * managed showDialog/onCreateDialog mechanism, which builds each dialog from its id the first time
 * and reuses it after that.
 */
package com.calderel.qrbarcodescanner;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import com.calderel.commonlib.dialog.MhmCustomDialog;
import com.lanvedor.youtube.video.R;

public class SettingsActivity extends Activity {
	// 对话框
	private static final int DIALOG_RATE = 1;
	/**
	 * Ids passed to showDialog and matched in onCreateDialog; they must stay distinct.
	 */
	private static final int DIALOG_FEEDBACK = 2;
	private static final int DIALOG_ABOUT = 3;

	// 视图
	private Button mBackButton = null;
	private View mShareView = null;
	private View mRateView = null;
	private View mFeedbackView = null;
	private View mAboutView = null;
	private View mVoiceRecorderView = null;
	private View mCallRecorderView = null;
	private View mScreenshotView = null;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The layout must be set before initialMe, because findViewById finds nothing until it is
		// inflated.
		setContentView(R.layout.activity_settings);
		initialMe();
	}

	@Override
	protected void onDestroy() {
		// 视图
		mVoiceRecorderView = null;
		mCallRecorderView = null;
		mScreenshotView = null;
		mAboutView = null;
		mFeedbackView = null;
		mRateView = null;
		mShareView = null;
		mBackButton = null;

		super.onDestroy();
	}

	private void initialMe() {
		// 返回
		mBackButton = findViewById(R.id.btn_settings_back);
		mBackButton.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});

		// 分享
		mShareView = findViewById(R.id.settings_item_share);
		mShareView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				Intent intent = new Intent(Intent.ACTION_SEND);
				intent.setType("text/plain");

				String appName = SettingsActivity.this.getResources().getString(
						R.string.app_name);
				// This market: link and the app name are the two format arguments of the share
				// message string.
				String shareMsg = "market://details?id="
						+ SettingsActivity.this.getPackageName();
				intent.putExtra(
						Intent.EXTRA_TEXT,
						SettingsActivity.this
								.getResources()
								.getString(com.calderel.commonlib.R.string.common_lang_share_message,
										appName, shareMsg));
				// createChooser makes the system show a picker of apps that accept ACTION_SEND
				// with text/plain.
				SettingsActivity.this.startActivity(Intent.createChooser(intent,
						SettingsActivity.this.getResources().getString(
								com.calderel.commonlib.R.string.common_lang_share)));
			}
		});

		// 评分
		mRateView = findViewById(R.id.settings_item_rate);
		mRateView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DIALOG_RATE);

			}
		});

		// 反馈
		mFeedbackView = findViewById(R.id.settings_item_feedback);
		mFeedbackView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DIALOG_FEEDBACK);

			}
		});

		// 关于
		mAboutView = findViewById(R.id.settings_item_about);
		mAboutView.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				showDialog(DIALOG_ABOUT);

			}
		});

	}

	@Override
	protected Dialog onCreateDialog(int id) {
		Dialog dialog = null;
		switch (id) {
		case DIALOG_RATE: {
			MhmCustomDialog.Builder builder = new MhmCustomDialog.Builder(this);
			// The positive slot holds Cancel and only dismisses; the negative slot holds Rate and
			// opens the store.
			builder.setMessage(com.calderel.commonlib.R.string.common_lang_rate_5_star_msg)
					.setEmphasizeType(2)
					.setPositiveButton(com.calderel.commonlib.R.string.common_lang_cancel, null)
					.setNegativeButton(com.calderel.commonlib.R.string.common_lang_rate,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									// If no app handles the market: URI, startActivity throws and
									// the empty catch keeps the screen from crashing.
									try {
										// 直接跳转到市场
										SettingsActivity.this
												.startActivity(new Intent(
														Intent.ACTION_VIEW, Uri
																.parse("market://details?id="
																		+ SettingsActivity.this
																				.getPackageName())));
									} catch (Exception ex) {

									}
								}
							});
			dialog = builder.create();
		}
			break;

		case DIALOG_FEEDBACK: {
			MhmCustomDialog.Builder builder = new MhmCustomDialog.Builder(this);
			builder.setMessage(com.calderel.commonlib.R.string.common_lang_feedback_msg)
					.setEmphasizeType(2)
					.setPositiveButton(com.calderel.commonlib.R.string.common_lang_cancel, null)
					.setNegativeButton(com.calderel.commonlib.R.string.common_lang_send_mail,
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface arg0, int arg1) {
									try {
										// ACTION_SENDTO with a mailto: URI offers only email apps;
										// a missing handler is absorbed by the catch.
										Uri uri = Uri.parse("mailto:"
												+ CommonDefine.EMAIL);
										Intent it = new Intent(
												Intent.ACTION_SENDTO, uri);
										SettingsActivity.this.startActivity(it);
									} catch (Exception ex) {

									}
								}
							});
			dialog = builder.create();
		}
			break;

		case DIALOG_ABOUT: {
			Resources resources = getResources();		
			// Positional arguments fill the about text in order: app name, CommonDefine.VERSION,
			// then CommonDefine.EMAIL.
			String msg = String.format("%1$s\nVersion: %2$s\nAuthor: sampledev\nE-Mail: %3$s",
					resources.getString(R.string.app_name),
					CommonDefine.VERSION,
					CommonDefine.EMAIL);

			MhmCustomDialog.Builder builder = new MhmCustomDialog.Builder(this);
			builder.setMessage(msg)
					.setEmphasizeType(0)
					.setPositiveButton(com.calderel.commonlib.R.string.common_lang_ok, null);
			dialog = builder.create();
		}
			break;

		// Unknown ids leave dialog null and return it unchanged.
		default:
			break;
		}

		return dialog;
	}
}
