/*
 * Stand-in for the ad SDK's InterstitialAd (the real SDK is not served here): it loads as
 * AdRequest.answer says, is loading in between, and show() of a loaded ad counts as shown and
 * closed by the user: onAdClosed follows on the main looper and the ad is used up.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {

    private final Context context;
    private AdListener adListener = new AdListener() {
    };
    private boolean loading;
    private boolean loaded;

    public InterstitialAd(Context context) {
        this.context = context;
    }

    /** Every unit id is served alike by the stand-in. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoading() {
        return loading;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        loading = true;
        AdRequest.answer(context, new AdRequest.Answer() {
            @Override
            public void answered(boolean ok) {
                loading = false;
                loaded = ok;
                AdRequest.tell(adListener, ok);
            }
        });
    }

    public void show() {
        if (!loaded) {
            return;
        }
        loaded = false;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                adListener.onAdClosed();
            }
        });
    }
}
