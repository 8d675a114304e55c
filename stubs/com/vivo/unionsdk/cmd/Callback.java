// Stand-in for the account SDK's callback base: not the real SDK. The SDK side puts the params in
// with setParams before doExec.
package com.vivo.unionsdk.cmd;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public abstract class Callback {
    public final int code;
    public final Map<String, String> params = new HashMap<>();

    public Callback(int code) {
        this.code = code;
    }

    public abstract void doExec(Context context, boolean isSuccess);

    public String getParam(String key) {
        return this.params.get(key);
    }

    public void setParams(Map<String, String> params) {
        this.params.putAll(params);
    }
}
