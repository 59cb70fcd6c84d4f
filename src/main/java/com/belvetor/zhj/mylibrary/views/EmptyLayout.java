package com.belvetor.zhj.mylibrary.views;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * A page laid over a screen's content while it has nothing to show: a load error, loading, or no
 * data. A click on the error or empty page goes to the listener set by setOnLayoutClickListener,
 * to retry; dismiss() uncovers the content.
 */
public class EmptyLayout extends FrameLayout {
    private static final int NETWORK_ERROR = 1;
    private static final int NETWORK_LOADING = 2;
    private static final int NODATA = 3;

    private ProgressBar mProgressBar;
    private TextView mTextView;
    private int mErrorType;
    private String mNoDataContent = "暂无数据，点击刷新";
    private OnClickListener mListener;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setBackgroundColor(Color.WHITE);
        LinearLayout box = new LinearLayout(context);
        box.setOrientation(LinearLayout.VERTICAL);
        box.setGravity(Gravity.CENTER_HORIZONTAL);
        mProgressBar = new ProgressBar(context);
        box.addView(mProgressBar);
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        mTextView.setTextColor(Color.GRAY);
        mTextView.setGravity(Gravity.CENTER);
        box.addView(mTextView);
        addView(box, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        super.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mListener != null && (mErrorType == NETWORK_ERROR || mErrorType == NODATA)) {
                    mListener.onClick(v);
                }
            }
        });
        setErrorType(NETWORK_LOADING);
    }

    /**
     * 1 load error, 2 loading, 3 no data. Shows the page.
     */
    public void setErrorType(int type) {
        mErrorType = type;
        setVisibility(View.VISIBLE);
        mProgressBar.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        if (type == NETWORK_ERROR) {
            mTextView.setText("加载失败，点击重试");
        } else if (type == NODATA) {
            mTextView.setText(mNoDataContent);
        } else {
            mTextView.setText("加载中...");
        }
    }

    /**
     * The message of the no-data page (type 3).
     */
    public void setNoDataContent(String noDataContent) {
        mNoDataContent = noDataContent;
        if (mErrorType == NODATA) {
            mTextView.setText(noDataContent);
        }
    }

    /**
     * True while the load-error page (type 1) is set.
     */
    public boolean isLoadError() {
        return mErrorType == NETWORK_ERROR;
    }

    public void dismiss() {
        setVisibility(View.GONE);
    }

    public void setOnLayoutClickListener(OnClickListener listener) {
        mListener = listener;
    }
}
