/*
 * A Runnable that starts a reward-video load with show set to false, so onAdReady only caches the
 * ad; a null activity makes it do nothing.
 */
package com.msbvivo;

import android.app.Activity;
import android.os.Handler;

/**
 * Preloads the reward video, so the next RewardVideoAd.show plays at once.
 */
public class RewardPreloadTask implements Runnable {
    public final Activity activity;
    /** The handler that posted this task (the preload needs no further posts). */
    public final Handler handler;

    public RewardPreloadTask(Activity activity, Handler handler) {
        this.activity = activity;
        this.handler = handler;
    }

    @Override
    public void run() {
        if (activity != null) {
            RewardVideoAd.getInstance().load(activity, false);
        }
    }
}
