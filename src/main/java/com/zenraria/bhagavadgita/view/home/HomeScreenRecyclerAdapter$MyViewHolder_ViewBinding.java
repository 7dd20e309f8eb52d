/*
 * Wires a list row's views into the holder's fields and later clears them. The constructor looks
 * up each id in the row view and casts it to the field's type, and throws if an id is absent or of
 * the wrong class; unbind nulls the same four fields.
 */
package com.zenraria.bhagavadgita.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.app.adprogressbarlib.AdCircleProgress;
import com.zenraria.bhagavadgita.R;

import butterknife.internal.Utils;

public class HomeScreenRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private HomeScreenRecyclerAdapter.MyViewHolder target;

  @UiThread
  public HomeScreenRecyclerAdapter$MyViewHolder_ViewBinding(HomeScreenRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    // The quoted field name is only used in the error message raised when the view is missing.
    target.tvChapterName = Utils.findRequiredViewAsType(source, R.id.tvChapterName, "field 'tvChapterName'", AppCompatTextView.class);
    target.tvChapterNameMeaning = Utils.findRequiredViewAsType(source, R.id.tvChapterNameMeaning, "field 'tvChapterNameMeaning'", AppCompatTextView.class);
    target.pgb_progress = Utils.findRequiredViewAsType(source, R.id.pgb_progress, "field 'pgb_progress'", AdCircleProgress.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeScreenRecyclerAdapter.MyViewHolder target = this.target;
    // A second unbind fails fast here, because the first call has already nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvChapterName = null;
    target.tvChapterNameMeaning = null;
    target.pgb_progress = null;
    target.ivLock = null;
  }
}
