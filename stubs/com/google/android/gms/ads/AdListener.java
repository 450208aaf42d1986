/*
 * Stand-in for Google Mobile Ads (an ad service, not rebuilt): no ad is served, so none of these
 * is ever called.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdOpened() {
    }

    public void onAdClosed() {
    }
}
