/*
 * Puts EmptyLayout into each state through setErrorType codes 1, 2 and 3, and through dismiss. It
 * checks the layout's visibility, the spinner, the shown text and isLoadError. It also checks
 * whether a click on the layout reaches the listener set in setUp, which counts clicks. JUnit
 * builds a new instance for each test, so every test starts with a fresh layout and a zero count.
 */
package com.belvetor.zhj.mylibrary.views;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class EmptyLayoutTest {
    private EmptyLayout layout;
    private int clicks;

    @Before
    public void setUp() {
        // Built with the application context and no attributes, as code would do rather than a
        // layout file.
        layout = new EmptyLayout(RuntimeEnvironment.getApplication(), null);
        layout.setOnLayoutClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clicks++;
            }
        });
    }

    /**
     * Depth-first search in child order; returns the first view of the type, or null, which makes
     * the caller's assertion throw.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void errorPageShowsARetryThatClicksThrough() {
        layout.setErrorType(1);
        assertEquals(View.VISIBLE, layout.getVisibility());
        assertTrue(layout.isLoadError());
        assertEquals(View.GONE, find(layout, ProgressBar.class).getVisibility());
        assertTrue(find(layout, TextView.class).getText().toString().contains("重试"));
        // Clicking the layout itself in error state must reach the listener exactly once.
        layout.performClick();
        assertEquals(1, clicks);
    }

    @Test
    public void loadingPageSpinsAndIgnoresClicks() {
        // Code 2 is loading: the spinner shows and the click below must not reach the listener.
        layout.setErrorType(2);
        assertFalse(layout.isLoadError());
        assertEquals(View.VISIBLE, find(layout, ProgressBar.class).getVisibility());
        layout.performClick();
        assertEquals(0, clicks);
    }

    @Test
    public void emptyPageShowsItsMessageAndClicksThrough() {
        // The message is set before switching to code 3, and the test expects the empty page to
        // show that text.
        layout.setNoDataContent("新增小区");
        layout.setErrorType(3);
        assertFalse(layout.isLoadError());
        assertEquals("新增小区", find(layout, TextView.class).getText().toString());
        layout.performClick();
        assertEquals(1, clicks);
    }

    @Test
    public void dismissUncoversTheContent() {
        layout.setErrorType(1);
        // After dismiss the layout is hidden, but a later setErrorType must make it visible again.
        layout.dismiss();
        assertEquals(View.GONE, layout.getVisibility());
        layout.setErrorType(2);
        assertEquals(View.VISIBLE, layout.getVisibility());
    }
}
