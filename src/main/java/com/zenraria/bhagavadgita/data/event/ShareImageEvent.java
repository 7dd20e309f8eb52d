/*
 * Event that carries the url of an image to share, which is null until set.
 */
package com.zenraria.bhagavadgita.data.event;

public class ShareImageEvent extends Event {

    public String url;
}
