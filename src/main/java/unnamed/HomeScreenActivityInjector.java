package unnamed;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;

public final class HomeScreenActivityInjector {
    /**
     * Assigns fields directly, so the activity's fields must stay public.
     */
    public static void injectPreferences(HomeScreenActivity instance, PreferenceStore value) {
        instance.preferences = value;
    }

    public static void injectActivityInjector(HomeScreenActivity instance, ce<Activity> value) {
        instance.androidInjector = value;
    }
}
