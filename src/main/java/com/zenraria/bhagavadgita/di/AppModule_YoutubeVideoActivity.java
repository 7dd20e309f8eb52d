/*
 * Ties YoutubeVideoActivity to its own scoped subcomponent. bindAndroidInjectorFactory exposes the
 * nested Builder as that activity's injector factory, and DaggerAppComponent keys a provider of
 * the builder under YoutubeVideoActivity.class. The private constructor prevents instances.
 */
package com.zenraria.bhagavadgita.di;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.youtubeVideo.YoutubeVideoActivity;

import dagger.android.AndroidInjector;

public abstract class AppModule_YoutubeVideoActivity {
    private AppModule_YoutubeVideoActivity() {
    }

    abstract AndroidInjector.Factory<? extends Activity> bindAndroidInjectorFactory(YoutubeVideoActivitySubcomponent.Builder builder);

    @PerActivity
    public interface YoutubeVideoActivitySubcomponent extends AndroidInjector<YoutubeVideoActivity> {
        abstract class Builder extends AndroidInjector.Builder<YoutubeVideoActivity>{}
    }
}
