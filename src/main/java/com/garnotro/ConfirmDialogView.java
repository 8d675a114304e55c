/*
 * Builds a white rounded card in code: a bold title, a content text and a row of zero, one or two
 * buttons, chosen by ButtonType at construction. The views are created once in buildViews and
 * exposed through getters, so callers set texts and listeners on them afterwards; a getter returns
 * null for any button the type did not create. Sizes are given in dp and converted with dpToPx,
 * and getDefaultLayoutParams sizes the card for its parent.
 */
package com.garnotro;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

public class ConfirmDialogView extends LinearLayout {
    public Context context;
    /**
     * Radius in pixels, used for all eight corner values of the background; both constructors set
     * it before buildViews reads it.
     */
    public int cornerRadius;
    public ButtonType mButtonType;
    public TextView mContentView;
    public TextView mLeftButton;
    public TextView mRightButton;
    public TextView mTitleView;

    /**
     * Read only in buildViews, so changing mButtonType later does not rebuild the button row.
     */
    public enum ButtonType {
        TYPE_NO_BUTTON,
        TYPE_ONE_BUTTON,
        TYPE_TWO_BUTTON
    }

    public ConfirmDialogView(Context context) {
        super(context);
        this.cornerRadius = 20;
        this.context = context;
        // Orientation is set before buildViews, because generateDefaultLayoutParams depends on it.
        setOrientation(VERTICAL);
        // The one-argument constructor defaults to two buttons.
        this.mButtonType = ButtonType.TYPE_TWO_BUTTON;
        buildViews();
    }

    public ConfirmDialogView(Context context, ButtonType buttonType) {
        super(context);
        this.cornerRadius = 20;
        this.context = context;
        setOrientation(VERTICAL);
        this.mButtonType = buttonType;
        buildViews();
    }

    public final void buildViews() {
        int radius = this.cornerRadius;
        // RoundRectShape takes an x and a y radius for each of the four corners, hence eight
        // values; a null inset gives a filled shape.
        RoundRectShape roundRectShape = new RoundRectShape(new float[]{radius, radius, radius, radius, radius, radius, radius, radius}, null, null);
        ShapeDrawable shapeDrawable = new ShapeDrawable(roundRectShape);
        shapeDrawable.getPaint().setColor(Color.WHITE);
        setBackgroundDrawable(shapeDrawable);
        TextView titleView = new TextView(this.context);
        // The size is already converted from dp, so passing pixels avoids scaling it twice.
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
        titleView.setTextColor(Color.BLACK);
        titleView.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
        // A vertical LinearLayout's default params have MATCH_PARENT width, so the width is reset
        // to wrap for the horizontal centring to take effect.
        LinearLayout.LayoutParams titleParams = generateDefaultLayoutParams();
        titleParams.width = LayoutParams.WRAP_CONTENT;
        titleParams.gravity = Gravity.CENTER_HORIZONTAL;
        titleParams.topMargin = (int) dpToPx(20);
        addView(titleView, titleParams);
        this.mTitleView = titleView;
        TextView contentView = new TextView(this.context);
        contentView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(14));
        contentView.setTextColor(Color.BLACK);
        LinearLayout.LayoutParams contentParams = generateDefaultLayoutParams();
        contentParams.width = LayoutParams.WRAP_CONTENT;
        contentParams.gravity = Gravity.CENTER_HORIZONTAL;
        contentParams.topMargin = (int) dpToPx(12);
        contentParams.bottomMargin = (int) dpToPx(19);
        contentParams.leftMargin = (int) dpToPx(12);
        contentParams.rightMargin = (int) dpToPx(12);
        addView(contentView, contentParams);
        this.mContentView = contentView;
        LinearLayout buttonRow = new LinearLayout(this.context);
        buttonRow.setOrientation(HORIZONTAL);
        buttonRow.setGravity(Gravity.CENTER_VERTICAL);
        LinearLayout.LayoutParams rowParams = new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        rowParams.bottomMargin = (int) dpToPx(20);
        // With two buttons, the outlined left button is added before the filled right one.
        // TYPE_NO_BUTTON still adds an empty row, which keeps its 20 dp bottom margin.
        if (this.mButtonType == ButtonType.TYPE_TWO_BUTTON) {
            TextView leftButton = new TextView(this.context);
            leftButton.setGravity(Gravity.CENTER);
            leftButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
            leftButton.setTextColor(Color.parseColor("#5C81FF"));
            // 140 x 40 dp with a 16 dp left margin; at density 2.0 that is 280 x 80 px. Two
            // buttons take 16 + 140 + 16 + 140 = 312 dp of the 324 dp card.
            LinearLayout.LayoutParams buttonParams = new LinearLayout.LayoutParams((int) dpToPx(140), (int) dpToPx(40));
            buttonParams.leftMargin = (int) dpToPx(16);
            buttonParams.gravity = Gravity.CENTER_HORIZONTAL;
            leftButton.setBackgroundDrawable(getLeftButtonBgDrawable());
            buttonRow.addView(leftButton, buttonParams);
            this.mLeftButton = leftButton;
            addRightButton(buttonRow);
        } else if (this.mButtonType == ButtonType.TYPE_ONE_BUTTON) {
            addRightButton(buttonRow);
            // Centre gravity puts a single button in the middle, while a two-button row keeps its
            // vertical-only gravity and starts at the left.
            buttonRow.setGravity(Gravity.CENTER);
        }
        addView(buttonRow, rowParams);
    }

    /**
     * Stores the new view in mRightButton, so both the one-button and two-button layouts expose
     * their filled button through getRightButton.
     */
    public final void addRightButton(LinearLayout linearLayout) {
        TextView textView = new TextView(this.context);
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.WHITE);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, dpToPx(16));
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) dpToPx(140), (int) dpToPx(40));
        layoutParams.leftMargin = (int) dpToPx(16);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        textView.setBackgroundDrawable(getRightButtonBgDrawable());
        linearLayout.addView(textView, layoutParams);
        this.mRightButton = textView;
    }

    private Drawable getLeftButtonBgDrawable() {
        GradientDrawable defaultButtonBgDrawable = getDefaultButtonBgDrawable();
        // A 1 dp blue stroke with no fill gives the outlined style.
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
     * not share state. The radius of 20 is in pixels.
     */
    private GradientDrawable getDefaultButtonBgDrawable() {
        GradientDrawable gradientDrawable = new GradientDrawable();
        gradientDrawable.setCornerRadius(20.0f);
        gradientDrawable.setShape(GradientDrawable.RECTANGLE);
        return gradientDrawable;
    }

    /**
     * For example, at density 2.0, dpToPx(16) returns 32f. Callers cast the result
     * to int, which truncates.
     */
    public float dpToPx(int dp) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, this.context.getResources().getDisplayMetrics());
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
     * Params for placing the card in a parent: 324 dp wide, wrapping its height, centred.
     */
    public LinearLayout.LayoutParams getDefaultLayoutParams() {
        // At density 2.0 the width is 648 px.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) dpToPx(324), LayoutParams.WRAP_CONTENT);
        layoutParams.gravity = Gravity.CENTER;
        return layoutParams;
    }
}
