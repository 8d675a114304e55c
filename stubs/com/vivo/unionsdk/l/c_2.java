// Stand-in for the account SDK's configurable texts: not the real SDK. A text is the app's string
// resource of that name when there is one.
package com.vivo.unionsdk.l;

import android.content.Context;

public class c_2 {
    public final Context context;

    public c_2(Context context) {
        this.context = context;
    }

    public String OooO00o(String key, String def) {
        int id = this.context.getResources().getIdentifier(key, "string", this.context.getPackageName());
        return id == 0 ? def : this.context.getString(id);
    }
}
