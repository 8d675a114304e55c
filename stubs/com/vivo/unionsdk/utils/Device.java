// Stand-in for the account SDK's device-id reader: not the real SDK. A device gives plain values:
// no IMEI, and the Android ID as both vaid and oaid.
package com.vivo.unionsdk.utils;

import android.content.Context;
import android.provider.Settings;

import com.vivo.unionsdk.l.d_2;
import com.vivo.unionsdk.open.IdInfo;

public class Device {
    public static String getImei(Context context) {
        return "";
    }

    public static IdInfo getDeviceAvalidIds(Context context) {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return new d_2(androidId, androidId);
    }
}
