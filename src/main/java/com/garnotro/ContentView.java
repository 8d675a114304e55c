/*
 * Agreement dialog: a white vertical layout with the message, a row of two links and a row of two
 * actions. addButton builds each control and ties its click to the listener with a fixed type.
 */
package com.garnotro;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * The agreement dialog: the text, then a row with the terms and privacy links and a row with
 * decline and agree. Each control calls the listener with its type: 1 terms, 2 privacy, 3 agree,
 * 4 decline. Back does not close it.
 */
public class ContentView extends Dialog {
    public TextView serviceButton;
    public TextView privacyButton;
    public TextView agreeButton;
    public TextView declineButton;

    public interface OnButtonClickListener {
        void onButtonClick(int type);
    }

    public ContentView(Context context, OnButtonClickListener listener) {
        super(context);
        // Has to come before setContentView, or the window feature is rejected.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Also stops taps outside the dialog from closing it.
        setCancelable(false);
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setBackgroundColor(Color.WHITE);
        layout.setPadding(40, 40, 40, 40);
        TextView text = new TextView(context);
        text.setTextColor(Color.BLACK);
        text.setText("欢迎使用！请您仔细阅读《用户协议》和《隐私政策》，同意后方可开始游戏。");
        layout.addView(text);
        LinearLayout links = new LinearLayout(context);
        this.serviceButton = addButton(links, "用户协议", 1, listener);
        this.privacyButton = addButton(links, "隐私政策", 2, listener);
        layout.addView(links);
        LinearLayout actions = new LinearLayout(context);
        // Decline is added before agree, so it sits on the left.
        this.declineButton = addButton(actions, "不同意", 4, listener);
        this.agreeButton = addButton(actions, "同意", 3, listener);
        layout.addView(actions);
        setContentView(layout);
    }

    private TextView addButton(LinearLayout row, String label, int type, OnButtonClickListener listener) {
        TextView button = new TextView(getContext());
        button.setText(label);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.parseColor("#5C81FF"));
        button.setPadding(0, 30, 0, 30);
        // The type is fixed per button; a click never dismisses the dialog itself, and the
        // listener decides what happens.
        button.setOnClickListener(v -> listener.onButtonClick(type));
        // Width 0 with weight 1 splits a row evenly: two buttons get half each.
        row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        return button;
    }
}
