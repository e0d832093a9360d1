/*
 * Wallpaper service that writes the defaults from R.xml.preferences before the Unity base service
 * starts, so startup reads find values.
 */
package com.cyriria.wallaper;

import android.preference.PreferenceManager;

import com.lostpolygon.unity.livewallpaper.UnityWallpaperService;

public class LiveWallpaperService extends UnityWallpaperService {

    @Override
    public void onCreate() {
        PreferenceManager.setDefaultValues(this.getApplicationContext(), R.xml.preferences, false);
        super.onCreate();
    }
}
