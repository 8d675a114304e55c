package com.msbvivo;

import android.app.Activity;

import com.welravel.vivovideo.utils.CustomListener;

import java.util.function.Consumer;

import w5.Ad;
import w5.AdListener;

/**
 * The reward video, with the first of AdIdConfig.rewardIds. Its callbacks go to listener only
 * when rewardFlag is false (shown through InitRewardVideo, not from a placement).
 */
public class RewardVideoAd implements AdListener {
    /**
     * Static and shared by every caller: while it is true, no callback reaches listener.
     */
    public static boolean rewardFlag;
    private static final RewardVideoAd INSTANCE = new RewardVideoAd();
    public CustomListener listener;
    /** The ad loaded or loading and not shown yet, else null. */
    public Ad ad;
    /** Whether the ad loading now is shown once ready. */
    public boolean showWhenReady;

    public static RewardVideoAd getInstance() {
        return INSTANCE;
    }

    /** Loads the reward video for activity; show: show it once ready (false for a preload). */
    public void load(Activity activity, boolean show) {
        // Each call overwrites both fields, so a later load replaces the ad that show or onAdReady
        // will play.
        showWhenReady = show;
        ad = new Ad(activity, AdLoader.idAt(AdIdConfig.rewardIds, 0), Ad.Format.REWARD_VIDEO, this);
        ad.load();
    }

    /** Shows the preloaded video at once when it is ready for this activity, else loads then shows. */
    public void show(Activity activity) {
        if (activity == null) {
            AdLogger.log("Msb-Check", "reward video: no activity, nothing shown");
            return;
        }
        activity.runOnUiThread(() -> {
            // The activity check means an ad preloaded for another activity is not played; it is
            // loaded again for this one.
            if (ad != null && ad.activity == activity && ad.isReady()) {
                showLoaded();
            } else {
                load(activity, true);
            }
        });
    }

    void showLoaded() {
        // ad is cleared before show, so a second show call or a later onAdReady cannot play the
        // same ad twice, and the next show loads a new ad.
        Ad loaded = ad;
        ad = null;
        showWhenReady = false;
        loaded.show();
    }

    void tell(Consumer<CustomListener> call) {
        if (!rewardFlag && listener != null) {
            call.accept(listener);
        }
    }

    @Override
    public void onAdReady() {
        tell(CustomListener::onVideoCached);
        // After a preload the flag is false, so the ad stays in ad until show takes it.
        if (showWhenReady) {
            showLoaded();
        }
    }

    @Override
    public void onAdFailed(b6.b_2 error) {
        AdLogger.log("Msb-Check", "reward video failed: " + error);
        tell(l -> l.onAdFailed(error));
    }

    @Override
    public void onAdShow() {
        tell(CustomListener::onAdShow);
    }

    @Override
    public void onVideoStart() {
        tell(CustomListener::onVideoStart);
    }

    @Override
    public void onVideoCompletion() {
        tell(CustomListener::onVideoCompletion);
    }

    @Override
    public void onRewardVerify() {
        tell(CustomListener::onRewardVerify);
    }

    @Override
    public void onAdClick() {
        tell(CustomListener::onAdClick);
    }

    @Override
    public void onAdClose() {
        tell(CustomListener::onAdClose);
    }
}
