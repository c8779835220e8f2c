/*
 * Shared base for the app's screens: on creation it loads the default shared preferences, keeps an
 * editor, and turns on the action bar's up button with the title taken from the activity's
 * manifest label. It forwards resume and pause to the IronSource SDK, and registers itself as the
 * interstitial and impression listener when the SDK is started. It also offers helpers for sharing
 * text and for storing string lists as preference string sets. The static MainActivity.isAdsShowed
 * flag is set when an interstitial opens, and once set it stops checkAndShow from showing another.
 */
package com.belvonix.generator;

import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.preference.PreferenceManager;
import android.util.Log;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import com.ironsource.mediationsdk.IronSource;
import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class BaseActivity extends AppCompatActivity implements InterstitialListener, ImpressionDataListener {

    /**
     * Default preferences of the app, set in onCreate; saveStringSet and getStringList read and
     * write through it, so neither may run before onCreate.
     */
    private SharedPreferences settings;
    //ironSource
    private final String TAG = "IronSourceSDK";
    private final String APP_KEY = "YOUR_IRONSOURCE_APP_KEY";
    /**
     * Editor field, reassigned by saveStringSet on each call; MainActivity also overwrites it with
     * an editor for its own preferences file.
     */
    SharedPreferences.Editor editor;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Lets the ad SDK follow the foreground activity; paired with the onPause call below.
        IronSource.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        IronSource.onPause(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        settings = PreferenceManager.getDefaultSharedPreferences(this);
        editor = settings.edit();
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            setTitle(getSupportActionBar());
        }
    }

    /**
     * Reads the advertiser id from the SDK and uses it as the user id during initialization;
     * MainActivity calls this only while no interstitial has been shown.
     */
    public void startIronSourceInitTask() {
        String advertiserId = IronSource.getAdvertiserId(this);
        initIronSource(advertiserId);
    }

    private void initIronSource(String advertiserId) {
        // Listeners are registered before init, so the callbacks from the load started in the
        // completion lambda reach this activity.
        IronSource.setInterstitialListener(this);
        IronSource.addImpressionDataListener(this);
        IronSource.setUserId(advertiserId);
        // Once init completes, the lambda starts loading an interstitial; checkAndShow shows it
        // later only if isInterstitialReady reports true.
        IronSource.init(this, APP_KEY, () -> {
            IronSource.loadInterstitial();
            Log.d(TAG, "onInitializationComplete");
        });
    }

    private void setTitle(ActionBar actionBar) {
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(getComponentName(), PackageManager.GET_META_DATA);
            if (actionBar != null) {
                actionBar.setTitle(activityInfo.labelRes);
            }
        } catch (PackageManager.NameNotFoundException e) {
            Log.e(getClass().getSimpleName(), "Error while getting activity info. " + e.getMessage(), e);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // The up arrow acts as the back button and closes the screen; returning true marks the
        // event handled.
        onBackPressed();
        return true;
    }

    public void share() {
        Intent myIntent = new Intent();
        myIntent.setAction(Intent.ACTION_SEND);
        myIntent.setType("text/plain");
        myIntent.putExtra(Intent.EXTRA_SUBJECT, getString(R.string.share));
        // The message string is followed by the app's store page address and two line breaks.
        String shareMessage = getString(R.string.share_message) + "https://play.google.com/store/apps/details?id=com.belvonix.generator\n\n";
        myIntent.putExtra(Intent.EXTRA_TEXT, shareMessage);
        // Wraps the send intent in a chooser so the user picks the receiving app.
        startActivity(Intent.createChooser(myIntent, getString(R.string.share)));
    }

    /**
     * Values are copied into a new HashSet, so duplicates collapse and order is lost; commit
     * writes synchronously before returning.
     */
    public void saveStringSet(String key, Collection<String> values) {
        editor = settings.edit();
        Set<String> set = new HashSet<>(values);
        editor.putStringSet(key, set);
        editor.commit();
    }

    /**
     * Returns null, not an empty list, when the key was never saved, so callers must check; the
     * order follows set iteration, not insertion order.
     */
    public List<String> getStringList(String key) {
        Set<String> set = settings.getStringSet(key, null);
        return set != null ? new ArrayList<>(set) : null;
    }


    //ADS

    public void checkAndShow(View loader) {
        // Hides the loader first so it stays hidden when no ad is shown.
        loader.setVisibility(View.GONE);
        // Once any interstitial has opened in this process, no further ads are shown.
        if (!MainActivity.isAdsShowed) {
            if (IronSource.isInterstitialReady()) {
                loader.setVisibility(View.VISIBLE);
                loader.bringToFront();
                // The loader stays visible for 2000 ms before the ad shows, and showInterstitialAd
                // hides it another 2000 ms later, so it is up about four seconds in total.
                new Handler().postDelayed(() -> showInterstitialAd(loader), 2000);
            }
        }
    }

    public void showInterstitialAd(View loader) {
        IronSource.showInterstitial();
        new Handler().postDelayed(() -> loader.setVisibility(View.GONE), 2000);
    }

    @Override
    public void onImpressionSuccess(ImpressionData impressionData) {
        if (impressionData != null) {
            Log.d(TAG, "onImpressionSuccess " + impressionData);
        }
    }

    @Override
    public void onInterstitialAdReady() {
        Log.d(TAG, "onInterstitialAdReady");
    }

    @Override
    public void onInterstitialAdLoadFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdLoadFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdOpened() {
        // Sets the process-wide flag read by checkAndShow and MainActivity.onCreate, so later
        // screens neither show ads nor start the SDK again.
        MainActivity.isAdsShowed = true;
        Log.d(TAG, "onInterstitialAdOpened");
    }

    @Override
    public void onInterstitialAdClosed() {
        Log.d(TAG, "onInterstitialAdClosed");
    }

    @Override
    public void onInterstitialAdShowSucceeded() {
        Log.d(TAG, "onInterstitialAdShowSucceeded");
    }

    @Override
    public void onInterstitialAdShowFailed(IronSourceError ironSourceError) {
        Log.d(TAG, "onInterstitialAdShowFailed " + ironSourceError);
    }

    @Override
    public void onInterstitialAdClicked() {
        Log.d(TAG, "onInterstitialAdClicked");
    }
}
