// Stand-in for the account SDK's response parser base: not the real SDK.
package com.vivo.unionsdk.q;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class c_2 {
    public abstract h_2 parseData(JSONObject json) throws JSONException;
}
