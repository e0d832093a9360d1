// Stand-in for the Unity live-wallpaper plug-in, a whole engine that is not rebuilt here: its events
// proxy passes a changed preference's key on to the wallpaper, which here is a log line.
package com.lostpolygon.unity.livewallpaper;

import android.util.Log;

public class LiveWallpaperUnityFacade {

	private static final EventsProxy eventsProxy = new EventsProxy();

	public static EventsProxy getEventsProxy() {
		return eventsProxy;
	}

	public static class EventsProxy {

		public void preferenceChanged(String key) {
			Log.i("UnityWallpaper", "preferenceChanged " + key);
		}
	}
}
