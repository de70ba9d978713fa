/*
 * Launcher activity that shows the capture layout and starts either the settings screen or the app
 * wall list from two buttons. It hands itself to AppWallUtils on create and on every resume. This
 * lets the wall entry button be updated each time the screen comes back to the front, as after
 * returning from the wall list.
 */
package com.calderel.qrbarcodescanner;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.calderel.commonlib.ui.AppWallListActivity;
import com.calderel.commonlib.ui.AppWallUtils;
import com.lanvedor.youtube.video.R;

/**
 * Launcher screen: opens the settings and, through the app wall entry button, the more-apps list.
 */
public class MainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.capture);
		// Called after setContentView, so the layout's views exist when AppWallUtils looks at
		// them.
		AppWallUtils.onActivityCreate(this);

		// 设置
		findViewById(R.id.setting_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, SettingsActivity.class));
			}
		});

		// 更多应用
		findViewById(R.id.app_wall_icon_btn).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				startActivity(new Intent(MainActivity.this, AppWallListActivity.class));
			}
		});
	}

	@Override
	protected void onResume() {
		super.onResume();
		// Runs on every return to this screen, not only the first.
		AppWallUtils.onActivityResume(this);
	}
}
