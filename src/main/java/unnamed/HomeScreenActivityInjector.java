/*
 * Static setters that assign injected dependencies to a HomeScreenActivity. One writes its
 * PreferenceStore field and the other writes its Activity injector field; each overwrites whatever
 * that field held.
 */
package unnamed;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;

import dagger.android.DispatchingAndroidInjector;

public final class HomeScreenActivityInjector {
    public static void injectPreferences(HomeScreenActivity instance, PreferenceStore value) {
        instance.preferences = value;
    }

    public static void injectActivityInjector(HomeScreenActivity instance, DispatchingAndroidInjector<Activity> value) {
        instance.androidInjector = value;
    }
}
