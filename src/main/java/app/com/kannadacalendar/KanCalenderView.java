/*
 * Shows one image from the app's assets at full width in a WebView, between a top and a bottom
 * banner ad; the "title" intent extra names the image. The image is wrapped in a small generated
 * HTML page and loaded against the asset base URL. With no extras the WebView stays empty, but
 * both ads still load.
 */
package app.com.kannadacalendar;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

public class KanCalenderView extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.kan_activity_calender_view);

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            String imgName = extras.getString("title");
            String imgPath = "file:///android_asset/" + imgName;
            String webData =  "<html><head><meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />";
            webData += "<title>cl</title></head><body bgcolor=\"#057865\">";
            webData += "<img src=\"" + imgPath + "\" width=\"100%\"/></body></html>";

            WebView webView = findViewById(R.id.webview);
            webView.setBackgroundColor(Color.TRANSPARENT);
            // The asset base URL lets the page's file URL for the image resolve inside the app's
            // assets.
            webView.loadDataWithBaseURL("file:///android_asset/",
                    webData,            // As we're injecting images directly into the <html> ...
                    "text/html",        // ... we must use the "text/html" MIME type
                    "",                 // default character encoding
                    ""                  // no history URL
            );

            // Pinch zoom is enabled while the on-screen zoom buttons stay hidden.
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            // A minimal initial scale, together with overview mode and a wide viewport, starts the
            // page zoomed out to the screen width.
            webView.setInitialScale(1);
            webView.getSettings().setLoadWithOverviewMode(true);
            webView.getSettings().setUseWideViewPort(true);
        }

        AdView mAdView = findViewById(R.id.adView_top);
        AdRequest adRequest = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest);

        AdView mAdView_bottom = findViewById(R.id.adView_bottom);
        AdRequest adRequest_bottom = new AdRequest.Builder().build();
        mAdView_bottom.loadAd(adRequest_bottom);
    }

    @Override
    public void onBackPressed() {
        // Back returns to KanCalenderActivity, clearing activities above an existing instance of
        // it, and closes this screen.
        Intent homeIntent = new Intent(getApplicationContext(), KanCalenderActivity.class);
        homeIntent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(homeIntent);
        finish();
    }
}
