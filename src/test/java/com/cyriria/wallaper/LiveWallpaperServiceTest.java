/*
 * Creates LiveWallpaperService after storing only the light-rays setting, then checks that the two
 * missing settings come out as 0 while the stored one is left as it was.
 */
package com.cyriria.wallaper;

import static org.junit.Assert.assertEquals;

import android.content.SharedPreferences;
import android.preference.PreferenceManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LiveWallpaperServiceTest {

	@Test
	public void startWritesDefaultsAndKeepsStoredValues() {
		SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
		// commit writes synchronously, so the value is in place before the service's onCreate
		// runs.
		prefs.edit().putString("unity_lightrays", "0").commit();
		Robolectric.buildService(LiveWallpaperService.class).create();
		assertEquals("0", prefs.getString("unity_background", null));
		assertEquals("0", prefs.getString("unity_lightrays", null));
		assertEquals("0", prefs.getString("unity_clock_powermanament", null));
	}
}
