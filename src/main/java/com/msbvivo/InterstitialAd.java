/*
 * Shows half-screen and full-screen interstitials through AdLoader, each with the first id of its
 * list and no follow-up action.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

/**
 * Half- and full-screen interstitials, each with the first id of its list.
 */
public class InterstitialAd {
    private static final InterstitialAd INSTANCE = new InterstitialAd();

    public static InterstitialAd getInstance() {
        return INSTANCE;
    }

    public void showHalfScreen(Activity activity) {
        // An empty or null id list still reaches AdLoader.show, with a null id.
        AdLoader.getInstance().show(activity, AdLoader.idAt(AdIdConfig.halfScreenIds, 0), Ad.Format.INTERSTITIAL_HALF, null);
    }

    public void showFullScreen(Activity activity) {
        // whenDone is null, so nothing runs after this ad closes.
        AdLoader.getInstance().show(activity, AdLoader.idAt(AdIdConfig.fullScreenIds, 0), Ad.Format.INTERSTITIAL_FULL, null);
    }
}
