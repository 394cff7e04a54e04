// Stand-in for the Google Mobile Ads SDK's InterstitialAd (ad services are not rebuilt here):
// loadAd makes an ad ready at once; show() puts it up as a plain dialog, and closing that dialog
// uses the ad up and tells the listener onAdClosed.
package com.google.android.gms.ads;

import android.app.Dialog;
import android.content.Context;

public class InterstitialAd {
    private final Context context;
    private String adUnitId;
    private AdListener listener = new AdListener();
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
        this.listener = listener;
    }

    public void loadAd(AdRequest request) {
        loaded = true;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void show() {
        if (!loaded) return;
        loaded = false;
        Dialog ad = new Dialog(context);
        ad.setTitle("Ad: " + adUnitId);
        ad.setOnDismissListener(d -> listener.onAdClosed());
        ad.show();
    }
}
