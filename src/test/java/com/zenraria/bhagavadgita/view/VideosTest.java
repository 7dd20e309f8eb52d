/*
 * Drives the app's videos page and its player screen under Robolectric against AppRule's local
 * mock server. serveVideos serves a feed whose data array holds ids v0, v1 and so on, plus a small
 * JPEG thumbnail for each at /vi/<id>/0.jpg. The page is opened through the bottom navigation, and
 * list() waits for its adapter. The player tests use the stub YouTubePlayerView, whose public
 * Player fields record the loaded video, playback and fullscreen. They also read the FULL_SCREEN
 * preference, which decides whether a play starts in fullscreen. Other tests cover offline retry,
 * a feed without data and a feed that arrives after the page was left.
 */
package com.zenraria.bhagavadgita.view;

import static com.zenraria.bhagavadgita.AppRule.await;
import static com.zenraria.bhagavadgita.AppRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.support.design.widget.BottomNavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdView;
import com.google.android.youtube.player.YouTubePlayerView;
import com.zenraria.bhagavadgita.AppRule;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;
import com.zenraria.bhagavadgita.view.home.video.VideoFragment;
import com.zenraria.bhagavadgita.view.youtubeVideo.YoutubeVideoActivity;

import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okio.Buffer;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class VideosTest {
    /** The path of the code's fixed feed address, which the host routes to its local server. */
    private static final String FEED = "/BhagavadGita/master/bgData.json";

    @Rule
    public final AppRule host = new AppRule();

    /**
     * Returns the feed text so that a test can serve it again with a delay; a count of 0 gives an
     * empty data array.
     */
    private String serveVideos(int count) throws Exception {
        JSONArray data = new JSONArray();
        for (int i = 0; i < count; i++) {
            data.put(new JSONObject().put("id", "v" + i));
            // Serves one 4×3 JPEG per video, at quality 90, so that each row's thumbnail can load.
            Bitmap thumbnail = Bitmap.createBitmap(4, 3, Bitmap.Config.ARGB_8888);
            Buffer jpeg = new Buffer();
            thumbnail.compress(Bitmap.CompressFormat.JPEG, 90, jpeg.outputStream());
            host.serve("/vi/v" + i + "/0.jpg", new MockResponse().setBody(jpeg));
        }
        String feed = new JSONObject().put("data", data).toString();
        host.serve(FEED, feed);
        return feed;
    }

    /** Starts the app, goes to the videos page by the bottom navigation and returns that page. */
    private VideoFragment openVideos() {
        HomeScreenActivity home = host.startApp();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_videos);
        AppRule.idle();
        return AppRule.fragment(home, VideoFragment.class);
    }

    /**
     * Unlike ImagesTest, this helper waits for the adapter itself, so it also waits until a feed
     * has been applied.
     */
    private static RecyclerView list(VideoFragment page) throws InterruptedException {
        RecyclerView list = page.getView().findViewById(R.id.rvYoutube);
        await(() -> list.getAdapter() != null);
        return list;
    }

    /**
     * With four videos the rows are v0, v1, v2, an ad row, then v3, so row 4 plays v3, as the
     * player test checks.
     */
    private YoutubeVideoActivity play(int row) throws Exception {
        serveVideos(4);
        row(list(openVideos()), row).findViewById(R.id.btnYoutube_player).performClick();
        // The default of true means this passes only if false is stored under FULL_SCREEN by the
        // time of the click.
        assertFalse(host.preferences.getBoolean("FULL_SCREEN", true));
        return host.follow(YoutubeVideoActivity.class);
    }

    @Test
    public void videosPageListsVideosWithAnAdRowAfterEveryThree() throws Exception {
        serveVideos(7);
        RecyclerView list = list(openVideos());

        // Seven videos and two ad rows make nine; the rows checked as ads are positions 3 and 6,
        // and row 8 is a video.
        assertEquals(9, list.getAdapter().getItemCount());
        for (int position : new int[] {3, 6}) {
            View adRow = row(list, position);
            // Ad rows hide the video layout and show the ad container in its place.
            assertEquals(View.GONE, adRow.findViewById(R.id.clYoutube).getVisibility());
            ViewGroup container = adRow.findViewById(R.id.native_ad_container);
            assertEquals(View.VISIBLE, container.getVisibility());
            assertTrue(container.getChildAt(0) instanceof AdView);
            // Bound again, as a recycled row is, the row holds one new banner.
            list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(position), position);
            assertEquals(1, container.getChildCount());
        }
        View videoRow = row(list, 8);
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.clYoutube).getVisibility());
        assertEquals(View.VISIBLE, videoRow.findViewById(R.id.btnYoutube_player).getVisibility());
        ImageView thumbnail = videoRow.findViewById(R.id.imageViewItem);
        // The thumbnail from the served JPEG must end up drawn in the last row.
        await(() -> thumbnail.getDrawable() instanceof BitmapDrawable);
    }

    @Test
    public void playButtonOpensPlayerThatGoesFullscreenFirstAndBackLeavesFullscreenThenExits() throws Exception {
        YoutubeVideoActivity player = play(4);
        // The stub player's public fields are read directly to see what the activity asked of it.
        YouTubePlayerView.Player stand = ((YouTubePlayerView) player.findViewById(R.id.youtubePlayer)).player;

        assertEquals("v3", player.getIntent().getStringExtra("video"));
        assertEquals("v3", stand.videoId);
        assertTrue(stand.playing);
        assertTrue(stand.fullscreen);
        // The default of false means this passes only if the first play stored true.
        assertTrue(host.preferences.getBoolean("FULL_SCREEN", false));
        assertTrue(((ViewGroup) player.findViewById(R.id.native_ad_container)).getChildAt(0) instanceof AdView);

        // The first back only leaves fullscreen; the second one finishes the activity.
        player.onBackPressed();
        assertFalse(stand.fullscreen);
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void laterPlayStaysInlineAndExitsOnSecondBack() {
        // A stored true makes this a later play, so the player is not put into fullscreen.
        host.preferences.edit().putBoolean("FULL_SCREEN", true).apply();
        Intent intent = new Intent(host.app, YoutubeVideoActivity.class).putExtra("video", "v1");
        YoutubeVideoActivity player = Robolectric.buildActivity(YoutubeVideoActivity.class, intent).setup().get();
        // The stub's initialize posts its success to the main looper, so queued main tasks must
        // run before the player is checked.
        AppRule.idle();

        assertFalse(((YouTubePlayerView) player.findViewById(R.id.youtubePlayer)).player.fullscreen);
        player.onBackPressed();
        assertFalse(player.isFinishing());
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void backBeforePlayerIsReadyExitsAtOnce() {
        Intent intent = new Intent(host.app, YoutubeVideoActivity.class).putExtra("video", "v1");
        // Only create is run, so the stub's posted initialisation has not happened and no video is
        // loaded when back is pressed.
        YoutubeVideoActivity player = Robolectric.buildActivity(YoutubeVideoActivity.class, intent).create().get();

        assertNull(((YouTubePlayerView) player.findViewById(R.id.youtubePlayer)).player.videoId);
        player.onBackPressed();
        assertTrue(player.isFinishing());
    }

    @Test
    public void offlineShowsRetryWhichFetchesOnceOnline() throws Exception {
        serveVideos(2);
        // Opened offline, the page shows the no-connection views and loads nothing until retry.
        host.setOnline(false);
        VideoFragment page = openVideos();
        View view = page.getView();

        assertEquals(View.VISIBLE, view.findViewById(R.id.ivNoInternetImage).getVisibility());
        assertEquals(View.VISIBLE, view.findViewById(R.id.tvNoInternetText).getVisibility());
        assertEquals(View.GONE, view.findViewById(R.id.progressBar).getVisibility());
        host.setOnline(true);
        view.findViewById(R.id.btRetry).performClick();
        // Two videos stay below three, so there is no ad row.
        assertEquals(2, list(page).getAdapter().getItemCount());
        assertEquals(View.GONE, view.findViewById(R.id.btRetry).getVisibility());
    }

    @Test
    public void feedWithoutDataHidesProgressAndEmptyDataShowsNoRows() throws Exception {
        // Valid JSON without a data key gives no adapter but still hides the progress bar.
        host.serve(FEED, "{\"items\": []}");
        VideoFragment page = openVideos();
        View view = page.getView();
        await(() -> view.findViewById(R.id.progressBar).getVisibility() == View.GONE);
        assertNull(((RecyclerView) view.findViewById(R.id.rvYoutube)).getAdapter());

        host.serve("/empty.json", "{\"data\": []}");
        // An empty data array does set an adapter, with no rows.
        page.downloadVideos(host.server.url("/empty.json").toString());
        assertEquals(0, list(page).getAdapter().getItemCount());
    }

    @Test
    public void feedArrivingAfterThePageWasLeftIsDroppedAndFetchedAgainOnReturn() throws Exception {
        // The same feed text is served again with a one-second body delay, so the response is
        // still pending when the page is left.
        host.serve(FEED, new MockResponse().setBody(serveVideos(4)).setBodyDelay(1, TimeUnit.SECONDS));
        host.setOnline(false);
        VideoFragment page = openVideos();
        host.setOnline(true);
        page.getView().findViewById(R.id.btRetry).performClick();
        BottomNavigationView navigation = host.home.get().findViewById(R.id.navigation);
        // Switching to the chapters tab removes the page's view while the request is pending.
        navigation.setSelectedItemId(R.id.navigation_chapters);
        AppRule.idle();
        assertNull(page.getView());
        AppRule.awaitMainPost();
        AppRule.idle();

        navigation.setSelectedItemId(R.id.navigation_videos);
        // Coming back gives the same fragment a new view, whose list shows four videos and one ad
        // row.
        assertEquals(5, list(page).getAdapter().getItemCount());
    }
}
