/*
 * Writes a message at info level under the given tag.
 */
package com.msbvivo;

import android.util.Log;

public class AdLogger {
    public static void log(String tag, String msg) {
        Log.i(tag, msg);
    }
}
