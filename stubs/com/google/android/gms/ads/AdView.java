/*
 * Stand-in for the Google Mobile Ads SDK (not served by the registry): a banner view usable in
 * layouts. There is no ad server, so it loads nothing and shows no ad.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class AdView extends View {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Does nothing here; the SDK's AdView requests and shows an ad.
     */
    public void loadAd(AdRequest adRequest) {
    }
}
