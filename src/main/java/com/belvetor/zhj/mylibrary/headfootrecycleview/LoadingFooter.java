/*
 * A footer row for paged lists: a centred horizontal bar that holds a spinner and a line of text,
 * with setState switching its content among four states. Only the Loading state shows the spinner;
 * the other states hide it and show their own text, which is empty for Normal.
 */
package com.belvetor.zhj.mylibrary.headfootrecycleview;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * The row under a paged list: empty while idle, a spinner while the next page loads, a note at
 * the end of the list, and a retry note after a failed page.
 */
public class LoadingFooter extends LinearLayout {

    public enum State {
        Normal, TheEnd, Loading, NetWorkError
    }

    private State mState = State.Normal;
    private ProgressBar mProgressBar;
    private TextView mTextView;

    public LoadingFooter(Context context) {
        this(context, null);
    }

    public LoadingFooter(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        // The row is 40dp tall, the spinner half that and the text's left padding a quarter of it:
        // at density 3 that is 120, 60 and 30 pixels.
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 40,
                getResources().getDisplayMetrics());
        // Setting layout params here means HeaderAndFooterRecyclerViewAdapter keeps this fixed
        // height instead of applying its wrap-content default.
        setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, height));
        mProgressBar = new ProgressBar(context);
        addView(mProgressBar, new LayoutParams(height / 2, height / 2));
        mTextView = new TextView(context);
        mTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mTextView.setPadding(height / 4, 0, 0, 0);
        addView(mTextView);
        // The footer starts in Normal, so it is blank until a load begins.
        setState(State.Normal);
    }

    public State getState() {
        return mState;
    }

    public void setState(State state) {
        mState = state;
        // Visibility is derived from the state on every call, so moving to any state other than
        // Loading hides the spinner again.
        mProgressBar.setVisibility(state == State.Loading ? View.VISIBLE : View.GONE);
        switch (state) {
            case Loading:
                mTextView.setText("正在加载...");
                break;
            case TheEnd:
                mTextView.setText("已经到底了");
                break;
            case NetWorkError:
                mTextView.setText("网络不给力，点击重试");
                break;
            // Normal lands here and clears the text, leaving an empty 40dp row.
            default:
                mTextView.setText("");
                break;
        }
    }
}
