/*
 * Runs PointLoader with the top-image native format, which run maps to index 1 of
 * nativeTopBottomIds.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10002NativeSecondLoader extends PointLoader {
    public Point10002NativeSecondLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 1, Ad.Format.NATIVE_TOP_IMAGE);
    }
}
