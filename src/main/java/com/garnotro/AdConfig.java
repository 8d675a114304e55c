/*
 * Config of one ad placement, built from an AdConfigItem by create; code carries the item's
 * weight, and 0 means no ad is shown.
 */
package com.garnotro;

/**
 * The config of one placement. An empty one has code 0, which shows no ad.
 */
public class AdConfig {
    public String adId;
    public String name;
    public String url;
    public String key;
    public String extra;
    public int code;

    /**
     * The item's id becomes adId and its weight becomes code.
     */
    public static AdConfig create(String id, String name, String url, String key, String extra, int weight) {
        // Copies each argument into the field of the same name, except id and weight, which become
        // adId and code.
        AdConfig config = new AdConfig();
        config.adId = id;
        config.name = name;
        config.url = url;
        config.key = key;
        config.extra = extra;
        config.code = weight;
        return config;
    }
}
