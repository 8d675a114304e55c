/*
 * Runs PointLoader with the left-image native format, so run reads index 1 of nativeLeftRightIds.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10002NativeLoader extends PointLoader {
    public Point10002NativeLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 1, Ad.Format.NATIVE_LEFT_IMAGE);
    }
}
