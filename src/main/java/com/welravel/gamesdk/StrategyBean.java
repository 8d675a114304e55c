/*
 * Wraps one AdConfig and derives both ints from it again on every call, with no caching.
 */
package com.welravel.gamesdk;

import com.garnotro.AdConfig;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * A placement's strategy: the ad type is the slot's code, onClick the number in its extra.
 */
public class StrategyBean {
    public final AdConfig config;

    public StrategyBean(AdConfig config) {
        this.config = config;
    }

    public int getAdType() {
        return this.config.code;
    }

    /**
     * The first number in extra, 0 when there is none.
     */
    public int getOnClick() {
        // For example, extra "x12y3" gives 12, while "none" or null gives 0; a digit run too large
        // for an int makes parseInt throw NumberFormatException.
        Matcher matcher = Pattern.compile("\\d+").matcher(this.config.extra == null ? "" : this.config.extra);
        return matcher.find() ? Integer.parseInt(matcher.group()) : 0;
    }
}
