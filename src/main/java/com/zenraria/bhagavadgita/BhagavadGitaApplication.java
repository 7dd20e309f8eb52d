package com.zenraria.bhagavadgita;

import android.app.Activity;
import android.app.Application;
import android.support.v4.app.Fragment;

import com.facebook.ads.AudienceNetworkAds;
import com.zenraria.bhagavadgita.di.DaggerAppComponent;

import unnamed.AndroidInjector;
import unnamed.DispatchingInjector;
import unnamed.HasActivityInjector;
import unnamed.HasFragmentInjector;

/**
 * Application subclass that hands out the activity and fragment injectors once onCreate has filled
 * them in.
 */
public class BhagavadGitaApplication extends Application implements HasActivityInjector, HasFragmentInjector {

    /**
     * Null until onCreate runs inject, so no activity may ask for it before the Application is
     * created.
     */
    public DispatchingInjector<Activity> activityInjector;
    public DispatchingInjector<Fragment> fragmentInjector;

    /**
     * Injection runs right after super.onCreate, so both injectors are set before the ad SDK
     * starts.
     */
    @Override
    public void onCreate() {
        super.onCreate();
        DaggerAppComponent.builder().create(this).inject(this);
        AudienceNetworkAds.initialize(this);
    }

    @Override
    public AndroidInjector<Activity> getActivityInjector() {
        return activityInjector;
    }

    @Override
    public AndroidInjector<Fragment> getFragmentInjector() {
        return fragmentInjector;
    }
}
