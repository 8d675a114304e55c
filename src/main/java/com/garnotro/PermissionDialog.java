/*
 * Base of the SDK's card dialogs: the constructor has the subclass build dialogLayout in
 * initWindow, then takes the title, content and right button from it; setContentText renders HTML
 * into the content.
 */
package com.garnotro;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

/**
 * Base of the SDK's card dialogs: the subclass builds dialogLayout in initWindow().
 */
public abstract class PermissionDialog extends Dialog {
    public Context context;
    public TextView titleView;
    public View contentView;
    public TextView rightButton;
    public ConfirmDialogView dialogLayout;

    public PermissionDialog(Context context) {
        super(context);
        this.context = context;
        setCancelable(false);
        // Runs from the constructor before the subclass's own field initializers, so initWindow
        // must set dialogLayout without relying on them, or the next line fails.
        initWindow();
        this.titleView = this.dialogLayout.getTitleTextView();
        this.contentView = this.dialogLayout.getContentView();
        this.rightButton = this.dialogLayout.getRightButton();
    }

    public abstract void initWindow();

    public void setContentText(String text) {
        if (this.contentView instanceof TextView) {
            ((TextView) this.contentView).setText(Html.fromHtml(text));
        }
    }
}
