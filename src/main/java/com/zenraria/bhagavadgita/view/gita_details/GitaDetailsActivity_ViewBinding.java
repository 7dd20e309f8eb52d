/*
 * Connects the views of a GitaDetailsActivity layout to the activity's fields and later clears
 * them. The constructor looks up the toolbar, app bar, scroll view, three text views and the verse
 * list by id and type in the source view. unbind nulls those fields and the stored activity, so it
 * must follow the constructor and can succeed only once.
 */
package com.zenraria.bhagavadgita.view.gita_details;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;

import butterknife.internal.Utils;

public class GitaDetailsActivity_ViewBinding implements Unbinder {
    /**
     * Non-null only between construction and unbind. A null value here marks the binding as
     * cleared.
     */
    private GitaDetailsActivity target;

    @UiThread
    public GitaDetailsActivity_ViewBinding(GitaDetailsActivity target, View source) {
        this.target = target;

        // Each lookup throws IllegalStateException, naming the quoted field, when source lacks the
        // id or the view has another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.appBar = Utils.findRequiredViewAsType(source, R.id.appBar, "field 'appBar'", AppBarLayout.class);
        target.scrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'scrollView'", NestedScrollView.class);
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tvTitle, "field 'tvTitle'", AppCompatTextView.class);
        target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tvSubTitle, "field 'tvSubTitle'", AppCompatTextView.class);
        target.tvDes = Utils.findRequiredViewAsType(source, R.id.tvDes, "field 'tvDes'", AppCompatTextView.class);
        target.rvVerses = Utils.findRequiredViewAsType(source, R.id.rvVerses, "field 'rvVerses'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        GitaDetailsActivity target = this.target;
        // The first call clears the field, so any further call fails here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.appBar = null;
        target.scrollView = null;
        target.tvTitle = null;
        target.tvSubTitle = null;
        target.tvDes = null;
        target.rvVerses = null;
    }
}
