/*
 * Single shared holder of the game's settings that the SDK reads.
 */
package com.garnotro;

/**
 * The game's settings: appId is the service terms page URL, appKey the privacy page URL, and
 * statusCode is matched against the adId of placement 999.
 */
public class GarnoTro {
    private static final GarnoTro INSTANCE = new GarnoTro();
    /**
     * Static and shared by all callers, unlike the two URL fields, which live on the single
     * instance.
     */
    public static String statusCode;
    public String appId;
    public String appKey;

    public static GarnoTro getInstance() {
        return INSTANCE;
    }
}
