/*
 * Runs PointLoader with the banner format and index 1 into the banner id list.
 */
package com.msbvivo;

import android.app.Activity;

import w5.Ad;

public class Point10002BannerLoader extends PointLoader {
    public Point10002BannerLoader(AdLoader adLoader, Activity activity) {
        super(adLoader, activity, 1, Ad.Format.BANNER);
    }
}
