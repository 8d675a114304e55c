/*
 * Runs PointLoader with the left-image native format, so run reads index 2 of nativeLeftRightIds.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10004NativeLoader extends PointLoader {
    public Point10004NativeLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 2, Ad.Format.NATIVE_LEFT_IMAGE);
    }
}
