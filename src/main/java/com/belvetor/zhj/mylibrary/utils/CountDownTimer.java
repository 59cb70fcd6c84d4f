/*
 * Runs a countdown through one Handler bound to the main looper. start() fixes an absolute end
 * time on the elapsed-realtime clock and posts a message. Each handled message either finishes or
 * ticks and then posts the next one. cancel() drops the pending message. start(), cancel() and
 * handleMessage all hold the object's lock while they touch the queue or the end time.
 */
package com.belvetor.zhj.mylibrary.utils;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;

/**
 * Counts down on the main thread: start() calls onTick(millis left) at once and then every
 * countDownInterval, and onFinish() once the time is up. Starting again restarts the count;
 * cancel() stops it.
 */
public abstract class CountDownTimer {
    private static final int MSG = 1;

    private final long mMillisInFuture;
    private final long mCountdownInterval;
    private long mStopTimeInFuture;

    public CountDownTimer(long millisInFuture, long countDownInterval) {
        mMillisInFuture = millisInFuture;
        mCountdownInterval = countDownInterval;
    }

    public abstract void onTick(long millisUntilFinished);

    public abstract void onFinish();

    public final synchronized CountDownTimer start() {
        // Clearing any queued message first keeps a restart from running two tick chains at once.
        mHandler.removeMessages(MSG);
        mStopTimeInFuture = SystemClock.elapsedRealtime() + mMillisInFuture;
        mHandler.sendMessage(mHandler.obtainMessage(MSG));
        return this;
    }

    public final synchronized void cancel() {
        mHandler.removeMessages(MSG);
    }

    private final Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            synchronized (CountDownTimer.this) {
                long millisLeft = mStopTimeInFuture - SystemClock.elapsedRealtime();
                if (millisLeft <= 0) {
                    onFinish();
                } else {
                    onTick(millisLeft);
                    // The wait is capped by millisLeft so the last message lands near the end
                    // time: with 2500 ms left and a 1000 ms interval the waits are about 1000,
                    // 1000 and 500 before onFinish.
                    sendMessageDelayed(obtainMessage(MSG), Math.min(millisLeft, mCountdownInterval));
                }
            }
        }
    };
}
