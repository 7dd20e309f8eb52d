/*
 * Ties VersesDetailsActivity to its own scoped subcomponent. bindAndroidInjectorFactory exposes
 * the nested Builder as the activity's AndroidInjector.Factory, and DaggerAppComponent registers a
 * provider of that builder under VersesDetailsActivity.class. The private constructor blocks
 * instantiation.
 */
package com.zenraria.bhagavadgita.di;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.verses_details.VersesDetailsActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_VersesDetailsActivityInjector {
    private AppModule_VersesDetailsActivityInjector() {
    }

    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(VersesDetailsActivitySubcomponent.Builder builder);

    @PerActivity
    public interface VersesDetailsActivitySubcomponent extends AndroidInjector<VersesDetailsActivity> {
        abstract class Builder extends AndroidInjector.Builder<VersesDetailsActivity>{}
    }
}
