/*
 * Banner loader for placement 10001: a PointLoader fixed to index 0 and Ad.Format.BANNER.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10001BannerLoader extends PointLoader {
    public Point10001BannerLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 0, Ad.Format.BANNER);
    }
}
