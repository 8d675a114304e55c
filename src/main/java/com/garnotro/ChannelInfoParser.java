/*
 * Parser for the attribution answer: reads one string field into a Result for the request's
 * callback.
 */
package com.garnotro;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Parser of the attribution answer {"attributionInfo":"channel-text"}.
 */
public class ChannelInfoParser extends com.vivo.unionsdk.q.c_2 {
    public static class Result extends com.vivo.unionsdk.q.h_2 {
        public String attributionInfo;
    }

    @Override
    public com.vivo.unionsdk.q.h_2 parseData(JSONObject json) throws JSONException {
        Result result = new Result();
        // A missing key gives "" rather than null.
        result.attributionInfo = json.optString("attributionInfo", "");
        return result;
    }
}
