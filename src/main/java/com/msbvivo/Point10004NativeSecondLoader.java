/*
 * Runs PointLoader with the top-image native format, which run maps to index 2 of
 * nativeTopBottomIds.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10004NativeSecondLoader extends PointLoader {
    public Point10004NativeSecondLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 2, Ad.Format.NATIVE_TOP_IMAGE);
    }
}
