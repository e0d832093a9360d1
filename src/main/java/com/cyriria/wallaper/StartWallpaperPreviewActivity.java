/*
 * Puts this app's wallpaper service into an ACTION_CHANGE_LIVE_WALLPAPER intent as the component
 * to preview; calling finish right after startActivity takes this layout-less activity off the
 * back stack, so leaving the preview returns to whoever started it.
 */
package com.cyriria.wallaper;

import android.app.Activity;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;

/**
 * Opens the phone's live-wallpaper preview for LiveWallpaperService, then closes.
 */
public class StartWallpaperPreviewActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		Intent intent = new Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER);
		intent.putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT,
				new ComponentName(this, LiveWallpaperService.class));
		startActivity(intent);
		finish();
	}
}
