package com.ironsource.mediationsdk;

import android.app.Activity;
import android.content.Context;

import com.ironsource.mediationsdk.impressionData.ImpressionData;
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener;
import com.ironsource.mediationsdk.logger.IronSourceError;
import com.ironsource.mediationsdk.sdk.InterstitialListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the ironSource ad SDK, an ad service that is not rebuilt here. It has no network
 * and no real ad: init calls its listener back, loadInterstitial makes an ad ready, and
 * showInterstitial reports a ready ad as opened, shown and closed, or the show as failed.
 */
public class IronSource {
    private static InterstitialListener interstitialListener;
    private static final List<ImpressionDataListener> impressionDataListeners = new ArrayList<>();
    private static boolean interstitialReady;

    /** Called back once init is done. */
    public interface InitListener {
        void onInitComplete();
    }

    /** No advertising service stands behind this stand-in, so there is no id. */
    public static String getAdvertiserId(Context context) {
        return null;
    }

    public static void setUserId(String userId) {
    }

    public static void setInterstitialListener(InterstitialListener listener) {
        interstitialListener = listener;
    }

    public static void addImpressionDataListener(ImpressionDataListener listener) {
        impressionDataListeners.add(listener);
    }

    public static void init(Activity activity, String appKey, InitListener listener) {
        listener.onInitComplete();
    }

    public static void loadInterstitial() {
        interstitialReady = true;
        interstitialListener.onInterstitialAdReady();
    }

    public static boolean isInterstitialReady() {
        return interstitialReady;
    }

    public static void showInterstitial() {
        if (!interstitialReady) {
            interstitialListener.onInterstitialAdShowFailed(new IronSourceError("No interstitial is ready"));
            return;
        }
        interstitialReady = false;
        interstitialListener.onInterstitialAdOpened();
        interstitialListener.onInterstitialAdShowSucceeded();
        for (ImpressionDataListener listener : impressionDataListeners) {
            listener.onImpressionSuccess(new ImpressionData());
        }
        interstitialListener.onInterstitialAdClosed();
    }

    public static void onResume(Activity activity) {
    }

    public static void onPause(Activity activity) {
    }
}
