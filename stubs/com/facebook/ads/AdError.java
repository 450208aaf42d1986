/*
 * Stand-in for the Facebook Audience Network SDK (an ad service, not rebuilt): the error that
 * InterstitialAd reports, since no ad is ever served.
 */
package com.facebook.ads;

public class AdError {
    /**
     * Unlike the SDK's AdError, this one has no error code or message.
     */
    AdError() {
    }
}
