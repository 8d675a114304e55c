/*
 * Static holders of the ad ids, written once by InitADId and read by the loaders.
 */
package com.msbvivo;

import java.util.List;

/**
 * The ad ids the game hands to MsbAdManager.InitADId.
 */
public class AdIdConfig {
    /** Media id, for the SDK init. */
    public static String appId;
    /** Splash ad id. */
    public static String appKey;
    /**
     * The lists are read through AdLoader.idAt, so a null or empty list means no id.
     */
    public static List<String> bannerIds;
    public static List<String> halfScreenIds;
    public static List<String> fullScreenIds;
    public static List<String> rewardIds;
    public static List<String> nativeLeftRightIds;
    public static List<String> nativeTopBottomIds;
}
