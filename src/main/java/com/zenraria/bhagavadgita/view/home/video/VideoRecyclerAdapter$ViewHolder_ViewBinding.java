/*
 * Finds the ad container, thumbnail image and video layout inside one item view and assigns them
 * to a VideoRecyclerAdapter.ViewHolder; unbind clears them and throws if it is called twice. The
 * constructor runs from ButterKnife.bind in the holder's constructor.
 */
package com.zenraria.bhagavadgita.view.home.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.constraint.ConstraintLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;

import butterknife.internal.Utils;

public class VideoRecyclerAdapter$ViewHolder_ViewBinding implements Unbinder {
  private VideoRecyclerAdapter.ViewHolder target;

  @UiThread
  public VideoRecyclerAdapter$ViewHolder_ViewBinding(VideoRecyclerAdapter.ViewHolder target,
      View source) {
    this.target = target;

    // Each lookup throws if the item layout lacks the id or the view found has another type.
    target.nativeAdContainer = Utils.findRequiredViewAsType(source, R.id.native_ad_container, "field 'nativeAdContainer'", LinearLayout.class);
    target.imageViewItem = Utils.findRequiredViewAsType(source, R.id.imageViewItem, "field 'imageViewItem'", ImageView.class);
    target.clYoutube = Utils.findRequiredViewAsType(source, R.id.clYoutube, "field 'clYoutube'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoRecyclerAdapter.ViewHolder target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target first makes any later unbind fail the check above.
    this.target = null;

    target.nativeAdContainer = null;
    target.imageViewItem = null;
    target.clYoutube = null;
  }
}
