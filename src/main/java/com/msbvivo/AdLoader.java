/*
 * Shared loader: show creates an Ad for one format and id and shows it once it is ready, and
 * whenDone runs when the ad closes or fails. idAt picks the id from a list.
 */
package com.msbvivo;

import android.app.Activity;

import java.util.List;

import w5.Ad;
import w5.AdListener;

/**
 * Loads an ad and shows it once loaded.
 */
public class AdLoader {
    private static final AdLoader INSTANCE = new AdLoader();

    public static AdLoader getInstance() {
        return INSTANCE;
    }

    /** Switch open: the full-screen interstitial takes the placement's turn. */
    public static void handleSwitchOpen(Activity activity) {
        InterstitialAd.getInstance().showFullScreen(activity);
    }

    /** The id at index, the first id when the list is shorter, null for no ids. */
    static String idAt(List<String> ids, int index) {
        // e.g. ids ["b1","b2"]: index 1 gives "b2", index 3 falls back to "b1", and an empty list
        // gives null.
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        return ids.get(index < ids.size() ? index : 0);
    }

    /**
     * Loads the format for the id and shows it; whenDone (may be null) runs when the ad closes
     * or fails. The SDK reports on the main thread.
     */
    public void show(Activity activity, String adUnitId, Ad.Format format, Runnable whenDone) {
        if (activity == null) {
            AdLogger.log("Msb-Check", format + ": no activity, nothing shown");
            return;
        }
        // A one-element array, so the listener can reach the Ad that it is passed to.
        Ad[] ad = new Ad[1];
        ad[0] = new Ad(activity, adUnitId, format, new AdListener() {
            @Override
            public void onAdReady() {
                ad[0].show();
            }

            @Override
            public void onAdFailed(b6.b_2 error) {
                AdLogger.log("Msb-Check", format + " " + adUnitId + " failed: " + error);
                // A failure goes through onAdClose, so whenDone runs on failure just as on close.
                onAdClose();
            }

            @Override
            public void onAdClose() {
                if (whenDone != null) {
                    whenDone.run();
                }
            }
        });
        // Loading starts only after the listener is attached; onAdReady then shows it.
        ad[0].load();
    }
}
