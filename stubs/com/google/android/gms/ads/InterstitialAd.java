/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registry): a full-screen ad that, with
 * no ad server, is never loaded, so callers always go straight on.
 */
package com.google.android.gms.ads;

import android.content.Context;

public final class InterstitialAd {

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
    }

    public void loadAd(AdRequest adRequest) {
    }

    /**
     * Always false; the SDK's is true once loaded.
     */
    public boolean isLoaded() {
        return false;
    }

    public void show() {
    }
}
