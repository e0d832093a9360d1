/*
 * Keeps one interstitial ad for the whole process, so every activity shows the same loaded ad.
 * newInterstitialAd must run before the other interstitial methods, because they use
 * mInterstitialAd without a null check. The listener it installs reloads the ad after each close.
 */
package com.cyriria.wallaper;

import android.app.Application;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class AdmobApplication extends Application {

	public InterstitialAd mInterstitialAd;

	public boolean isBackKeyPressed = false;

	public boolean isAdLoaded() {
		return mInterstitialAd.isLoaded();
	}

	public void displayLoadedAd() {
		mInterstitialAd.show();
	}

	AdRequest bannerAdRequest;

	public AdRequest bannerRequest() {
		bannerAdRequest = new AdRequest.Builder().build();
		return bannerAdRequest;
	 }
	/**
	 * Each call starts a fresh load on the shared ad, and a close triggers one so that the next
	 * show finds an ad ready.
	 */
	public void loadInterstitial() {

		AdRequest adRequest = new AdRequest.Builder()
				.setRequestAgent("android_studio:ad_template")
				.addTestDevice("1F44F9280E666E1FFDE1AB80BBDE921C")
				.build();

		mInterstitialAd.loadAd(adRequest);
	}
	public InterstitialAd newInterstitialAd() {
		bannerRequest();
		mInterstitialAd = new InterstitialAd(this);
		mInterstitialAd.setAdUnitId(this.getString(R.string.interstitial_full_screen));
		mInterstitialAd.setAdListener(new AdListener() {
			@Override
			public void onAdLoaded() {
			}

			@Override
			public void onAdClosed() {

				loadInterstitial();
			}

			@Override
			public void onAdFailedToLoad(int errorCode) {
			}

		});

		return mInterstitialAd;
	}
}
