/*
 * Builds and loads AdMob banner and interstitial ads for other activities, which create an
 * instance with new and call its methods with their own context instead of starting it as an
 * activity. nativeAds and rect_adservice_goo each create a fresh AdView of a different size, add
 * it to the given container and pass it to gbBanner_Ads, which sends the request.
 * createInterstitial stores one InterstitialAd in this instance, requests it and shows it as soon
 * as it loads. loadInterstitial and showInterstitial work on that stored ad, so createInterstitial
 * must run first.
 */
package com.midetix.adharcardloan;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class FB_AdService extends AppCompatActivity {

    /**
     * Static, so the last request built by createInterstitial is shared by all instances; the
     * other methods build their own local requests.
     */
    static AdRequest adRequest;
    private InterstitialAd interstitialAd;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    /**
     * Places a SMART_BANNER AdView, which fits the screen width, using the same banner unit id as
     * rect_adservice_goo.
     */
    public void nativeAds(Context context, RelativeLayout native_banner_ad_container) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.SMART_BANNER);
        mAdView.setAdUnitId(context.getResources().getString(R.string.banner_ads));
        // The view is added before its request is sent, and nothing is removed, so two calls on
        // one container give it two banners.
        native_banner_ad_container.addView(mAdView);
        gbBanner_Ads(mAdView);
    }

    public void rect_adservice_goo(Context context, LinearLayout banner_container) {
        AdView mAdView = new AdView(context);
        mAdView.setAdSize(AdSize.MEDIUM_RECTANGLE);
        mAdView.setAdUnitId(context.getResources().getString(R.string.banner_ads));
        banner_container.addView(mAdView);
        gbBanner_Ads(mAdView);
    }

    /**
     * Sends an empty request; the listener is set after loadAd and only defers to the default
     * onAdLoaded, so load results are not acted on.
     */
    public void gbBanner_Ads(AdView mAdView) {
        AdRequest adRequest1 = new AdRequest.Builder().build();
        mAdView.loadAd(adRequest1);

        mAdView.setAdListener(new AdListener() {

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
            }
        });
    }

    //Create Interstitial
    public void createInterstitial(Activity context) {
        interstitialAd = new InterstitialAd(context);
        interstitialAd.setAdUnitId(context.getResources().getString(R.string.inertitals_ads));

        // The ad was created just above, so this check passes on every call and a request is
        // always sent.
        if(!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }

        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                // Shows the ad as soon as it loads, so each createInterstitial call ends in a
                // full-screen ad whenever a fill arrives.
                showInterstitial();
            }

            @Override
            public void onAdClosed() {
                super.onAdClosed();
            }

            @Override
            public void onAdFailedToLoad(int i) {
                super.onAdFailedToLoad(i);
                // Failures are only logged with a readable reason; no new request is made.
                Log.e(">>>>>", "Google onAdFailedToLoad: " + getErrorReason(i));
            }
        });
    }

    /**
     * Must run after createInterstitial, because it reads interstitialAd without a null check.
     */
    public void loadInterstitial() {
        if(!interstitialAd.isLoading() && !interstitialAd.isLoaded()) {
            AdRequest adRequest = new AdRequest.Builder().build();
            interstitialAd.loadAd(adRequest);
        }
    }

    /**
     * When the ad is not ready this starts a load instead; the onAdLoaded listener then calls back
     * here and shows it.
     */
    public void showInterstitial() {
        if (interstitialAd != null && interstitialAd.isLoaded()) {
            interstitialAd.show();
        } else {
            loadInterstitial();
        }
    }

    /**
     * Maps the four known AdRequest error codes to text; any other code gives the empty string.
     */
    private String getErrorReason(int errorCode) {
        String errorReason = "";
        switch (errorCode) {
            case AdRequest.ERROR_CODE_INTERNAL_ERROR:
                errorReason = "Internal error";
                break;
            case AdRequest.ERROR_CODE_INVALID_REQUEST:
                errorReason = "Invalid request";
                break;
            case AdRequest.ERROR_CODE_NETWORK_ERROR:
                errorReason = "Network Error";
                break;
            case AdRequest.ERROR_CODE_NO_FILL:
                errorReason = "No fill";
                break;
        }
        return errorReason;
    }
}
