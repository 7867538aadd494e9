/*
 * Checks that the launch screen starts nothing at once, and that after two seconds of main-looper
 * time it has started the home activity and is finishing.
 */
package com.jalnono.citizencardapp.ui;

import android.content.Intent;

import com.jalnono.citizencardapp.LaunchActivity_;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class OlderLaunchTest {

    @Test
    public void startScreenShowsThenOpensHome() {
        LaunchActivity_ launch = OlderScreens.start(LaunchActivity_.class);
        // Nothing is started while the launch screen is showing.
        assertNull(shadowOf(launch).getNextStartedActivity());

        // Advances the paused main looper's clock by two seconds, running everything posted with a
        // delay up to that point.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        Intent next = shadowOf(launch).getNextStartedActivity();
        // The target is compared by class name as a string.
        assertEquals("com.jalnono.citizencardapp.MainActivity", next.getComponent().getClassName());
        assertTrue(launch.isFinishing());
    }
}
