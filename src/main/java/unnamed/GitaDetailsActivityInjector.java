/*
 * Static setters that assign injected dependencies to a GitaDetailsActivity. One writes its
 * PreferenceStore field and the other writes its Activity injector field; each overwrites whatever
 * that field held.
 */
package unnamed;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.gita_details.GitaDetailsActivity;

import dagger.android.DispatchingAndroidInjector;

public final class GitaDetailsActivityInjector {
    public static void injectPreferences(GitaDetailsActivity instance, PreferenceStore value) {
        instance.preferences = value;
    }

    public static void injectActivityInjector(GitaDetailsActivity instance, DispatchingAndroidInjector<Activity> value) {
        instance.androidInjector = value;
    }
}
