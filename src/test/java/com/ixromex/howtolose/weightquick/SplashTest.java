/*
 * Checks that the app's launch intent opens Splash, and that Splash later starts the list screen
 * and finishes itself.
 */
package com.ixromex.howtolose.weightquick;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SplashTest {

    @Test
    public void launchOpensTheListAfterTwoSeconds() throws InterruptedException {
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.ixromex.howtolose.weightquick");
        // Confirms that the manifest's launcher entry is Splash before the test relies on it.
        assertEquals(Splash.class.getName(), launch.getComponent().getClassName());
        Splash splash = Robolectric.buildActivity(Splash.class, launch).setup().get();

        // Waits past the two-second delay in real time with half a second of margin, then idles
        // the main looper so that work queued on it runs before the checks.
        Thread.sleep(2500);
        shadowOf(Looper.getMainLooper()).idle();

        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(List_Activity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
