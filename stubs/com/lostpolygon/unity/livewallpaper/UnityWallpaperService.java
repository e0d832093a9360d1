// Stand-in for the Unity live-wallpaper plug-in, a whole engine that is not rebuilt here: a wallpaper
// service whose engine draws nothing.
package com.lostpolygon.unity.livewallpaper;

import android.service.wallpaper.WallpaperService;

public class UnityWallpaperService extends WallpaperService {

	@Override
	public Engine onCreateEngine() {
		return new Engine();
	}
}
