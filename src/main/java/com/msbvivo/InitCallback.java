/*
 * Ad SDK init callback: success shows the splash ad and moves on when it closes or fails, and init
 * failure moves on at once. Either way next starts callbackClass and finishes the launch activity.
 */
package com.msbvivo;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;

import w5.Ad;
import w5.SdkInitListener;

/**
 * Ad SDK init callback: shows the splash ad, then moves on to callbackClass.
 */
public class InitCallback implements SdkInitListener {
    public Application application;
    public Activity activity;
    public Class<?> callbackClass;

    public InitCallback(Application application, Activity activity, Class<?> callbackClass) {
        this.application = application;
        this.activity = activity;
        this.callbackClass = callbackClass;
    }

    @Override
    public void onSuccess() {
        // The splash uses AdIdConfig.appKey, the splash id; next runs on close or failure.
        AdLoader.getInstance().show(activity, AdIdConfig.appKey, Ad.Format.SPLASH, this::next);
    }

    @Override
    public void onFailed(b6.b_2 error) {
        AdLogger.log("Msb-Check", "ad sdk init failed: " + error);
        next();
    }

    /** Starts callbackClass and finishes the splash activity. */
    void next() {
        // The intent is built on the application context, but activity starts it.
        activity.startActivity(new Intent(application, callbackClass));
        // Finishing the launch screen keeps back from returning to it.
        activity.finish();
    }
}
