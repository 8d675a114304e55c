/*
 * Collects the missing orders the order query hands over, one JSONObject per array element.
 */
package com.garnotro;

import com.vivo.unionsdk.utils.LOG;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps the missing orders the order query hands over.
 */
public class MissOrderHelper {
    public final List<JSONObject> orders = new ArrayList<>();

    /**
     * Appends to orders, so repeated calls add up; an element that is not an object throws
     * JSONException after the earlier ones are already added.
     */
    public void processOrders(String json) throws JSONException {
        JSONArray array = new JSONArray(json);
        for (int i = 0; i < array.length(); i++) {
            this.orders.add(array.getJSONObject(i));
        }
        LOG.d("ReOrderHelper", "missing orders: " + this.orders.size());
    }
}
