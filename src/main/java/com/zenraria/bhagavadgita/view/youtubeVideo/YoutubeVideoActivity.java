/*
 * Plays a YouTube video, whose id comes from the "video" intent extra, above a rectangular banner
 * from the Facebook ads library. onCreate binds the views, starts loading the ad, then initializes
 * the player view with an API key. Once the player is ready, it loads and plays the video,
 * possibly in fullscreen. Back presses and the player's fullscreen listener share the isExiting
 * flag, so leaving fullscreen takes one press and leaving the screen takes another.
 */
package com.zenraria.bhagavadgita.view.youtubeVideo;

import android.os.Bundle;
import android.util.Log;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdListener;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.zenraria.bhagavadgita.R;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import dagger.android.AndroidInjection;
import unnamed.PreferenceStore;

public class YoutubeVideoActivity extends YouTubeBaseActivity {
    @BindView(R.id.youtubePlayer)
    YouTubePlayerView youtubePlayer;
    @BindView(R.id.native_ad_container)
    LinearLayout nativeAdContainer;
    /**
     * Created in onCreate through loadNativeAd and destroyed in onDestroy, so it is non-null for
     * the activity's whole life after creation.
     */
    private AdView adView;
    private final String tag = YoutubeVideoActivity.class.getSimpleName();

    /**
     * Stays null until initialization succeeds; onBackPressed treats null as having no player and
     * leaves the screen at once.
     */
    private YouTubePlayer player;

    YouTubePlayer.OnInitializedListener initializedListener;

    public PreferenceStore preferences;

    /**
     * True when the next back press should close the screen; the fullscreen listener sets it to
     * the opposite of the fullscreen state, and onBackPressed sets it after leaving fullscreen.
     */
    private boolean isExiting = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_youtube_player);
        ButterKnife.bind(this);
        loadNativeAd();
        initializedListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {
                player = youTubePlayer;
                youTubePlayer.loadVideo(getIntent().getStringExtra("video"));
                // Only the first video ever played starts in fullscreen
                if (!preferences.getBoolean("FULL_SCREEN")) {
                    preferences.putBoolean("FULL_SCREEN", true);
                    youTubePlayer.setFullscreen(true);
                }
                youTubePlayer.setOnFullscreenListener(this::updateExitFlag);
                youTubePlayer.play();
            }

            private void updateExitFlag(boolean isFullscreen) {
                isExiting = !isFullscreen;
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult youTubeInitializationResult) {

            }
        };
        youtubePlayer.initialize(getString(R.string.youtube_key), initializedListener);
    }

    @Override
    public void onBackPressed() {
        // In fullscreen the listener has set the flag to false, so the first press only leaves
        // fullscreen and sets the flag to true; the second press closes the screen.
        if (isExiting || player == null) {
            super.onBackPressed();
        }
        else {
            player.setFullscreen(false);
            isExiting = true;
        }
    }

    @Override
    protected void onDestroy() {
        // adView is assigned in onCreate, so destroy here releases the ad view created there.
        adView.destroy();
        super.onDestroy();
    }

    private void loadNativeAd() {
        adView = new AdView(this, getString(R.string.BG_RECTANGLE), AdSize.RECTANGLE_HEIGHT_250);
        adView.setAdListener(new AdListener() {

            @Override
            public void onError(Ad ad, AdError adError) {
                Log.e(tag, "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad) {
                Log.d(tag, "Native ad is loaded and ready to be displayed!");
            }

            @Override
            public void onAdClicked(Ad ad) {
                Log.d(tag, "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad) {
                Log.d(tag, "Native ad impression logged!");
            }
        });
        // The ad view is placed in its container before loading starts; the listener callbacks
        // above only write to the log under the class's simple name.
        nativeAdContainer.addView(adView);
        adView.loadAd();
    }
}
