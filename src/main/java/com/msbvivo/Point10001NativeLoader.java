/*
 * Native left-image loader for placement 10001: a PointLoader fixed to index 0 and
 * Ad.Format.NATIVE_LEFT_IMAGE.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10001NativeLoader extends PointLoader {
    public Point10001NativeLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 0, Ad.Format.NATIVE_LEFT_IMAGE);
    }
}
