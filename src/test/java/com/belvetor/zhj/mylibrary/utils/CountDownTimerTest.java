/*
 * Checks mylibrary's CountDownTimer on the Robolectric main looper, which runs queued work only
 * when idled. A 3000 ms timer with a 1000 ms interval must tick with 3, 2 and 1 whole seconds
 * left. It must then call onFinish one second after the last tick, with no tick at zero.
 */
package com.belvetor.zhj.mylibrary.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CountDownTimerTest {
    private final List<Long> seconds = new ArrayList<>();
    private boolean finished;

    @Test
    public void ticksEverySecondThenFinishes() {
        new CountDownTimer(3000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                seconds.add(millisUntilFinished / 1000);
            }

            @Override
            public void onFinish() {
                finished = true;
            }
        }.start();
        // Idling without moving the clock runs only the first tick, and 3000 / 1000 gives 3.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Arrays.asList(3L), seconds);
        // Moving the clock forward 2 s gives the ticks with 2000 and 1000 ms left, but the timer
        // has not finished yet.
        shadowOf(Looper.getMainLooper()).idleFor(2, TimeUnit.SECONDS);
        assertEquals(Arrays.asList(3L, 2L, 1L), seconds);
        assertFalse(finished);
        // The last second brings onFinish. The size staying at 3 shows no extra tick was added.
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
        assertTrue(finished);
        assertEquals(3, seconds.size());
    }
}
