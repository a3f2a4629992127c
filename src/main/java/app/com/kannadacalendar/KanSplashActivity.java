/*
 * Splash screen that animates its logo and title views while an interstitial ad is prepared, then
 * opens the main screen. onCreate sets up the ad through KanPopUpAds and keeps it in a static
 * field; onStart posts StartupRunnable four seconds ahead and onStop cancels it. When the runnable
 * fires it shows the ad if loaded and opens the main screen only after the ad is closed; otherwise
 * it requests a new ad and opens the main screen at once. A prior back press makes the runnable do
 * nothing.
 */
package app.com.kannadacalendar;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.DecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.view.ViewCompat;

import app.com.kannadaCalUtils.KanPopUpAds;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

/**
 * SplashActivity used for two purposes one, show splash logo and application "title".
 * Other is use to load interstitial ad and to show interstitial ad, if it is loaded, before main activity is launched.
 */


public class KanSplashActivity extends AppCompatActivity {

    /**
     * Animation timings in milliseconds: per-child stagger, logo start delay, and the length of
     * each animation.
     */
    public static final int ITEM_DELAY = 300;
    public static final int STARTUP_DELAY = 300;
    public static final int ANIM_ITEM_DURATION = 1000;

    /**
     * Set by onBackPressed and checked by StartupRunnable, so a run still pending launches nothing
     * once the user has backed out.
     */
    private boolean mIsBackButtonPressed;

    /**
     * Static, so the ad object persists across splash instances; each onCreate replaces it with
     * the result of a new load call.
     */
    static private InterstitialAd mInterstitialAd;
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // Theme and layout flags are applied before super.onCreate so the window is built without
        // an action bar and can lay out under the system bars.
        this.setTheme(R.style.AppTheme_NoActionBar);
        getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        super.onCreate(savedInstanceState);

        // The context is handed to KanPopUpAds before the load call that returns the ad object.
        KanPopUpAds.createInterstitialContext(getApplicationContext());
        mInterstitialAd =KanPopUpAds.loadinterstitialAd();
        setContentView(R.layout.kan_activity_splash);
        TextView title = findViewById(R.id.title);
        title.setTypeface(KanMyApplication.typeface);
        splashActivity=this;
        // Created in onCreate, so onStart and onStop, which run later, always find a handler.
        handler = new Handler();

    }

    private Handler handler;

    // The wait runs only while the splash is started: a stopped splash (Home, or a recreation)
    // launches nothing, and the wait starts again on return.
    @Override
    protected void onStart() {
        super.onStart();
        handler.postDelayed(new StartupRunnable(), 4000);
    }

    @Override
    protected void onStop() {
        // Passing null removes every pending callback and message on this handler, including the
        // StartupRunnable posted in onStart.
        handler.removeCallbacksAndMessages(null);
        super.onStop();
    }
    public Activity splashActivity;
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {

        // Runs on every focus change, gained or lost; the animations target absolute translation
        // and alpha values, so repeats end at the same positions.
        animate();

        super.onWindowFocusChanged(hasFocus);

    }

    private void animate() {
        ImageView logoImageView = findViewById(R.id.img_logo);
        ViewGroup container = findViewById(R.id.container);

        ViewCompat.animate(logoImageView)
                .translationY(-250)
                .setStartDelay(STARTUP_DELAY)
                .setDuration(ANIM_ITEM_DURATION)
                .setInterpolator(new DecelerateInterpolator(1.2f))
                .start();
        // Child i starts at 300*i + 500 ms, so the first child starts at 500 ms and the third at
        // 1100 ms, each moving to 50 px down and fading to full opacity.
        for (int i = 0; i < container.getChildCount(); i++) {
            View v = container.getChildAt(i);

            ViewCompat.animate(v)
                    .translationY(50)
                    .alpha(1)
                    .setStartDelay((ITEM_DELAY * i) + 500)
                    .setDuration(ANIM_ITEM_DURATION)
                    .setInterpolator(new DecelerateInterpolator())
                    .start();

        }

    }


    @Override
    public void onBackPressed() {
        mIsBackButtonPressed = true;
        super.onBackPressed();
    }

    class StartupRunnable implements Runnable {
        @Override
        public void run() {
            if (!mIsBackButtonPressed) {
                // If the ad has not loaded by now the splash does not wait: it requests another
                // load and moves on.
                if (mInterstitialAd != null && mInterstitialAd.isLoaded()) {

                    mInterstitialAd.setAdListener(new AdListener(){
                        @Override
                        public void onAdClosed() {
                            // The shared ad outlives this splash, so it lets go of the listener.
                            mInterstitialAd.setAdListener(null);
                            KanPopUpAds.loadinterstitialAd();
                            Intent i = new Intent(getApplicationContext(), KanMainActivity.class);
                            // If a main screen is already in the task, CLEAR_TOP clears the
                            // activities above it; finish() then removes the splash itself.
                            i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                            startActivity(i);
                            finish();
                        }

                        // The empty callbacks take no action on load failure, opening or leaving
                        // the app; navigation hangs on onAdClosed alone.
                        @Override
                        public void onAdFailedToLoad(int errorCode) {

                        }

                        @Override
                        public void onAdOpened() {

                        }

                        @Override
                        public void onAdLeftApplication() {

                        }
                    });
                    mInterstitialAd.show();
                }else{
                    if(mInterstitialAd!=null){
                        mInterstitialAd.loadAd(new AdRequest.Builder().build());
                    }


                    Intent i = new Intent(getApplicationContext(), KanMainActivity.class);
                    i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    startActivity(i);
                    finish();
                }

            }
        }
    }



}
