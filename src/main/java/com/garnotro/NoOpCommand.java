/*
 * Registers command code 50201 with BaseCommand; executing it does nothing with the context or the
 * param.
 */
package com.garnotro;

import android.content.Context;

import com.vivo.unionsdk.cmd.BaseCommand;

public class NoOpCommand extends BaseCommand {
    public NoOpCommand() {
        super(50201);
    }

    @Override
    public void doExec(Context context, String param) {
    }
}
