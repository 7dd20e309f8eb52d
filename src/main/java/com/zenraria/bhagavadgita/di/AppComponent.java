/*
 * Root injector for the application. DaggerAppComponent implements it, and calling create(app) on
 * its Builder seeds the application first and then builds the component.
 */
package com.zenraria.bhagavadgita.di;

import com.zenraria.bhagavadgita.BhagavadGitaApplication;

import dagger.android.AndroidInjector;

public interface AppComponent extends AndroidInjector<BhagavadGitaApplication> {

    abstract class Builder extends AndroidInjector.Builder<BhagavadGitaApplication> {
    }
}
