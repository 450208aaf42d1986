/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): loading reports
 * onError at once and nothing is ever shown.
 */
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd implements Ad {
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        if (listener != null) {
            // onError fires inside loadAd itself; the SDK calls back later.
            listener.onError(this, new AdError());
        }
    }

    public boolean show() {
        return false;
    }

    public void destroy() {
        listener = null;
    }
}
