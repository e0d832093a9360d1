/*
 * Main menu screen. It sets up the process-wide interstitial held by AdmobApplication, then wires
 * buttons to open the wallpaper preview, the store rating page, a share chooser, and store pages
 * for a grid of apps. A back press opens an exit dialog with its own banner. A persisted
 * preference limits the back-press interstitial to once until the user leaves through that
 * dialog's exit button.
 */
package com.cyriria.wallaper;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnTouchListener;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class Menu extends Activity{

	/**
	 * Mirrors the persisted IsShowAdsOnBackPress preference; true means the back-press
	 * interstitial was already shown and is not shown again.
	 */
	boolean IsShowAdsOnBackPress;

	private boolean isOpenWallpaper = false;

	private AdmobApplication admobApp;

	/**
	 * Static so that the static exit() can reset the preference; it is assigned only in onCreate,
	 * so exit() depends on a Menu having been created first.
	 */
	static SharedPreferences.Editor editor;
	SharedPreferences SP;

	Context context;
	Intent intent;

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);

		context = this;


		MobileAds.initialize(this, getString(R.string.ADMOB_APP_ID));
		admobApp = ((AdmobApplication) getApplication());
		// The interstitial lives on the Application, so it is built only once per process; later
		// menus start a load only when none is ready.
		if (admobApp.mInterstitialAd == null) {
			admobApp.newInterstitialAd();
			admobApp.loadInterstitial();
		} else if (!admobApp.isAdLoaded()) {
			admobApp.loadInterstitial();
		}

		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		setContentView(R.layout.menu);

		findViewById(R.id.setwallpaper).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Set before the ad shows, so the close listener below knows the preview is still
				// owed; clearing it on launch stops a later close, such as the back-press ad, from
				// opening the preview again.
				isOpenWallpaper = true;
				if (admobApp.isAdLoaded()) {
					admobApp.displayLoadedAd();
					// Set on the shared ad, so the preview waits until the interstitial is
					// dismissed; it takes over the shared listener's reload on close.
					admobApp.mInterstitialAd.setAdListener(new AdListener() {
						@Override
						public void onAdClosed() {
							admobApp.loadInterstitial();
							if (isOpenWallpaper) {
								isOpenWallpaper = false;
								Intent intent = new Intent(Menu.this, StartWallpaperPreviewActivity.class);
								startActivity(intent);
							}
						}
					});
				}
				else if (isOpenWallpaper){
					isOpenWallpaper = false;
					Intent intent = new Intent(Menu.this, StartWallpaperPreviewActivity.class);
					startActivity(intent);
				}
			}
		});



		findViewById(R.id.rateus).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {
				boolean bAux = false;
				// Returning true on ACTION_DOWN lets this view receive the matching ACTION_UP,
				// where the store page opens; any other action returns false.
				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN:
						bAux = true;
						break;
					case MotionEvent.ACTION_UP:
						Intent browserIntent = new Intent(Intent.ACTION_VIEW,
								Uri.parse("https://play.google.com/store/apps/details?id="+context.getPackageName()));
						startActivity(browserIntent);
						bAux = true;
						break;
				}
				return bAux;
			}
		});


		findViewById(R.id.share).setOnTouchListener(new OnTouchListener() {
			@Override
			public boolean onTouch(View v, MotionEvent event) {

				boolean bAux = false;

				switch (event.getAction()) {
					case MotionEvent.ACTION_DOWN: {
						bAux = true;
					}
						break;

					case MotionEvent.ACTION_UP: {
						// Any failure to start the chooser is swallowed, but the touch is still
						// reported as handled.
						try {
							Intent i = new Intent(android.content.Intent.ACTION_SEND);
							i.setType("text/plain");
							i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
							String sAux = "\nLet me recommend you this application\n\n";
							sAux = sAux + "https://play.google.com/store/apps/details?id="+context.getPackageName()+"\n\n";
							i.putExtra(Intent.EXTRA_TEXT, sAux);
							startActivity(Intent.createChooser(i, "choose one"));
						} catch (Exception e) {
						}
						bAux = true;
					}
						break;
				}
				return bAux;
			}
		});








		// Indexed by the clicked grid position, so entry i is the store page opened for grid item
		// i, and the order must follow the grid's items.
		final String[] apps_package = {
				"com.cyriria.koifish.live.wallpaper.fishbackground",
				"com.cyriria.aquariumfish3d.livewallpaper2019",
				"com.nightclock.analogclocklivewallpaper",
				"com.cyriria.aquarium3d.livewallpaper.free",
				"com.cyriria.earth.live.wallpaper3d.free",
				"com.cyriria.dragon.live.wallpaper3d.free"
		};

		final GridView gridView = findViewById(R.id.gridv_);
		gridView.setAdapter(new GridViewImage(this));
		gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View v,
									int position, long id) {

				startActivity(new Intent(Intent.ACTION_VIEW,
						Uri.parse("https://play.google.com/store/apps/details?id=" +
								apps_package[position])));
			}
		});



		SP = PreferenceManager.getDefaultSharedPreferences(getApplicationContext());
		editor = SP.edit();
		IsShowAdsOnBackPress = SP.getBoolean("IsShowAdsOnBackPress", false);
	}

	/**
	 * Always opens the exit dialog and does not call super, so back never finishes this activity
	 * directly. For example, the first press with a loaded ad also shows the interstitial and
	 * commits true; later presses show only the dialog until the exit button writes false again.
	 */
	@Override
	public void onBackPressed() {
		admobApp.isBackKeyPressed = true;
		exit(this);
		if (!IsShowAdsOnBackPress) {
			if (admobApp.mInterstitialAd != null && admobApp.isAdLoaded()) {
				admobApp.displayLoadedAd();
				IsShowAdsOnBackPress = true;
				editor.putBoolean("IsShowAdsOnBackPress", true);
				editor.commit();
			}
		}
	}

	/**
	 * Builds a new dialog on every call, with a banner that is hidden on load failure and shown on
	 * success; exit clears the back-press flag and finishes the given activity, cancel only
	 * dismisses, and rate opens the store app.
	 */
	public static void exit(final Activity activity) {
		final Dialog exitDialog = new Dialog(activity);
		exitDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		View dialogView = View.inflate(activity, R.layout.exit_layout, null);
		ImageView exitButton = dialogView.findViewById(R.id.btn_exit);
		ImageView rateButton = dialogView.findViewById(R.id.btnrate);
		ImageView cancelButton = dialogView.findViewById(R.id.btncancel);
		final AdView mAdView = dialogView.findViewById(R.id.exit_dialog_adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);
		mAdView.setAdListener(new AdListener() {
			public void onAdFailedToLoad(int errorCode) {
				mAdView.setVisibility(View.GONE);
			}

			public void onAdLoaded() {
				mAdView.setVisibility(View.VISIBLE);
			}
		});
		exitButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Resetting the flag before finish lets the next launch of the menu show the
				// back-press interstitial again.
				editor.putBoolean("IsShowAdsOnBackPress", false);
				editor.commit();
				exitDialog.dismiss();
				activity.finish();
			}
		});

		cancelButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				exitDialog.dismiss();
			}
		});

		rateButton.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				try {
					Intent intent = new Intent(
							Intent.ACTION_VIEW,
							Uri.parse("market://details?id="
									+ activity.getPackageName()));
					activity.startActivity(intent);
				} catch (Exception e) {
					Toast.makeText(activity, "Operation Not Supported",
							Toast.LENGTH_SHORT).show();
				}
			}
		});

		exitDialog.setContentView(dialogView);
		exitDialog.getWindow().setBackgroundDrawable(
				new ColorDrawable(android.graphics.Color.TRANSPARENT));
		exitDialog.show();
	}


}
