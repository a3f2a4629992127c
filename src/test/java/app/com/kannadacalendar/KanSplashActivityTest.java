/*
 * Robolectric tests of the splash screen. Its title must use the shared KanMyApplication typeface,
 * and after exactly four seconds on the main looper it must start KanMainActivity and finish. Back
 * pressed before then must stop that start.
 */
package app.com.kannadacalendar;

import android.content.Intent;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class KanSplashActivityTest {

    @Test
    public void opensMainScreenAfterFourSeconds() {
        KanSplashActivity splash = Robolectric.setupActivity(KanSplashActivity.class);
        TextView title = splash.findViewById(R.id.title);
        assertNotNull(KanMyApplication.typeface);
        // assertSame checks that the title uses the very object stored in KanMyApplication, not
        // merely an equal typeface.
        assertSame(KanMyApplication.typeface, title.getTypeface());

        // Idling 3900 ms and then 100 ms more pins the delay to 4000 ms: nothing has started at
        // 3900 ms, and the start has happened by 4000 ms.
        ShadowLooper.idleMainLooper(3900, TimeUnit.MILLISECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(KanMainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }

    @Test
    public void backDuringSplashStopsIt() {
        KanSplashActivity splash = Robolectric.setupActivity(KanSplashActivity.class);
        splash.onBackPressed();
        // Five seconds is past the four-second delay, so a start still pending would have run by
        // now.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
