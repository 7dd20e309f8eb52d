/*
 * Static setters that assign injected dependencies to a VersesDetailsActivity. One writes its
 * PreferenceStore field and the other writes its Activity injector field; each overwrites whatever
 * that field held.
 */
package unnamed;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.verses_details.VersesDetailsActivity;

import dagger.android.DispatchingAndroidInjector;

public final class VersesDetailsActivityInjector {
    public static void injectPreferences(VersesDetailsActivity instance, PreferenceStore value) {
        instance.preferences = value;
    }

    public static void injectActivityInjector(VersesDetailsActivity instance, DispatchingAndroidInjector<Activity> value) {
        instance.androidInjector = value;
    }
}
