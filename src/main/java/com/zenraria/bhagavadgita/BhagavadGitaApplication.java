/*
 * Builds the app's injection graph when the process starts, stores the resulting activity and
 * fragment injectors in its two fields for the dependency-injection library to read, and then
 * starts the Audience Network ads SDK.
 */
package com.zenraria.bhagavadgita;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.facebook.ads.AudienceNetworkAds;
import com.zenraria.bhagavadgita.di.DaggerAppComponent;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import dagger.android.support.HasSupportFragmentInjector;

public class BhagavadGitaApplication extends Application implements HasActivityInjector, HasSupportFragmentInjector {

    public DispatchingAndroidInjector<Activity> activityInjector;
    public DispatchingAndroidInjector<Fragment> fragmentInjector;

    @Override
    public void onCreate() {
        super.onCreate();
        // create(this) seeds the component with this application and builds it, and inject(this)
        // fills both injector fields. This must run before any activity or fragment asks for an
        // injector, because the two getters below return null until then.
        DaggerAppComponent.builder().create(this).inject(this);
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> supportFragmentInjector() {
        return fragmentInjector;
    }
}
