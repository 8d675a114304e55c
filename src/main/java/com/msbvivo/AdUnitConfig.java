/*
 * Static holder of the app id that AgreementCallback sends when it fetches the ad config.
 */
package com.msbvivo;

/**
 * The app id the ad config is fetched for (set by MsbAdManager.InitAD).
 */
public class AdUnitConfig {
    /**
     * Read by AgreementCallback as the appId query value; if it is still null, the query carries
     * "appId=null".
     */
    public static String appId;
}
