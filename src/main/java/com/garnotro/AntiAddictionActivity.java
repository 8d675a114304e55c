/*
 * Shows a play-time limit prompt over a host activity built on the SDK's a_2 base, taking its text
 * from the "prompt" entry of the map passed in. The prompt dialog has one button, and that button
 * kills the current process. The activity's back hook and the dialog's onBackPressed both swallow
 * back presses, so that button is the only way out.
 */
package com.garnotro;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.Html;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.widget.TextView;

import com.vivo.unionsdk.utils.Helpers;
import com.vivo.unionsdk.utils.LOG;

import java.util.Map;

public class AntiAddictionActivity extends com.vivo.unionsdk.ui.a_2 {
    public AntiAddictionActivity(Activity activity, Map<String, String> data) {
        super(activity, data);
    }

    @Override
    public void OooO() {
        super.OooO();
        LOG.d("AntiAddictionActivity", "onRestart");
    }

    @Override
    public int OooOOO0() {
        return 1;
    }

    /**
     * The dialog is built from the map's "prompt" value. A missing key gives null, which
     * setupContent replaces with the built-in text.
     */
    @Override
    public void OooO0o() {
        super.OooO0o();
        String prompt = this.OooO0O0.get("prompt");
        new PromptDialog(this.OooO00o, prompt).show();
    }

    @Override
    public void OooO0oO() {
        super.OooO0oO();
    }

    /**
     * Returns true on every call after logging, and does not call super.
     */
    @Override
    public boolean OooO0o0() {
        LOG.d("AntiAddictionActivity", "onBackPressed");
        return true;
    }

    /**
     * One-button dialog whose window is transparent, so only ConfirmDialogView draws. initWindow
     * stores that view as dialogLayout.
     */
    public static class PromptDialog extends PermissionDialog {
        public String message;

        /**
         * The message is stored before setupContent runs because setupContent reads it.
         * setupContent then uses titleView, contentView and rightButton, so the base constructor
         * must have set them up.
         */
        public PromptDialog(Context context, String message) {
            super(context);
            this.message = message;
            setupContent();
        }

        @Override
        public void initWindow() {
            // A transparent window, so only the dialog layout's own drawing shows.
            getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            ConfirmDialogView dialogLayout = new ConfirmDialogView(this.context, ConfirmDialogView.ButtonType.TYPE_ONE_BUTTON);
            setContentView(dialogLayout, dialogLayout.getDefaultLayoutParams());
            this.dialogLayout = dialogLayout;
        }

        public void setupContent() {
            if (this.titleView != null) {
                this.titleView.setText(Html.fromHtml("提示"));
            }
            // A null or empty message falls back to the HTML default, so setContentText never gets
            // empty text from here.
            if (TextUtils.isEmpty(this.message)) {
                this.message = "您好！您今日游戏时长已达到限额，进入<font color='#F2AD1E'><strong>未成年人保护模式</strong></font>，可在<font color='#F2AD1E'><strong>每周五，六，日及法定节假日20:00-21:00期间</strong></font>重新获得游戏服务。";
            }
            setContentText(this.message);
            if (this.contentView instanceof TextView) {
                // 16 dp at density 2.0 is 32 px. This sets left padding only.
                int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 16.0f, this.context.getResources().getDisplayMetrics());
                this.contentView.setPadding(padding, 0, 0, 0);
            }
            this.rightButton.setText("确定");
            this.rightButton.setOnClickListener(new ExitClickListener());
        }

        // Back presses are ignored so the prompt cannot be dismissed.
        @Override
        public void onBackPressed() {
        }

        /**
         * Ends the whole process instead of only closing the dialog.
         */
        public static class ExitClickListener implements View.OnClickListener {
            @Override
            public void onClick(View view) {
                Helpers.killCurrentProcess();
            }
        }
    }
}
