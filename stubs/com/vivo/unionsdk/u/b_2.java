// Stand-in for the account SDK's event report: not the real SDK; it logs the event.
package com.vivo.unionsdk.u;

import android.content.Context;

import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class b_2 {
    public static void OooO00o(Map<String, String> event, Context context) {
        LOG.i("EventReport", "report " + event);
    }
}
