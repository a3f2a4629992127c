/*
 * Robolectric tests of the exit dialog that Back on the main screen opens. The @Before step
 * presses Back and keeps the latest dialog, which must be a KanCustomDialog that is showing; each
 * test then clicks rows in that dialog. Cancel only dismisses the dialog, Exit finishes the
 * activity, and the share and more-apps rows each start one intent.
 */
package app.com.kannadacalendar;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Exit dialog, opened by Back on the main screen.
 */
@RunWith(RobolectricTestRunner.class)
public class KanCustomDialogTest {

    private KanMainActivity main;
    private Dialog dialog;

    @Before
    public void pressBack() {
        main = Robolectric.setupActivity(KanMainActivity.class);
        main.onBackPressed();
        dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof KanCustomDialog);
        assertTrue(dialog.isShowing());
    }

    @Test
    public void cancelDismissesAndExitFinishes() {
        dialog.findViewById(R.id.dialogCancel).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(main.isFinishing());

        // Cancel left the activity running, so Back has to open a fresh dialog before Exit can be
        // clicked.
        main.onBackPressed();
        ShadowDialog.getLatestDialog().findViewById(R.id.dialogExit).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void shareAndMoreAppsStartTheirIntents() {
        dialog.findViewById(R.id.dialogShareLayout).performClick();
        // getNextStartedActivity consumes the intent, so the later call returns the one started by
        // the second click.
        Intent share = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, share.getAction());
        assertEquals("text/plain", share.getType());
        // The shared text must end with share_msg followed directly by the package name, with
        // nothing in between.
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith(main.getString(R.string.share_msg) + "app.com.kannadacalendar"));

        dialog.findViewById(R.id.dialogMoreAppsLayout).performClick();
        Intent moreApps = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, moreApps.getAction());
        assertEquals(Uri.parse(main.getString(R.string.more_apps_uri)), moreApps.getData());
    }
}
