/*
 * Fetches Remote Config asynchronously and, when the latest version code it gets is above this
 * build's VERSION_CODE, shows a dialog whose positive button opens the app's store page. The
 * listener is registered with the activity, so it is removed when that activity stops and a late
 * result then shows nothing. KanMyApplication.versionchecked is shared state: only a successful
 * fetch sets it.
 */
package app.com.kannadaCalFirebase;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import androidx.annotation.NonNull;

import app.com.kannadacalendar.BuildConfig;
import app.com.kannadacalendar.KanMyApplication;
import app.com.kannadacalendar.R;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

/**
 * Checks Firebase Remote Config for a newer version of the app and offers its store page.
 */
public class KanFbRemoteConfig {

    /**
     * When this key is absent, getLong gives 0, which is not above any positive version code, so
     * no dialog is shown.
     */
    public static final String LATEST_VERSION_KEY = "latest_version_code";

    /**
     * A failed fetch leaves KanMyApplication.versionchecked false, so the next KanMainActivity
     * tries again.
     */
    public static void firebaseVersionCheck(final Activity activity) {
        final FirebaseRemoteConfig remoteConfig = FirebaseRemoteConfig.getInstance();
        remoteConfig.fetchAndActivate().addOnCompleteListener(activity, new OnCompleteListener<Boolean>() {
            @Override
            public void onComplete(@NonNull Task<Boolean> task) {
                if (!task.isSuccessful()) {
                    return;
                }
                KanMyApplication.versionchecked = true;
                // For example, a remote value of 5 against a VERSION_CODE of 4 shows the dialog,
                // while 4 against 4 does not.
                if (remoteConfig.getLong(LATEST_VERSION_KEY) > BuildConfig.VERSION_CODE) {
                    showUpdateDialog(activity);
                }
            }
        });
    }

    private static void showUpdateDialog(final Activity activity) {
        new AlertDialog.Builder(activity)
                .setTitle(R.string.update_title)
                .setMessage(R.string.update_msg)
                .setPositiveButton(R.string.update_button, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The market: scheme opens the store app on this package's page. If no app
                        // can handle it, startActivity throws ActivityNotFoundException.
                        activity.startActivity(new Intent(Intent.ACTION_VIEW,
                                Uri.parse("market://details?id=" + activity.getPackageName())));
                    }
                })
                .setNegativeButton(R.string.update_later, null)
                .show();
    }
}
