// Stand-in for the account SDK's URL helpers: not the real SDK.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;

import java.util.Map;

public class UrlHelpers {
    /**
     * Appends the params as an encoded query; a null value is sent empty.
     */
    public static String appendParams(String url, Map<String, String> params) {
        Uri.Builder builder = Uri.parse(url).buildUpon();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            builder.appendQueryParameter(entry.getKey(), entry.getValue() == null ? "" : entry.getValue());
        }
        return builder.build().toString();
    }

    public static void appendDeviceParams(Context context, Map<String, String> params) {
        params.put("model", Build.MODEL);
        params.put("osVersion", Build.VERSION.RELEASE);
    }
}
