/*
 * Returns the Application's SharedPreferences in MODE_PRIVATE, so the stored values are readable
 * only by this app.
 */
package com.zenraria.bhagavadgita.di;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

public class SharedPreferencesModule {
    SharedPreferences provideSharedPreferences(Application application) {
        // Every caller reads the same "PrefName" file.
        return application.getSharedPreferences("PrefName", Context.MODE_PRIVATE);
    }
}
