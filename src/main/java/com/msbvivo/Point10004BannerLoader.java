/*
 * Runs PointLoader with the banner format and index 2 into the banner id list.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10004BannerLoader extends PointLoader {
    public Point10004BannerLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 2, Ad.Format.BANNER);
    }
}
