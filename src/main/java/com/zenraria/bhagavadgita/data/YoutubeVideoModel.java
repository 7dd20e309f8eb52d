/*
 * Plain holder for one video entry, where isLoaded starts false and id starts at 0.
 */
package com.zenraria.bhagavadgita.data;

public class YoutubeVideoModel {

    public String videoId;
    public String type;
    public String title;
    public String imageUrl;
    public int id;
    public boolean isLoaded;
}
