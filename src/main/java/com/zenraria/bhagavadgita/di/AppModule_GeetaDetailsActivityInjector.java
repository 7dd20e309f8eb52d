/*
 * Ties GitaDetailsActivity to its own subcomponent. bindAndroidInjectorFactory offers the
 * subcomponent's Builder as that activity's AndroidInjector.Factory, and DaggerAppComponent keys
 * the builder under GitaDetailsActivity.class. The private constructor keeps the class from being
 * instantiated.
 */
package com.zenraria.bhagavadgita.di;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.gita_details.GitaDetailsActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_GeetaDetailsActivityInjector {
    private AppModule_GeetaDetailsActivityInjector() {
    }

    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(GitaDetailsActivitySubcomponent.Builder builder);

    @PerActivity
    public interface GitaDetailsActivitySubcomponent extends AndroidInjector<GitaDetailsActivity> {
        abstract class Builder extends AndroidInjector.Builder<GitaDetailsActivity>{}
    }
}
