/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registry): the callbacks an ad reports
 * to. With no ad server none of them is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdOpened() {
    }

    public void onAdLeftApplication() {
    }
}
