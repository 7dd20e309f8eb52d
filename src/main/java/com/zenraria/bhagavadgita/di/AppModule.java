/*
 * Lists the graph's bindings as abstract methods: the application served as an Application, plus
 * the four activities and one fragment that can be injected. DaggerAppComponent follows this list
 * by returning the seed application wherever an Application is requested and by keying each listed
 * class to its own subcomponent builder.
 */
package com.zenraria.bhagavadgita.di;

import android.app.Application;

import com.zenraria.bhagavadgita.BhagavadGitaApplication;
import com.zenraria.bhagavadgita.view.gita_details.GitaDetailsActivity;
import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;
import com.zenraria.bhagavadgita.view.home.HomeScreenFragment;
import com.zenraria.bhagavadgita.view.verses_details.VersesDetailsActivity;
import com.zenraria.bhagavadgita.view.youtubeVideo.YoutubeVideoActivity;

abstract class AppModule {

    abstract Application getApplication(BhagavadGitaApplication application);

    @PerActivity
    abstract HomeScreenActivity homeActivityInjector();

    @PerActivity
    abstract YoutubeVideoActivity youtubeVideoActivity();

    @PerActivity
    abstract GitaDetailsActivity geetaDetailsActivityInjector();

    @PerActivity
    abstract VersesDetailsActivity versesDetailsActivityInjector();

    abstract HomeScreenFragment homeScreenFragmentInjector();

}
