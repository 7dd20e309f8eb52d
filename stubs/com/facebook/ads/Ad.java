/*
 * Stand-in for the Audience Network ad SDK: the type of an ad handed to an AdListener.
 */
package com.facebook.ads;

public interface Ad {
}
