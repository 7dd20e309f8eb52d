/*
 * Stand-in for the Audience Network ad SDK: a banner view. It fetches nothing, so every load
 * reports an error to its listener and the view stays empty.
 */
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View implements Ad {
    private AdListener adListener;

    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd() {
        if (adListener != null) {
            adListener.onError(this, new AdError(AudienceNetworkAds.initialized
                    ? "No fill: this build serves no ads" : "AudienceNetworkAds is not initialized"));
        }
    }

    public void destroy() {
        adListener = null;
    }
}
