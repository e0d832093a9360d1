/*
 * Drives WallpaperSetting with preferences seeded before the activity is built. It then checks
 * each control by the stored strings, the light-rays tick and the log line the Unity stub writes
 * for a changed key. Each test opens its own activity through open, and tap returns whatever
 * dialog was shown last after a click.
 */
package com.cyriria.wallaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.RadioGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class WallpaperSettingTest {

	private final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());
	private WallpaperSetting settings;

	/**
	 * Arguments alternate key and value; an odd count runs past the array's end.
	 */
	private void open(String... keyValues) {
		for (int i = 0; i < keyValues.length; i += 2) {
			// commit is synchronous, so the onCreate run below reads these values.
			prefs.edit().putString(keyValues[i], keyValues[i + 1]).commit();
		}
		settings = Robolectric.buildActivity(WallpaperSetting.class).setup().get();
	}

	private Dialog tap(int id) {
		settings.findViewById(id).performClick();
		// If the click opened no dialog, this gives an older dialog, or null if none was shown.
		return ShadowDialog.getLatestDialog();
	}

	private boolean tickShown() {
		return settings.findViewById(R.id.lightrays_checkbox).getVisibility() == View.VISIBLE;
	}

	private void assertToldWallpaper(String key) {
		// Only the first entry under the stub's tag is compared, so it must come from the test's
		// first change.
		assertEquals("preferenceChanged " + key, ShadowLog.getLogsForTag("UnityWallpaper").get(0).msg);
	}

	@Test
	public void opensWithBannersAndStoredLightRays() {
		open("unity_lightrays", "0");
		assertFalse(tickShown());
		shadowOf(Looper.getMainLooper()).idle();
		assertTrue(settings.findViewById(R.id.adView).isShown());
		assertTrue(settings.findViewById(R.id.admob_rectangular).isShown());
	}

	@Test
	public void lightRaysToggleAndOtherValuesCountAsOff() {
		// 5 is neither 0 nor 1 and shows no tick; the first click then stores 1, the second stores
		// 0.
		open("unity_lightrays", "5");
		assertFalse(tickShown());
		settings.findViewById(R.id.layout_RippleEffect).performClick();
		assertEquals("1", prefs.getString("unity_lightrays", null));
		assertTrue(tickShown());
		assertToldWallpaper("unity_lightrays");
		settings.findViewById(R.id.layout_RippleEffect).performClick();
		assertEquals("0", prefs.getString("unity_lightrays", null));
		assertFalse(tickShown());
	}

	@Test
	public void backgroundDialogChecksStoredAndStoresChoice() {
		open("unity_background", "0");
		Dialog dialog = tap(R.id.Btn_Background);
		RadioGroup group = dialog.findViewById(R.id.group_radio_background);
		assertEquals(R.id.background_1, group.getCheckedRadioButtonId());
		// Checking the second button stores its index, 1, and closes the dialog with no confirm
		// step.
		group.check(R.id.background_2);
		assertEquals("1", prefs.getString("unity_background", null));
		assertToldWallpaper("unity_background");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void backgroundOutOfRangeChecksNothing() {
		// A stored 3 matches none of the radio buttons, so none is checked.
		open("unity_background", "3");
		RadioGroup group = tap(R.id.Btn_Background).findViewById(R.id.group_radio_background);
		assertEquals(-1, group.getCheckedRadioButtonId());
	}

	@Test
	public void powerManagementChecksStoredAndStoresChoice() {
		open("unity_clock_powermanament", "1");
		tap(R.id.layout_powermangment);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals(1, dialog.getListView().getCheckedItemPosition());
		// Choosing the third item stores 2 and closes the dialog at once.
		shadowOf(dialog).clickOnItem(2);
		assertEquals("2", prefs.getString("unity_clock_powermanament", null));
		assertToldWallpaper("unity_clock_powermanament");
		assertFalse(dialog.isShowing());
	}

	@Test
	public void powerManagementAboveTwoChecksThirdAndCancelKeepsValue() {
		open("unity_clock_powermanament", "7");
		tap(R.id.layout_powermangment);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// A stored 7 shows as the last item, index 2; closing with the positive button and no new
		// choice keeps 7.
		assertEquals(2, dialog.getListView().getCheckedItemPosition());
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals("7", prefs.getString("unity_clock_powermanament", null));
		assertFalse(dialog.isShowing());
	}

	@Test
	public void rateMoreAppsAndShareOpenTheirPages() {
		open();
		tap(R.id.layout_Rate);
		assertEquals("https://play.google.com/store/apps/details?id=com.cyriria.wallaper",
				shadowOf(settings).getNextStartedActivity().getDataString());
		tap(R.id.layout_More);
		// Only the developer-page path is checked here.
		assertTrue(shadowOf(settings).getNextStartedActivity().getDataString().contains("store/apps/developer?id="));
		tap(R.id.layout_share);
		assertEquals(Intent.ACTION_CHOOSER, shadowOf(settings).getNextStartedActivity().getAction());
	}

	@Test
	public void aboutButtonClosesIt() {
		open();
		Dialog about = tap(R.id.layout_about);
		assertTrue(about.isShowing());
		about.findViewById(R.id.btn_conferm).performClick();
		assertFalse(about.isShowing());
	}

	@Test
	public void resetConfirmRestoresDefaultsAndCancelOnlyCloses() {
		// Both seeded values differ from what confirm writes (0 and 1), so the checks after
		// confirm see both of them change.
		open("unity_background", "1", "unity_lightrays", "0");
		Dialog reset = tap(R.id.layout_reset);
		// Cancel must close the dialog without touching the stored values.
		reset.findViewById(R.id.layout_cancel).performClick();
		assertFalse(reset.isShowing());
		assertEquals("1", prefs.getString("unity_background", null));
		reset = tap(R.id.layout_reset);
		reset.findViewById(R.id.layout_confirm).performClick();
		assertEquals("0", prefs.getString("unity_background", null));
		assertEquals("1", prefs.getString("unity_lightrays", null));
		assertToldWallpaper("unity_background");
		// Reset also refreshes the tick, because light rays is back to 1.
		assertTrue(tickShown());
		assertFalse(reset.isShowing());
	}
}
