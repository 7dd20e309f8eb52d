/*
 * Binds the five views of one verse row to a GitaVersesRecyclerAdapter.MyViewHolder and releases
 * them. The constructor finds each view by id in the row's source view and stores it in the
 * holder. unbind nulls every field and the held holder, and it throws if called again after that.
 */
package com.zenraria.bhagavadgita.view.gita_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;

import butterknife.internal.Utils;

public class GitaVersesRecyclerAdapter$MyViewHolder_ViewBinding implements Unbinder {
  private GitaVersesRecyclerAdapter.MyViewHolder target;

  @UiThread
  public GitaVersesRecyclerAdapter$MyViewHolder_ViewBinding(GitaVersesRecyclerAdapter.MyViewHolder target,
      View source) {
    this.target = target;

    target.tvVerse = Utils.findRequiredViewAsType(source, R.id.tvVerse, "field 'tvVerse'", AppCompatTextView.class);
    // Typed as plain View, so this lookup checks only that the id is present, not the class.
    target.view = Utils.findRequiredView(source, R.id.view, "field 'view'");
    target.tvVerseDes = Utils.findRequiredViewAsType(source, R.id.tvVerseDes, "field 'tvVerseDes'", AppCompatTextView.class);
    target.btOpen = Utils.findRequiredViewAsType(source, R.id.btOpen, "field 'btOpen'", AppCompatButton.class);
    target.ivLock = Utils.findRequiredViewAsType(source, R.id.ivLock, "field 'ivLock'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GitaVersesRecyclerAdapter.MyViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields so that a repeated call stops at the null check above.
    this.target = null;

    target.tvVerse = null;
    target.view = null;
    target.tvVerseDes = null;
    target.btOpen = null;
    target.ivLock = null;
  }
}
