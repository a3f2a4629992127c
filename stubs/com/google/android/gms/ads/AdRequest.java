/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registry): a plain ad request that
 * carries nothing, since there is no ad server here.
 */
package com.google.android.gms.ads;

public final class AdRequest {

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }
}
