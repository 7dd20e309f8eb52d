package com.zenraria.bhagavadgita.view.splashScreen;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;

/**
 * Launcher screen: opens the home screen and closes itself, so back does not return here.
 */
public class SplashScreenActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(this, HomeScreenActivity.class));
        finish();
    }
}
