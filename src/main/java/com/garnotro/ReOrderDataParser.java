/*
 * Parses a response by passing its data array, re-serialised as a JSON string, to
 * MissOrderHelper.processOrders, and returns null.
 */
package com.garnotro;

import com.vivo.unionsdk.utils.LOG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ReOrderDataParser extends com.vivo.unionsdk.q.c_2 {
    public final MissOrderHelper store;

    public ReOrderDataParser(MissOrderHelper store) {
        this.store = store;
    }

    @Override
    public com.vivo.unionsdk.q.h_2 parseData(JSONObject json) throws JSONException {
        // getJSONArray throws JSONException when data is missing or is not an array, and the
        // exception propagates to the caller.
        JSONArray orders = json.getJSONArray("data");
        if (orders == null) {
            LOG.e("ReOrderHelper", "no data response.");
            return null;
        }
        this.store.processOrders(orders.toString());
        return null;
    }
}
