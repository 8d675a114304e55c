/*
 * Plain holder that AgreementCallback fills from one element of the server's "data" array.
 */
package com.garnotro;

/**
 * One entry of the server's ad config, keyed by placement type.
 */
public class AdConfigItem {
    /**
     * The only key that must be present; the others default to "" or 0 when missing.
     */
    public int type;
    public String id;
    public String name;
    public String url;
    public String key;
    public String extra;
    public int weight;
}
