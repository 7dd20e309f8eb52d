/*
 * Binds HomeScreenFragment's progress bar, retry button, chapter list and error animation by id,
 * and routes retry taps to onClickAction. The retry view is kept in its own field so that unbind
 * can remove the click listener after nulling the fragment's fields. Each binding can be unbound
 * only once.
 */
package com.zenraria.bhagavadgita.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;

import com.airbnb.lottie.LottieAnimationView;
import com.zenraria.bhagavadgita.R;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class HomeScreenFragment_ViewBinding implements Unbinder {
  private HomeScreenFragment target;

  /**
   * Kept apart from target.btRetry because unbind nulls that field before removing the listener.
   */
  private View retryView;

  @UiThread
  public HomeScreenFragment_ViewBinding(final HomeScreenFragment target, View source) {
    this.target = target;

    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'progressBar'", ProgressBar.class);
    View view;
    // The button is found once as a plain View and then cast, so the field and the listener share
    // one instance.
    view = Utils.findRequiredView(source, R.id.btRetry, "field 'btRetry' and method 'onClickAction'");
    target.btRetry = Utils.castView(view, R.id.btRetry, "field 'btRetry'", AppCompatButton.class);
    retryView = view;
    // Clicks pass through DebouncingOnClickListener before reaching onClickAction.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // The listener holds the fragment until unbind removes it.
        target.onClickAction(clicked);
      }
    });
    target.rvGitaChapters = Utils.findRequiredViewAsType(source, R.id.rvGitaChapters, "field 'rvGitaChapters'", RecyclerView.class);
    target.errorView = Utils.findRequiredViewAsType(source, R.id.errorView, "field 'errorView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.btRetry = null;
    target.rvGitaChapters = null;
    target.errorView = null;

    retryView.setOnClickListener(null);
    retryView = null;
  }
}
