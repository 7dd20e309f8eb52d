/*
 * Assigns YoutubeVideoActivity's player view and ad container from the inflated layout and clears
 * both fields on unbind. Through ButterKnife, the lookup throws if either id is missing or the
 * view has the wrong type.
 */
package com.zenraria.bhagavadgita.view.youtubeVideo;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;
import com.google.android.youtube.player.YouTubePlayerView;

import butterknife.internal.Utils;

public class YoutubeVideoActivity_ViewBinding implements Unbinder {
  private YoutubeVideoActivity target;

  @UiThread
  public YoutubeVideoActivity_ViewBinding(YoutubeVideoActivity target, View source) {
    this.target = target;

    target.youtubePlayer = Utils.findRequiredViewAsType(source, R.id.youtubePlayer, "field 'youtubePlayer'", YouTubePlayerView.class);
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    YoutubeVideoActivity target = this.target;
    // Clearing target first makes any later unbind call throw here instead of clearing the fields
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.youtubePlayer = null;
    target.nativeAdContainer = null;
  }
}
