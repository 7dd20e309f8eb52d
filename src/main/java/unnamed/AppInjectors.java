/*
 * Static setters that put the Activity and Fragment dispatching injectors onto a
 * BhagavadGitaApplication instance. Each one writes a single field and returns nothing.
 */
package unnamed;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.zenraria.bhagavadgita.BhagavadGitaApplication;

import dagger.android.DispatchingAndroidInjector;

public final class AppInjectors {
    public static void injectActivityInjector(BhagavadGitaApplication instance, DispatchingAndroidInjector<Activity> value) {
        instance.activityInjector = value;
    }

    public static void injectFragmentInjector(BhagavadGitaApplication instance, DispatchingAndroidInjector<Fragment> value) {
        instance.fragmentInjector = value;
    }
}
