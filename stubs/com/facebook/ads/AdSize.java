/*
 * Stand-in for the Audience Network ad SDK: the size of a banner.
 */
package com.facebook.ads;

public final class AdSize {
    public static final AdSize RECTANGLE_HEIGHT_250 = new AdSize();

    private AdSize() {
    }
}
