/*
 * After agreement, requests the ad config from the URL in a system property, turns each element of
 * its "data" array into an AdConfigItem, and hands the full list to AdSlots.applyAdConfigs. Every
 * outcome is logged under "Msb-Config", so a caller can wait on that tag.
 */
package com.msbvivo;

import com.garnotro.AdConfigItem;
import com.garnotro.AdSlots;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Run on its own thread after agreement: fetches the ad config of AdUnitConfig.appId from the
 * URL in the system property "msb.adConfigUrl" and applies it to AdSlots.
 */
public class AgreementCallback implements Runnable {
    private static final String TAG = "Msb-Config";

    @Override
    public void run() {
        String url = System.getProperty("msb.adConfigUrl");
        if (url == null) {
            AdLogger.log(TAG, "no ad config url, slots stay as they are");
            return;
        }
        Request request = new Request.Builder().url(url + "?appId=" + AdUnitConfig.appId).build();
        // try-with-resources closes the response even when parsing throws.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            // Any non-2xx status stops here and leaves the slots as they are.
            if (!response.isSuccessful()) {
                AdLogger.log(TAG, "ad config failed: HTTP " + response.code());
                return;
            }
            // A body without "data" throws JSONException, which is caught below.
            JSONArray data = new JSONObject(response.body().string()).getJSONArray("data");
            ArrayList<AdConfigItem> items = new ArrayList<>();
            for (int i = 0; i < data.length(); i++) {
                JSONObject object = data.getJSONObject(i);
                AdConfigItem item = new AdConfigItem();
                // getInt throws for an element without "type", which ends the whole run before
                // anything is applied.
                item.type = object.getInt("type");
                item.id = object.optString("id");
                item.name = object.optString("name");
                item.url = object.optString("url");
                item.key = object.optString("key");
                item.extra = object.optString("extra");
                item.weight = object.optInt("weight");
                items.add(item);
            }
            // Applied only after every element is parsed, so a failure part-way applies nothing.
            AdSlots.applyAdConfigs(items);
            AdLogger.log(TAG, "ad config applied: " + items.size() + " items");
        } catch (Exception e) {
            // Network and JSON errors alike end here; nothing is retried.
            AdLogger.log(TAG, "ad config failed: " + e);
        }
    }
}
