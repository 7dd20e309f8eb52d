/*
 * Stand-in for the Audience Network ad SDK (com.facebook.ads), which is not built into this
 * project: it makes no network call and never serves an ad.
 */
package com.facebook.ads;

import android.content.Context;

public final class AudienceNetworkAds {
    static boolean initialized;

    private AudienceNetworkAds() {
    }

    public static void initialize(Context context) {
        initialized = true;
    }
}
