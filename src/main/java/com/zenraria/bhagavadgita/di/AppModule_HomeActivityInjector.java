/*
 * Ties HomeScreenActivity to its own scoped subcomponent. bindAndroidInjectorFactory presents the
 * nested Builder as the activity's injector factory, and DaggerAppComponent maps
 * HomeScreenActivity.class to a provider of that builder. The private constructor blocks
 * instantiation.
 */
package com.zenraria.bhagavadgita.di;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_HomeActivityInjector {
    private AppModule_HomeActivityInjector() {
    }

    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(HomeScreenActivitySubcomponent.Builder builder);

    @PerActivity
    public interface HomeScreenActivitySubcomponent extends AndroidInjector<HomeScreenActivity> {
        abstract class Builder extends AndroidInjector.Builder<HomeScreenActivity>{}
    }
}
