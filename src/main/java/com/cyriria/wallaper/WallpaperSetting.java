/*
 * Runs the settings screen for a Unity-driven live wallpaper. onCreate sets up the content view
 * and preferences, then calls one setup method per row; each attaches a click handler. Those
 * handlers write string values into the default SharedPreferences and then pass the changed key to
 * the events proxy of LiveWallpaperUnityFacade. The screen also loads an interstitial and two
 * banner ads through the application object. The fields value, checkitem and powerManagementDialog
 * are scratch state shared between the setup methods and the dialogs they open.
 */
package com.cyriria.wallaper;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.view.View;
import android.view.Window;
import android.widget.RadioGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdView;
import com.lostpolygon.unity.livewallpaper.LiveWallpaperUnityFacade;

public class WallpaperSetting extends Activity {

    /**
     * Application object cast in onCreate; it owns the interstitial and builds the banner ad
     * requests.
     */
    private AdmobApplication admobApp;
    /**
     * Every setting here is stored as a string and read back with Integer.parseInt, so a stored
     * value that is not a decimal integer would throw NumberFormatException when read.
     */
    private SharedPreferences mDefaultPreferences;
    /**
     * value is overwritten by whichever setup method or click last read a preference, so it
     * carries no meaning between calls; checkitem holds the power mode index handed to the dialog.
     */
    int value, checkitem = 0;
    /**
     * Kept as a field so the single-choice listener, which is created before the dialog exists,
     * can still dismiss it.
     */
    AlertDialog powerManagementDialog;

    /**
     * Labels at indexes 0..2, matching the stored power management values "0", "1" and "2".
     */
    CharSequence[] powerModes = {" Battery Saver ", " Balanced", "High Performance"};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        // Must be assigned before the setup calls below, since each of them reads from it.
        mDefaultPreferences = PreferenceManager.getDefaultSharedPreferences(this.getApplicationContext());
        // Set before every findViewById in the setup methods; without it those lookups would
        // return null.
        setContentView(R.layout.settinglayer);
        admobApp = (AdmobApplication) getApplication();
        // Creates and loads the interstitial only when none exists yet; on later visits it reloads
        // only if the existing ad has not finished loading.
        if (admobApp.mInterstitialAd == null) {
            admobApp.newInterstitialAd();
            admobApp.loadInterstitial();
        } else if (!admobApp.isAdLoaded()) {
            admobApp.loadInterstitial();
        }

        // Each call reads its current preference where it has one and attaches a click handler to
        // one row of the layout.
        unity_rippleEffect();
        unity_Background();
        powermanagement();
        rateus();
        morefun();
        share();
        about();
        reset();

        final AdView mAdView = findViewById(R.id.adView);
        mAdView.loadAd(admobApp.bannerRequest());
        // The banner keeps whatever visibility the layout gives it until an ad actually loads.
        mAdView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdView.setVisibility(View.VISIBLE);
            }
        });
        final AdView mAdmedium = findViewById(R.id.admob_rectangular);
        mAdmedium.loadAd(admobApp.bannerRequest());
        mAdmedium.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                mAdmedium.setVisibility(View.VISIBLE);
            }
        });
    }

    void rateus() {
        findViewById(R.id.layout_Rate).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the store listing for this app's own package name, taken at runtime,
                // through an ACTION_VIEW intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getApplication().getPackageName())));
            }
        });


    }

    void morefun() {
        findViewById(R.id.layout_More).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Opens the developer's store page in whichever app handles the view intent.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Studio")));

            }
        });
    }

    void about() {
        findViewById(R.id.layout_about).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // A fresh dialog is built on every tap, and its single button only dismisses it.
                final Dialog dialog = new Dialog(WallpaperSetting.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.about);

                dialog.findViewById(R.id.btn_conferm).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    void reset() {
        findViewById(R.id.layout_reset).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Confirm resets the values and then closes the dialog; cancel only closes it.
                final Dialog dialog = new Dialog(WallpaperSetting.this);
                dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
                dialog.setContentView(R.layout.resetsetting);

                dialog.findViewById(R.id.layout_confirm).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        resetAllValues();
                        dialog.dismiss();
                    }
                });
                dialog.findViewById(R.id.layout_cancel).setOnClickListener(new View.OnClickListener() {

                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });
    }

    void share() {
        findViewById(R.id.layout_share).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                try {
                    // Shares a plain-text message containing this app's store link; the chooser
                    // lets the user pick the target app on every share.
                    Intent i = new Intent(Intent.ACTION_SEND);
                    i.setType("text/plain");
                    i.putExtra(Intent.EXTRA_SUBJECT, "My application name");
                    String sAux = "\nLet me recommend you this application\n\n";
                    sAux = sAux + "https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName() + "\n\n";
                    i.putExtra(Intent.EXTRA_TEXT, sAux);
                    startActivity(Intent.createChooser(i, "choose one"));
                } catch (Exception e) {
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    void resetAllValues() {

        mDefaultPreferences.edit().putString("unity_background", "0").apply();
        LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_background");

        mDefaultPreferences.edit().putString("unity_lightrays", "1").apply();
        LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_lightrays");
        findViewById(R.id.lightrays_checkbox).setVisibility(View.VISIBLE);
    }

    void unity_rippleEffect() {
        // The checkbox mirrors the stored flag: "1" shows it, and any other number hides it.
        if (Integer.parseInt(mDefaultPreferences.getString("unity_lightrays", "1")) == 1) {
            findViewById(R.id.lightrays_checkbox).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.lightrays_checkbox).setVisibility(View.INVISIBLE);
        }

        findViewById(R.id.layout_RippleEffect).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Toggles between "1" and "0". apply() updates the in-memory value at once, so the
                // next tap reads the new state even before the disk write completes.
                if (Integer.parseInt(mDefaultPreferences.getString("unity_lightrays", "1")) == 1) {
                    mDefaultPreferences.edit().putString("unity_lightrays", "0").apply();
                    LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_lightrays");
                    findViewById(R.id.lightrays_checkbox).setVisibility(View.INVISIBLE);
                } else {
                    mDefaultPreferences.edit().putString("unity_lightrays", "1").apply();
                    LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_lightrays");
                    findViewById(R.id.lightrays_checkbox).setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @SuppressLint("SetTextI18n")
    void unity_Background() {
        // Initial read. The click handler and showBackgroundDialog read the key again, so a choice
        // made in the dialog is seen the next time it opens.
        value = Integer.parseInt(mDefaultPreferences.getString("unity_background", "0"));
        findViewById(R.id.Btn_Background).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                value = Integer.parseInt(mDefaultPreferences.getString("unity_background", "0"));
                showBackgroundDialog();
            }
        });
    }


    /**
     * Shows a radio dialog for the two backgrounds, pre-checked from the stored value, and stores
     * the index of whichever button the user picks.
     */
    void showBackgroundDialog() {
        final Dialog dialog = new Dialog(WallpaperSetting.this);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.setbackground);
        RadioGroup myRadioGroup = dialog.findViewById(R.id.group_radio_background);
        value = Integer.parseInt(mDefaultPreferences.getString("unity_background", "0"));
        // Radio button index matches the stored background value
        final int valuebackground[] = {R.id.background_1, R.id.background_2};
        // A stored value outside 0..1 leaves no button checked. The check is made before the
        // listener is attached, so it neither writes back nor dismisses the dialog.
        for (int i = 0; i < valuebackground.length; i++) {
            if (value == i) {
                myRadioGroup.check(valuebackground[i]);
                break;
            }
        }
        myRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Maps the checked view id back to its array index, so background_2 stores "1".
                // The dialog closes after any change, even for an id not in the array.
                for (int i = 0; i < valuebackground.length; i++) {
                    if (checkedId == valuebackground[i]) {
                        mDefaultPreferences.edit().putString("unity_background", "" + i).apply();
                        LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_background");
                        break;
                    }
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    void powermanagement() {
        // Reads the stored power mode once at setup; the click handler reads it again so the
        // dialog reflects the latest choice.
        value = Integer.parseInt(mDefaultPreferences.getString("unity_clock_powermanament", "0"));
        findViewById(R.id.layout_powermangment).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {

                value = Integer.parseInt(mDefaultPreferences.getString("unity_clock_powermanament", "0"));
                // Turns the stored value into a list index: 0 and 1 map to themselves, and any
                // other value, such as 5 or -1, preselects High Performance (2).
                if (value == 0) {
                    checkitem = 0;
                } else if (value == 1) {
                    checkitem = 1;
                } else {
                    checkitem = 2;
                }

                // checkitem is also an index into powerModes, so it must stay within 0..2.
                Powermanagement_dialogbox(checkitem);
            }
        });
    }

    /**
     * Builds a single-choice list over powerModes with checkeditem preselected. Tapping an item
     * stores it and closes the dialog at once, with no confirm step.
     */
    public void Powermanagement_dialogbox(final int checkeditem) {
        final AlertDialog.Builder builder = new AlertDialog.Builder(this);

        builder.setTitle("Power Management");
        // The empty handler leaves preferences untouched, and AlertDialog closes itself when a
        // button is pressed.
        builder.setPositiveButton("Cancel", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {}
        });


        builder.setSingleChoiceItems(powerModes, checkeditem, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int item) {
                // The item index equals the value written, so tapping High Performance (2) stores
                // "2" and then notifies the wallpaper of the key.
                switch (item) {
                    case 0:

                        mDefaultPreferences.edit().putString("unity_clock_powermanament", "0").apply();
                        LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_clock_powermanament");
                        break;
                    case 1:

                        mDefaultPreferences.edit().putString("unity_clock_powermanament", "1").apply();
                        LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_clock_powermanament");
                        break;
                    case 2:

                        mDefaultPreferences.edit().putString("unity_clock_powermanament", "2").apply();
                        LiveWallpaperUnityFacade.getEventsProxy().preferenceChanged("unity_clock_powermanament");
                        break;
                }
                // powerManagementDialog is assigned before show() below, so it is always set by the
                // time an item can be tapped.
                powerManagementDialog.dismiss();
            }
        });

        powerManagementDialog = builder.create();
        powerManagementDialog.show();
    }

    /**
     * Only delegates to the default behaviour, which finishes the activity.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }
}
