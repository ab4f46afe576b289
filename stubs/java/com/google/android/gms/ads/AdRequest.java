/*
 * Stand-in for the ad SDK's AdRequest (the real SDK is not served here). It also gives the
 * stand-in ad service's answer to a load: on the main looper, after loadAd has returned (so the
 * caller has set its listener), the ad loads when the device has a connected network and fails
 * with ERROR_CODE_NETWORK_ERROR when it has none.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Handler;
import android.os.Looper;

public final class AdRequest {

    public static final int ERROR_CODE_INTERNAL_ERROR = 0;
    public static final int ERROR_CODE_INVALID_REQUEST = 1;
    public static final int ERROR_CODE_NETWORK_ERROR = 2;
    public static final int ERROR_CODE_NO_FILL = 3;

    private AdRequest() {
    }

    public static final class Builder {
        public AdRequest build() {
            return new AdRequest();
        }
    }

    static void tell(AdListener adListener, boolean loaded) {
        if (loaded) {
            adListener.onAdLoaded();
        } else {
            adListener.onAdFailedToLoad(ERROR_CODE_NETWORK_ERROR);
        }
    }

    interface Answer {
        void answered(boolean loaded);
    }

    static void answer(final Context context, final Answer answer) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo netInfo = cm.getActiveNetworkInfo();
                answer.answered(netInfo != null && netInfo.isConnected());
            }
        });
    }
}
