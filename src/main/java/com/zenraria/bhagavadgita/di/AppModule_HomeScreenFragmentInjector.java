/*
 * Ties HomeScreenFragment to its own subcomponent, whose Builder serves as a Fragment injector
 * factory. Unlike the activity subcomponents it carries no @PerActivity scope, and
 * DaggerAppComponent places it as the only entry of its fragment map.
 */
package com.zenraria.bhagavadgita.di;

import android.support.v4.app.Fragment;

import com.zenraria.bhagavadgita.view.home.HomeScreenFragment;

import dagger.android.AndroidInjector;

public abstract class AppModule_HomeScreenFragmentInjector {
    private AppModule_HomeScreenFragmentInjector() {
    }

    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(HomeScreenFragmentSubcomponent.Builder builder);

    public interface HomeScreenFragmentSubcomponent extends AndroidInjector<HomeScreenFragment> {
        abstract class Builder extends AndroidInjector.Builder<HomeScreenFragment>{}
    }
}
