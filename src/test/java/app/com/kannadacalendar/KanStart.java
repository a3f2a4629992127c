/*
 * Runs the app's normal start path in Robolectric and prints what a user would first see. The
 * launcher intent starts the splash, the looper is advanced past its delay, and the activity that
 * the splash started is then built by hand from the recorded intent. Visible text is printed
 * depth-first from the window's root view, followed by that of any dialog still showing.
 */
package app.com.kannadacalendar;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android does (README: the start command): the application, then the manifest's
 * launcher activity; lets the splash's 4 s pass, starts the activity it started and prints the text
 * of that screen, with a dialog it shows. Not a test of its own: surefire runs it only when named.
 */
@RunWith(RobolectricTestRunner.class)
public class KanStart {

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // getLaunchIntentForPackage resolves the manifest's MAIN/LAUNCHER activity. It returns
        // null if none is declared, and startActivity then throws.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity splash = startActivity(launch);
        // Four seconds covers the splash delay. A longer delay would leave getNextStartedActivity
        // null.
        ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);
        Activity next = startActivity(shadowOf(splash).getNextStartedActivity());
        System.out.println("== " + next.getClass().getSimpleName());
        print(next.getWindow().getDecorView());
        // The latest dialog may already be dismissed, so it is printed only while it is still
        // showing.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            print(dialog.getWindow().getDecorView());
        }
    }

    @SuppressWarnings("unchecked")
    private static Activity startActivity(Intent intent) throws Exception {
        // The class comes from the intent's component, so only explicit intents work, and the cast
        // assumes the name is an Activity.
        Class<? extends Activity> activity = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        Activity started = Robolectric.buildActivity(activity, intent).setup().get();
        ShadowLooper.idleMainLooper();
        System.out.println("started " + activity.getSimpleName());
        return started;
    }

    private static void print(View view) {
        // A view that is not VISIBLE skips its whole subtree, since its children are not shown
        // either.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Text views with empty text are skipped, so each printed line is one view's visible text.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
