/*
 * Wraps the static AdSlots configs and the AuthManager switch, and gates work behind the user
 * agreement. Each adPoint call builds a new StrategyBean over the current static AdConfig, so its
 * values follow later applyAdConfigs calls.
 */
package com.welravel.gamesdk;

import android.app.Activity;

import com.garnotro.AdSlots;
import com.garnotro.AuthManager;
import com.garnotro.SpUtils;

import i2.a_2;

/**
 * The agreement gate and the strategies of the placements, read from AdSlots.
 */
public class GarnoTroManager {
    // The onClick of the last placement shown.
    public static int initType;

    /**
     * The value comes from isadopen in the static switch config, which applyAdConfigs sets for
     * entry 999 when it matches statusCode.
     */
    public static int getSWIsOpen() {
        return AuthManager.switchConfig.isadopen;
    }

    public static StrategyBean adPoint10001() {
        return new StrategyBean(AdSlots.adPoint10001);
    }

    public static StrategyBean adPoint10002() {
        return new StrategyBean(AdSlots.adPoint10002);
    }

    public static StrategyBean adPoint10004() {
        return new StrategyBean(AdSlots.adPoint10004);
    }

    /**
     * A user who agreed before gets a() at once; otherwise the agreement shows and a() runs when
     * the user agrees.
     */
    public static void dialogListener(Activity activity, a_2 listener) {
        if (SpUtils.getBoolean(activity, "AGREE_HQ_SERVICE")) {
            listener.a();
            return;
        }
        // When the flag is false, showAgreement receives the listener and calls a() when the user
        // agrees.
        AuthManager.getInstance().showAgreement(activity, listener);
    }
}
