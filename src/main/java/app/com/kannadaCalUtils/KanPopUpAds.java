/*
 * Keeps one shared interstitial ad in a static field, configured with the ad unit id from string
 * resources. interstitialAd creates it on first use and starts loading it.
 * createInterstitialContext replaces it without loading. loadinterstitialAd requests a load for
 * whichever instance is held, so one of the other two must run first.
 */
package app.com.kannadaCalUtils;

import android.content.Context;

import app.com.kannadacalendar.R;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

public class KanPopUpAds {

    private static InterstitialAd mInterstitial_video;

    public static void createInterstitialContext(Context context) {
        mInterstitial_video = new InterstitialAd(context);
        mInterstitial_video.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
    }


    public static InterstitialAd interstitialAd(Context context){
        // Only a freshly created instance gets a load request here; an existing instance is
        // returned as it is, loaded or not.
        if(null == mInterstitial_video) {
            mInterstitial_video = new InterstitialAd(context);
            mInterstitial_video.setAdUnitId(context.getResources().getString(R.string.interstitial_ad_unit_id));
            if (!mInterstitial_video.isLoaded()) {
                AdRequest adRequest = new AdRequest.Builder().build();
                mInterstitial_video.loadAd(adRequest);
            }
        }
        return mInterstitial_video;
    }

    public static InterstitialAd loadinterstitialAd(){
        if (!mInterstitial_video.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            mInterstitial_video.loadAd(adRequest);
        }
        return mInterstitial_video;
    }
}
