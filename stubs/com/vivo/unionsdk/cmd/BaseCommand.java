// Stand-in for the account SDK's command base: not the real SDK.
package com.vivo.unionsdk.cmd;

import android.content.Context;

public abstract class BaseCommand {
    public final int code;

    public BaseCommand(int code) {
        this.code = code;
    }

    public abstract void doExec(Context context, String param);
}
