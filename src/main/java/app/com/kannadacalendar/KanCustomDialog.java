/*
 * Exit dialog bound to the activity that opens it: a titleless window with cancel, exit, more-apps
 * and share actions whose texts use the app-wide typeface. Cancel only closes the dialog, and exit
 * also finishes the owning activity. The more-apps and share actions start other activities and
 * leave the dialog open.
 */
package app.com.kannadacalendar;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

public class KanCustomDialog extends Dialog {
    private Typeface typeface;
    /**
     * Kept so the exit action can finish it and the other actions can start activities and read
     * resources through it.
     */
    private Activity currentActivity;

    KanCustomDialog(Activity curr_activity){
        super(curr_activity);
        this.currentActivity = curr_activity;
        // Read once at construction from a static field of KanMyApplication, so that field must be
        // set before the dialog is created.
        this.typeface = KanMyApplication.typeface;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The window feature must be requested before setContentView adds content, or Android
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.kan_alert_dialog);

        LinearLayout moreAppsLayout = findViewById(R.id.dialogMoreAppsLayout);
        LinearLayout shareLayout = findViewById(R.id.dialogShareLayout);
        TextView cancelView = findViewById(R.id.dialogCancel);
        TextView exitView = findViewById(R.id.dialogExit);

        TextView dialogTitleText = findViewById(R.id.dialogTitleText);
        dialogTitleText.setTypeface(typeface);

        TextView buttonText = findViewById(R.id.dialogMoreAppsText);
        buttonText.setTypeface(typeface);

        buttonText = findViewById(R.id.dialogShareText);
        buttonText.setTypeface(typeface);

        cancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        exitView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The dialog is dismissed before its owning activity is finished, so it does not
                // outlive that activity's window.
                currentActivity.finish();
            }
        });

        moreAppsLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(currentActivity.getResources().getString(R.string.more_apps_uri)));
                currentActivity.startActivity(intent);
            }
        });

        shareLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent i = new Intent();
                i.setAction(Intent.ACTION_SEND);
                // The message is the share_msg text with the package name appended directly; no
                // separator is added.
                i.putExtra(Intent.EXTRA_TEXT, currentActivity.getResources().getString(R.string.share_msg) + currentActivity.getPackageName());
                i.setType("text/plain");
                currentActivity.startActivity(i);
            }
        });

    }
}
