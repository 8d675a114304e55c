/*
 * Subclasses fix only the index and the format, and run does the id lookup and the show, so the
 * object can be posted to any handler or thread that takes a Runnable.
 */
package com.msbvivo;

import android.app.Activity;

import java.util.List;

import w5.Ad;

/**
 * A placement's banner or native loader: shows the format with the id at the placement's index.
 */
public abstract class PointLoader implements Runnable {
    public final AdLoader adLoader;
    public final Activity activity;
    public final int index;
    public final Ad.Format format;

    protected PointLoader(AdLoader adLoader, Activity activity, int index, Ad.Format format) {
        this.adLoader = adLoader;
        this.activity = activity;
        this.index = index;
        this.format = format;
    }

    @Override
    public void run() {
        // Any format other than BANNER or NATIVE_LEFT_IMAGE falls to nativeTopBottomIds, so a new
        // format added here needs its own branch or it reads that list.
        List<String> ids = format == Ad.Format.BANNER ? AdIdConfig.bannerIds
                : format == Ad.Format.NATIVE_LEFT_IMAGE ? AdIdConfig.nativeLeftRightIds : AdIdConfig.nativeTopBottomIds;
        adLoader.show(activity, AdLoader.idAt(ids, index), format, null);
    }
}
