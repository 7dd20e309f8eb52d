/*
 * Binds VideoFragment's view fields to the views found by id in its root view, and forwards clicks
 * on the retry button to the fragment's onClick. The constructor runs from ButterKnife.bind in
 * onCreateView. unbind runs from onDestroyView, nulls each bound field and detaches the listener,
 * so calling it a second time throws.
 */
package com.zenraria.bhagavadgita.view.home.video;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;

import butterknife.internal.Utils;
import butterknife.internal.DebouncingOnClickListener;

public class VideoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private VideoFragment target;
  /**
   * Kept so that unbind can remove the click listener from the same view.
   */
  private View retryView;

  @UiThread
  public VideoFragment_ViewBinding(VideoFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the string names the
    // field in that error.
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.rvYoutube = Utils.findRequiredViewAsType(source, R.id.rvYoutube, "field 'rvYoutube'", RecyclerView.class);
    target.ivNoInternetImage = Utils.findRequiredViewAsType(source, R.id.ivNoInternetImage, "field 'ivNoInternetImage'", ImageView.class);
    target.tvNoInternetText = Utils.findRequiredViewAsType(source, R.id.tvNoInternetText, "field 'tvNoInternetText'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btRetry, "field 'btRetry' and method 'onClick'");
    target.btRetry = Utils.castView(view, R.id.btRetry, "field 'btRetry'", Button.class);
    retryView = view;
    // The debouncing listener ignores further clicks until a posted reset has run, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoFragment target = this.target;
    if (target == null) {
        throw new IllegalStateException("Bindings already cleared.");
    }
    // Clearing the target before the fields makes any later unbind hit the check above.
    this.target = null;

    target.progressBar = null;
    target.rvYoutube = null;
    target.ivNoInternetImage = null;
    target.tvNoInternetText = null;
    target.btRetry = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
