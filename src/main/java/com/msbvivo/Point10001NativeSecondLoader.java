/*
 * Second native loader for placement 10001: a PointLoader fixed to index 0 and
 * Ad.Format.NATIVE_TOP_IMAGE.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10001NativeSecondLoader extends PointLoader {
    public Point10001NativeSecondLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 0, Ad.Format.NATIVE_TOP_IMAGE);
    }
}
