/*
 * Drives Menu under Robolectric with the stub ad SDK, whose load and close callbacks run only when
 * the main looper is idled. Where a test idles therefore decides whether an interstitial is loaded
 * when a button is pressed. Started activities are read one at a time from the shadow's queue.
 */
package com.cyriria.wallaper;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.WallpaperManager;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MenuTest {

	/**
	 * JUnit makes a new instance for each test, so every test gets a freshly set-up Menu.
	 */
	private final Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
	private final AdmobApplication app = (AdmobApplication) menu.getApplication();

	private static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Pops the next started intent, or gives null when none is queued.
	 */
	private Intent next() {
		return shadowOf(menu).getNextStartedActivity();
	}

	/**
	 * Sends a down touch, then an up touch, at (1, 1); nothing may start on the down, so the
	 * button must act only on release.
	 */
	private void release(int id) {
		View v = menu.findViewById(id);
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, 1, 0));
		assertNull(next());
		v.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 1, 1, 0));
	}

	@Test
	public void opensWithControlsGridAndLoadedInterstitial() {
		idle();
		assertTrue(menu.findViewById(R.id.setwallpaper).isShown());
		assertTrue(menu.findViewById(R.id.rateus).isShown());
		assertTrue(menu.findViewById(R.id.share).isShown());
		assertEquals(6, ((GridView) menu.findViewById(R.id.gridv_)).getAdapter().getCount());
		assertTrue(app.isAdLoaded());
	}

	@Test
	public void setWallpaperOpensPreviewOnceAfterTheAdCloses() {
		idle();
		// With an interstitial loaded, the click shows the ad instead of navigating; the preview
		// intent appears only after idle delivers the stub's close.
		menu.findViewById(R.id.setwallpaper).performClick();
		assertNull(next());
		idle();
		assertEquals(StartWallpaperPreviewActivity.class.getName(), next().getComponent().getClassName());
		// The ad is loaded again after closing, and showing and closing that new ad must not open
		// the preview a second time.
		assertTrue(app.isAdLoaded());
		app.displayLoadedAd();
		idle();
		assertNull(next());
	}

	@Test
	public void setWallpaperWithoutAdOpensPreviewAtOnce() {
		idle();
		// Showing the ad without idling leaves nothing loaded, so the click navigates at once.
		app.displayLoadedAd();
		menu.findViewById(R.id.setwallpaper).performClick();
		assertEquals(StartWallpaperPreviewActivity.class.getName(), next().getComponent().getClassName());
	}

	@Test
	public void previewActivityOpensLiveWallpaperPreviewAndFinishes() {
		StartWallpaperPreviewActivity preview = Robolectric.buildActivity(StartWallpaperPreviewActivity.class).setup().get();
		Intent intent = shadowOf(preview).getNextStartedActivity();
		assertEquals(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER, intent.getAction());
		assertEquals(new ComponentName(preview, LiveWallpaperService.class),
				intent.getParcelableExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT));
		assertTrue(preview.isFinishing());
	}

	@Test
	public void rateUsOnReleaseOpensStorePage() {
		release(R.id.rateus);
		assertEquals("https://play.google.com/store/apps/details?id=com.cyriria.wallaper", next().getDataString());
	}

	@Test
	public void shareOnReleaseOpensChooserWithRecommendation() {
		release(R.id.share);
		Intent chooser = next();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).contains("recommend you this application"));
	}

	@Test
	public void gridCellOpensStorePageOfItsApp() {
		GridView grid = menu.findViewById(R.id.gridv_);
		// Position 5 is the last of the six cells and maps to the last store link.
		grid.performItemClick(null, 5, 5);
		assertEquals("https://play.google.com/store/apps/details?id=com.cyriria.dragon.live.wallpaper3d.free", next().getDataString());
	}

	@Test
	public void backShowsExitDialogAndInterstitialOnceUntilExit() {
		idle();
		menu.onBackPressed();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		idle();
		assertTrue(dialog.findViewById(R.id.exit_dialog_adView).isShown());
		// The stored flag is set once the back-press ad has run, and exit clears it; while it is
		// set, the second back press must leave the reloaded ad unused.
		assertTrue(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("IsShowAdsOnBackPress", false));
		assertTrue(app.isAdLoaded());
		menu.onBackPressed();
		assertTrue(app.isAdLoaded());
		ShadowDialog.getLatestDialog().findViewById(R.id.btncancel).performClick();
		assertFalse(ShadowDialog.getLatestDialog().isShowing());
		// Exit is clicked on the first dialog object, not on the latest one.
		dialog.findViewById(R.id.btn_exit).performClick();
		assertFalse(PreferenceManager.getDefaultSharedPreferences(menu).getBoolean("IsShowAdsOnBackPress", true));
		assertTrue(menu.isFinishing());
	}

	@Test
	public void exitDialogRateOpensMarketOrToasts() {
		menu.onBackPressed();
		View rate = ShadowDialog.getLatestDialog().findViewById(R.id.btnrate);
		rate.performClick();
		assertEquals("market://details?id=com.cyriria.wallaper", next().getDataString());
		// From here on, startActivity throws when no activity resolves the intent, so the second
		// click ends in the toast.
		shadowOf(menu.getApplication()).checkActivities(true);
		rate.performClick();
		assertEquals("Operation Not Supported", ShadowToast.getTextOfLatestToast());
	}
}
