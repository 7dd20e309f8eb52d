package com.zenraria.bhagavadgita.di;

import android.app.Application;
import android.content.SharedPreferences;

public class SharedPreferencesModule {
    SharedPreferences provideSharedPreferences(Application application) {
        // Mode 0 is MODE_PRIVATE. Every caller reads the same "PrefName" file.
        return application.getSharedPreferences("PrefName", 0);
    }
}
