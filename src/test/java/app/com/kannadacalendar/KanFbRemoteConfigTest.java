/*
 * Robolectric tests of the update check that starting KanMainActivity triggers, run against the
 * FirebaseRemoteConfig stub, which reads its values from a properties file named by a system
 * property. Each test writes that file, starts the activity and idles the looper, then checks the
 * dialog and KanMyApplication.versionchecked. Both the flag and the property outlive a test,
 * because the flag is static and the property is JVM-wide, so @Before and @After reset them.
 */
package app.com.kannadacalendar;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Update check: the main screen asks Remote Config for the latest version code.
 */
@RunWith(RobolectricTestRunner.class)
public class KanFbRemoteConfigTest {

    @Before
    public void notCheckedYet() {
        KanMyApplication.versionchecked = false;
    }

    @After
    public void clearSetting() {
        System.clearProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY);
    }

    private KanMainActivity startWithLatestVersion(String latest) throws Exception {
        File config = File.createTempFile("remote-config", ".properties");
        config.deleteOnExit();
        // This writes a single line such as latest_version_code=5, using the same key as
        // KanFbRemoteConfig.LATEST_VERSION_KEY.
        Files.write(config.toPath(), ("latest_version_code=" + latest + "\n").getBytes("UTF-8"));
        System.setProperty(FirebaseRemoteConfig.CONFIG_FILE_PROPERTY, config.getPath());
        KanMainActivity main = Robolectric.setupActivity(KanMainActivity.class);
        // The completion listener is delivered through the main looper, so idling it here runs the
        // check before the assertions.
        ShadowLooper.idleMainLooper();
        return main;
    }

    @Test
    public void newerVersionOffersTheStorePage() throws Exception {
        // Together, the two tests bound this build's version code: 5 must be above it and 4 must
        // not be.
        KanMainActivity main = startWithLatestVersion("5");
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(dialog.isShowing());
        assertTrue(KanMyApplication.versionchecked);
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The store intent names the package under test.
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, store.getAction());
        assertEquals("market://details?id=app.com.kannadacalendar", store.getDataString());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        startWithLatestVersion("4");
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertTrue(KanMyApplication.versionchecked);
    }

    @Test
    public void unreachableServiceLeavesTheCheckOpen() {
        // No property is set here, so the stub's fetch fails as an unreachable service would. No
        // dialog appears and the flag stays false.
        Robolectric.setupActivity(KanMainActivity.class);
        ShadowLooper.idleMainLooper();
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        assertFalse(KanMyApplication.versionchecked);
    }
}
