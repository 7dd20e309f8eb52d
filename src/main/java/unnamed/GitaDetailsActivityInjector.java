package unnamed;

import android.app.Activity;

import com.zenraria.bhagavadgita.view.gita_details.GitaDetailsActivity;

public final class GitaDetailsActivityInjector {
    /**
     * Assigns fields directly, so the activity's fields must stay public.
     */
    public static void injectPreferences(GitaDetailsActivity instance, PreferenceStore value) {
        instance.preferences = value;
    }

    public static void injectActivityInjector(GitaDetailsActivity instance, ce<Activity> value) {
        instance.androidInjector = value;
    }
}
