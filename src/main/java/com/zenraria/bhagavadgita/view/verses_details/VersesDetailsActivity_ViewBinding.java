/*
 * Connects each view field of VersesDetailsActivity to its view in the inflated layout, and later
 * clears them. The constructor looks up every id in the given root view and assigns the result to
 * the matching field. ButterKnife's findRequiredViewAsType throws if an id is missing or the view
 * has another type, so the layout must contain all ten views. unbind drops the reference to the
 * activity first and then nulls each field.
 */
package com.zenraria.bhagavadgita.view.verses_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;

import butterknife.internal.Utils;

public class VersesDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Becomes null after unbind, which is how a second unbind call is detected.
   */
  private VersesDetailsActivity target;

  @UiThread
  public VersesDetailsActivity_ViewBinding(VersesDetailsActivity target, View source) {
    this.target = target;

    // The quoted string names the field in the error raised when the lookup fails.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
    target.tvSlogam = Utils.findRequiredViewAsType(source, R.id.tvSlogam, "field 'tvSlogam'", AppCompatTextView.class);
    target.tvTransliteration = Utils.findRequiredViewAsType(source, R.id.tvTransliteration, "field 'tvTransliteration'", AppCompatTextView.class);
    target.tvTransliterationDes = Utils.findRequiredViewAsType(source, R.id.tvTransliterationDes, "field 'tvTransliterationDes'", AppCompatTextView.class);
    target.tvWordMeanings = Utils.findRequiredViewAsType(source, R.id.tvWordMeanings, "field 'tvWordMeanings'", AppCompatTextView.class);
    target.tvWordMeaningsDes = Utils.findRequiredViewAsType(source, R.id.tvWordMeaningsDes, "field 'tvWordMeaningsDes'", AppCompatTextView.class);
    target.tvTranslation = Utils.findRequiredViewAsType(source, R.id.tvTranslation, "field 'tvTranslation'", AppCompatTextView.class);
    target.tvTranslationDes = Utils.findRequiredViewAsType(source, R.id.tvTranslationDes, "field 'tvTranslationDes'", AppCompatTextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    VersesDetailsActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    this.target = null;

    target.toolbar = null;
    target.appBar = null;
    target.tvTitle = null;
    target.tvSlogam = null;
    target.tvTransliteration = null;
    target.tvTransliterationDes = null;
    target.tvWordMeanings = null;
    target.tvWordMeaningsDes = null;
    target.tvTranslation = null;
    target.tvTranslationDes = null;
  }
}
