/*
 * Static setters that assign a HomeScreenFragment's AccessTokenPresenter, child-fragment injector
 * and PreferenceStore. Each setter writes a different single field, so they can be called in any
 * order.
 */
package unnamed;

import android.support.v4.app.Fragment;

import com.zenraria.bhagavadgita.view.home.HomeScreenFragment;

import dagger.android.DispatchingAndroidInjector;

public final class HomeScreenFragmentInjector {
    public static void injectPresenter(HomeScreenFragment instance, AccessTokenPresenter value) {
        instance.presenter = value;
    }

    public static void injectChildFragmentInjector(HomeScreenFragment instance, DispatchingAndroidInjector<Fragment> value) {
        instance.childFragmentInjector = value;
    }

    public static void injectPreferences(HomeScreenFragment instance, PreferenceStore value) {
        instance.preferences = value;
    }
}
