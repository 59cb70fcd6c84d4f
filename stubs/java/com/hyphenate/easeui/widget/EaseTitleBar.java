package com.hyphenate.easeui.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Stand-in for the chat UI kit's title bar (com.hyphenate.easeui.widget.EaseTitleBar): a back
 * text on the left (shown once it has a click listener), the title, and a right image and text.
 */
public class EaseTitleBar extends LinearLayout {
    private final TextView leftView;
    private final TextView titleView;
    private final ImageView rightImage;
    private final TextView rightText;

    public EaseTitleBar(Context context) {
        this(context, null);
    }

    public EaseTitleBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setMinimumHeight(4 * pad);
        setPadding(pad, 0, pad, 0);
        setBackgroundColor(Color.WHITE);
        leftView = new TextView(context);
        leftView.setText("返回");
        leftView.setVisibility(GONE);
        addView(leftView);
        titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setTextSize(18);
        titleView.setTextColor(Color.BLACK);
        addView(titleView, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        rightImage = new ImageView(context);
        addView(rightImage);
        rightText = new TextView(context);
        rightText.setVisibility(GONE);
        addView(rightText);
    }

    public void setLeftLayoutClickListener(OnClickListener listener) {
        leftView.setVisibility(VISIBLE);
        leftView.setOnClickListener(listener);
    }

    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setRightImageResource(int resId) {
        rightImage.setImageResource(resId);
    }

    public void setRightVisible(int imageVisibility, int textVisibility) {
        rightImage.setVisibility(imageVisibility);
        rightText.setVisibility(textVisibility);
    }
}
