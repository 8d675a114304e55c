// Stand-in for the account SDK's helpers: not the real SDK.
package com.vivo.unionsdk.utils;

import android.os.Build;
import android.os.Process;

public class Helpers {
    public static void killCurrentProcess() {
        Process.killProcess(Process.myPid());
    }

    public static boolean isVivoMobile() {
        return "vivo".equalsIgnoreCase(Build.MANUFACTURER);
    }
}
