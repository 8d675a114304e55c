/*
 * Parser for the time-limit answer; each field falls back to a default when its key is missing.
 */
package com.garnotro;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parses {"accountType":1,"timeAvailable":15,"interval":5,"quitWarnPrompt":"..."} into TimeLimitInfo.
 */
public class TimeLimitParser extends com.vivo.unionsdk.q.c_2 {
    @Override
    public com.vivo.unionsdk.q.h_2 parseData(JSONObject json) throws JSONException {
        TimeLimitInfo info = new TimeLimitInfo();
        // optInt gives 0 for a missing or non-numeric value, and optString gives "".
        info.accountType = json.optInt("accountType");
        info.timeAvailable = json.optInt("timeAvailable");
        info.interval = json.optInt("interval");
        info.quitWarnPrompt = json.optString("quitWarnPrompt");
        return info;
    }
}
