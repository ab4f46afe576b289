/*
 * Stand-in for the ad SDK's banner AdView (the real SDK is not served here): a plain coloured box
 * of its AdSize that loads as AdRequest.answer says and tells its listener.
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.view.View;

public class AdView extends View {

    private AdSize adSize;
    private AdListener adListener = new AdListener() {
    };

    public AdView(Context context) {
        super(context);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdSize(AdSize adSize) {
        this.adSize = adSize;
        float density = getResources().getDisplayMetrics().density;
        setMinimumHeight((int) (adSize.height * density));
        if (adSize.width > 0) {
            setMinimumWidth((int) (adSize.width * density));
        }
    }

    public AdSize getAdSize() {
        return adSize;
    }

    /** Every unit id is served alike by the stand-in. */
    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        AdRequest.answer(getContext(), new AdRequest.Answer() {
            @Override
            public void answered(boolean loaded) {
                AdRequest.tell(adListener, loaded);
            }
        });
    }
}
