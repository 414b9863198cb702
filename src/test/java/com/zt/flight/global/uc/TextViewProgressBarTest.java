package com.zt.flight.global.uc;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.zt.flight.R;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The text progress bar: a target given with a time is reached by steps every 100 ms. */
@RunWith(RobolectricTestRunner.class)
public class TextViewProgressBarTest {

    @Test
    public void smallStepsOverALongTimeStillReachTheTarget() {
        TextViewProgressBar bar = new TextViewProgressBar(RuntimeEnvironment.getApplication());
        // 1% in 20 s: 200 steps of 0.005
        bar.setProgressWithInCostTime(1, 20000);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals(100, bar.findViewById(R.id.progress_view).getBackground().getLevel());
    }
}
