package com.garnotro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * A white rounded card laid out vertically: title, then content, then a button row whose buttons
 * depend on the ButtonType given at construction.
 */
public class ConfirmDialogView extends LinearLayout {
    public Context context;
    public int cornerRadius;
    public ButtonType mButtonType;
    public TextView mContentView;
    public TextView mLeftButton;
    public TextView mRightButton;
    public TextView mTitleView;

    public enum ButtonType {
        TYPE_NO_BUTTON,
        TYPE_ONE_BUTTON,
        TYPE_TWO_BUTTON
    }

    public ConfirmDialogView(Context context) {
        super(context);
        this.cornerRadius = 20;
        this.context = context;
        // Orientation 1 is vertical.
        setOrientation(1);
        this.mButtonType = ButtonType.TYPE_TWO_BUTTON;
        // buildViews reads cornerRadius and mButtonType, so both must be set before this call.
        buildViews();
    }

    public ConfirmDialogView(Context context, ButtonType buttonType) {
        super(context);
        this.cornerRadius = 20;
        this.context = context;
        setOrientation(1);
        this.mButtonType = buttonType;
        buildViews();
    }

    /**
     * Adds the title, content and button row in that order, so calling it again would add a second
     * set of children.
     */
    public final void buildViews() {
        int i = this.cornerRadius;
        // Eight values give one x/y radius pair for each of the four corners. cornerRadius is used
        // as raw pixels, not converted from dp.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{i, i, i, i, i, i, i, i}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(-1);
        setBackgroundDrawable(shapeDrawable);
        TextView textView = new TextView(this.context);
        // Unit 0 is pixels. The size is already converted from dp, so passing pixels avoids
        // scaling it twice.
        textView.setTextSize(0, dpToPx(16));
        textView.setTextColor(-16777216);
        textView.setTypeface(Typeface.defaultFromStyle(1));
        LinearLayout.LayoutParams layoutParamsGenerateDefaultLayoutParams = generateDefaultLayoutParams();
        // -2 is WRAP_CONTENT, and gravity 1 centres the view horizontally.
        layoutParamsGenerateDefaultLayoutParams.width = -2;
        layoutParamsGenerateDefaultLayoutParams.gravity = 1;
        layoutParamsGenerateDefaultLayoutParams.topMargin = (int) dpToPx(20);
        addView(textView, layoutParamsGenerateDefaultLayoutParams);
        this.mTitleView = textView;
        TextView textView2 = new TextView(this.context);
        textView2.setTextSize(0, dpToPx(14));
        textView2.setTextColor(-16777216);
        LinearLayout.LayoutParams layoutParamsGenerateDefaultLayoutParams2 = generateDefaultLayoutParams();
        layoutParamsGenerateDefaultLayoutParams2.width = -2;
        layoutParamsGenerateDefaultLayoutParams2.gravity = 1;
        layoutParamsGenerateDefaultLayoutParams2.topMargin = (int) dpToPx(12);
        layoutParamsGenerateDefaultLayoutParams2.bottomMargin = (int) dpToPx(19);
        layoutParamsGenerateDefaultLayoutParams2.leftMargin = (int) dpToPx(12);
        layoutParamsGenerateDefaultLayoutParams2.rightMargin = (int) dpToPx(12);
        addView(textView2, layoutParamsGenerateDefaultLayoutParams2);
        this.mContentView = textView2;
        LinearLayout linearLayout = new LinearLayout(this.context);
        linearLayout.setOrientation(0);
        // Gravity 16 centres the buttons vertically in the row.
        linearLayout.setGravity(16);
        // The row spans the full width (-1) and wraps its height.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(-1, -2);
        layoutParams.bottomMargin = (int) dpToPx(20);
        ButtonType buttonType = this.mButtonType;
        // With TYPE_NO_BUTTON an empty row is still added and both button fields stay null. With
        // TYPE_ONE_BUTTON only mLeftButton stays null.
        if (buttonType == ButtonType.TYPE_TWO_BUTTON) {
            TextView textView3 = new TextView(this.context);
            // Gravity 17 centres the label.
            textView3.setGravity(17);
            textView3.setTextSize(0, dpToPx(16));
            textView3.setTextColor(Color.parseColor("#5C81FF"));
            // Each button is 140x40 dp. With 16 dp left margins, two buttons need 2*(140+16) = 312
            // dp, which fits the 324 dp width from getDefaultLayoutParams.
            LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams((int) dpToPx(140), (int) dpToPx(40));
            layoutParams2.leftMargin = (int) dpToPx(16);
            layoutParams2.gravity = 1;
            textView3.setBackgroundDrawable(getLeftButtonBgDrawable());
            linearLayout.addView(textView3, layoutParams2);
            this.mLeftButton = textView3;
            addRightButton(linearLayout);
        } else if (buttonType == ButtonType.TYPE_ONE_BUTTON) {
            addRightButton(linearLayout);
            // Gravity 17 centres the single button in the row.
            linearLayout.setGravity(17);
        }
        addView(linearLayout, layoutParams);
    }

    /**
     * Adds the filled button last in the row and keeps it as mRightButton.
     */
    public final void addRightButton(LinearLayout linearLayout) {
        TextView textView = new TextView(this.context);
        textView.setGravity(17);
        textView.setTextColor(-1);
        textView.setTextSize(0, dpToPx(16));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) dpToPx(140), (int) dpToPx(40));
        layoutParams.leftMargin = (int) dpToPx(16);
        layoutParams.gravity = 1;
        textView.setBackgroundDrawable(getRightButtonBgDrawable());
        linearLayout.addView(textView, layoutParams);
        this.mRightButton = textView;
    }

    /**
     * Outlined style: a 1 dp stroke in the accent colour with no fill.
     */
    private Drawable getLeftButtonBgDrawable() {
        GradientDrawable defaultButtonBgDrawable = getDefaultButtonBgDrawable();
        defaultButtonBgDrawable.setStroke((int) dpToPx(1), Color.parseColor("#5C81FF"));
        return defaultButtonBgDrawable;
    }

    private Drawable getRightButtonBgDrawable() {
        GradientDrawable defaultButtonBgDrawable = getDefaultButtonBgDrawable();
        defaultButtonBgDrawable.setColor(Color.parseColor("#5C81FF"));
        return defaultButtonBgDrawable;
    }

    /**
     * Each call returns a new drawable, so the stroke on one button and the fill on the other do
     * not share state. Shape 0 is a rectangle, and the radius of 20 is in pixels.
     */
    private GradientDrawable getDefaultButtonBgDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(20.0f);
        gradientDrawable.setShape(0);
        return gradientDrawable;
    }

    /**
     * Unit 1 is dip. For example, at density 2.0, dpToPx(16) returns 32f. Callers cast the result
     * to int, which truncates.
     */
    public float dpToPx(int dp) {
        return TypedValue.applyDimension(1, dp, this.context.getResources().getDisplayMetrics());
    }

    public TextView getTitleTextView() {
        return this.mTitleView;
    }

    public TextView getLeftButton() {
        return this.mLeftButton;
    }

    public TextView getRightButton() {
        return this.mRightButton;
    }

    public TextView getContentView() {
        return this.mContentView;
    }

    /**
     * Params for placing the card in a parent: 324 dp wide, wrapping its height, centred (17).
     */
    public LinearLayout.LayoutParams getDefaultLayoutParams() {
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) dpToPx(324), -2);
        layoutParams.gravity = 17;
        return layoutParams;
    }
}
