/*
 * Binds ImageFragment's six views by id, routes retry-button clicks to its onClick, and undoes all
 * of it in unbind. The constructor throws if an id is missing or has the wrong class. unbind nulls
 * the fields and detaches the click listener, and a second call throws.
 */
package com.zenraria.bhagavadgita.view.home.image;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class ImageFragment_ViewBinding implements Unbinder {
  private ImageFragment target;

  /**
   * Kept so unbind can remove the click listener after target.btRetry has been nulled.
   */
  private View retryButtonView;

  @UiThread
  public ImageFragment_ViewBinding(final ImageFragment target, View source) {
    this.target = target;

    View view;
    target.tabs = Utils.findRequiredViewAsType(source, R.id.tabs, "field 'tabs'", TabLayout.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    target.ivNoInternetImage = Utils.findRequiredViewAsType(source, R.id.ivNoInternetImage, "field 'ivNoInternetImage'", ImageView.class);
    target.tvNoInternetText = Utils.findRequiredViewAsType(source, R.id.tvNoInternetText, "field 'tvNoInternetText'", TextView.class);
    // Looked up once as a plain View so one reference serves both the field cast and the listener.
    view = Utils.findRequiredView(source, R.id.btRetry, "field 'btRetry' and method 'onClick'");
    target.btRetry = Utils.castView(view, R.id.btRetry, "field 'btRetry'", Button.class);
    retryButtonView = view;
    // Clicks pass through DebouncingOnClickListener before reaching target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rvImages = Utils.findRequiredViewAsType(source, R.id.rvImages, "field 'rvImages'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageFragment target = this.target;
    // A repeated unbind fails here because target was nulled by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabs = null;
    target.progressBar = null;
    target.ivNoInternetImage = null;
    target.tvNoInternetText = null;
    target.btRetry = null;
    target.rvImages = null;

    // Removing the listener drops the button's reference to the anonymous class, which holds the
    // fragment.
    retryButtonView.setOnClickListener(null);
    retryButtonView = null;
  }
}
