// Stand-in for Facebook Audience Network's interstitial. No ad server exists here: a load answers on
// the main thread, as loaded with a connected network and as a network error otherwise; show() logs.
package com.facebook.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

public class InterstitialAd implements Ad {
    private final Context context;
    private final String placementId;
    private InterstitialAdListener listener;

    public InterstitialAd(Context context, String placementId) {
        this.context = context;
        this.placementId = placementId;
    }

    public void setAdListener(InterstitialAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        NetworkInfo info = ((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        final boolean online = info != null && info.isConnected();
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (listener == null) return;
                if (online) listener.onAdLoaded(InterstitialAd.this);
                else listener.onError(InterstitialAd.this, AdError.NETWORK_ERROR);
            }
        });
    }

    public void show() {
        Log.i("AudienceNetwork", "interstitial shown: " + placementId);
    }

    public void destroy() {
        listener = null;
        Log.i("AudienceNetwork", "interstitial destroyed: " + placementId);
    }
}
