/*
 * Drives the app's images page under Robolectric against the local mock server that AppRule
 * supplies. Helpers draw small PNGs and serve them under /img/. They also build a feed object
 * whose todaySpecial, morning and night arrays hold those URLs. Each test serves such a feed, or a
 * broken one, at FEED before it opens the page through the bottom navigation. The tests then read
 * the page's RecyclerView, tabs and status views, the shadow application's started activities,
 * toasts and logs, and the folder of shared files. A page counts as loaded once its list has an
 * adapter; the offline and bad-feed cases reach that only after a retry.
 */
package com.zenraria.bhagavadgita.view;

import static com.zenraria.bhagavadgita.AppRule.await;
import static com.zenraria.bhagavadgita.AppRule.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Environment;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.facebook.ads.AdView;
import com.squareup.picasso.Picasso;
import com.zenraria.bhagavadgita.AppRule;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;
import com.zenraria.bhagavadgita.view.home.image.ImageFragment;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * JUnit makes a new instance, and so a new AppRule, for each test method, so each test serves its
 * own feed before it opens the page.
 */
@RunWith(RobolectricTestRunner.class)
public class ImagesTest {
    /** The path of the code's fixed feed address, which the host routes to its local server. */
    private static final String FEED = "/example-owner/BhagavadGita/master/bgImages.json";

    @Rule
    public final AppRule host = new AppRule();

    /**
     * Makes a 4×4 bitmap in one colour, encodes it as PNG into an okio Buffer and serves that body
     * at /img/<name>. It returns the full local URL so a feed can list it; the share test later
     * checks the decoded width of 4.
     */
    private String image(String name) {
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(0xFFE67E22);
        Buffer png = new Buffer();
        // PNG is lossless, so Android ignores the quality of 100 here.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, png.outputStream());
        host.serve("/img/" + name, new MockResponse().setBody(png));
        return host.server.url("/img/" + name).toString();
    }

    /**
     * Each count becomes that many served images; for example, feed(4, 1, 0) lists today0 to
     * today3.png, then morning0.png, then an empty night array.
     */
    private String feed(int today, int morning, int night) throws Exception {
        return new JSONObject().put("todaySpecial", images("today", today))
                .put("morning", images("morning", morning)).put("night", images("night", night)).toString();
    }

    /**
     * Serves prefix0.png up to prefix(count-1).png and returns their URLs in order; a count of 0
     * gives an empty array and serves nothing.
     */
    private JSONArray images(String prefix, int count) {
        List<String> urls = new ArrayList<>();
        for (int i = 0; i < count; i++) {
            urls.add(image(prefix + i + ".png"));
        }
        return new JSONArray(urls);
    }

    /** Starts the app, goes to the images page by the bottom navigation and returns that page. */
    private ImageFragment openImages() {
        HomeScreenActivity home = host.startApp();
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.navigation_images);
        return AppRule.fragment(home, ImageFragment.class);
    }

    /**
     * Throws a NullPointerException once the page has no view, as happens after the home screen is
     * destroyed.
     */
    private static RecyclerView list(ImageFragment page) {
        return page.getView().findViewById(R.id.rvImages);
    }

    private static int visibility(ImageFragment page, int id) {
        return page.getView().findViewById(id).getVisibility();
    }

    /**
     * Returns the same page so that calls can be chained, and the tests treat an adapter's arrival
     * as the page having applied a feed.
     */
    private static ImageFragment loaded(ImageFragment page) throws InterruptedException {
        await(() -> list(page).getAdapter() != null);
        return page;
    }

    @Test
    public void imagesPageShowsEachTabWithAnAdRowAfterEveryThreeImages() throws Exception {
        host.serve(FEED, feed(4, 1, 0));
        ImageFragment page = loaded(openImages());
        RecyclerView list = list(page);

        // Four images plus one ad row: positions 0 to 2 are images, 3 is the ad and 4 is the
        // fourth image.
        assertEquals(5, list.getAdapter().getItemCount());
        ImageView first = row(list, 0).findViewById(R.id.ivImages);
        // Waiting for the first row's bitmap lets the image download finish before the progress
        // bar and the rows are checked.
        await(() -> first.getDrawable() instanceof BitmapDrawable);
        assertEquals(View.GONE, visibility(page, R.id.progressBar));
        // An ad row reuses the image row layout, hiding the picture and showing the ad container.
        assertEquals(View.GONE, row(list, 3).findViewById(R.id.ivImages).getVisibility());
        assertEquals(View.VISIBLE, row(list, 3).findViewById(R.id.native_ad_container).getVisibility());
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.ivShare).getVisibility());

        TabLayout tabs = page.getView().findViewById(R.id.tabs);
        // One morning image is fewer than three, so no ad row is added and the count is 1.
        tabs.getTabAt(1).select();
        assertEquals(1, list.getAdapter().getItemCount());
        // The night array is empty, so the list itself is hidden; going back to the first tab
        // shows it again with the same five rows.
        tabs.getTabAt(2).select();
        assertEquals(View.GONE, list.getVisibility());
        tabs.getTabAt(0).select();
        assertEquals(View.VISIBLE, list.getVisibility());
        assertEquals(5, list.getAdapter().getItemCount());
    }

    @Test
    public void adRowHoldsBannerThatReportsToTheAppAfterStartInitialisedAds() throws Exception {
        // Exactly three images still get an ad row after them, at position 3.
        host.serve(FEED, feed(3, 0, 0));
        RecyclerView list = list(loaded(openImages()));
        View adRow = row(list, 3);

        ViewGroup container = adRow.findViewById(R.id.native_ad_container);
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);
        // The ad stub reports this text only once AudienceNetworkAds.initialize has run, and a
        // different text otherwise. This log therefore shows that ads were initialised before the
        // row's banner loaded.
        assertEquals("Native ad failed to load: No fill: this build serves no ads",
                ShadowLog.getLogsForTag("HomeScreenActivity").get(0).msg);

        // Bound again, as a recycled row is, the row holds one new banner.
        list.getAdapter().onBindViewHolder(list.findViewHolderForAdapterPosition(3), 3);
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void shareIconSavesImageAsPngAndOpensChooserWithIt() throws Exception {
        host.serve(FEED, feed(1, 0, 0));
        RecyclerView list = list(loaded(openImages()));

        row(list, 0).findViewById(R.id.ivShare).performClick();
        // The click starts an image download, so the test waits until an activity start is
        // recorded; peek leaves it for getNextStartedActivity to take.
        await(() -> shadowOf(host.app).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(host.app).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        // The inner send intent must carry the read grant, or the receiving app could not open the
        // content URI.
        assertTrue((share.getFlags() & Intent.FLAG_GRANT_READ_URI_PERMISSION) != 0);
        // Exactly one file in the app's external Pictures folder shows the image was written once,
        // under a share_image_ name followed by digits.
        File[] saved = host.app.getExternalFilesDir(Environment.DIRECTORY_PICTURES).listFiles();
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().matches("share_image_\\d+\\.png"));
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.zenraria.bhagavadgita.fileprovider/shared_images/" + saved[0].getName(), uri.toString());
        // Robolectric does not create manifest providers by itself, so the FileProvider is built
        // here from the provider info found by the URI's authority. Only then can the content
        // resolver open the URI.
        Robolectric.buildContentProvider(FileProvider.class).create(host.app.getPackageManager()
                .resolveContentProvider(uri.getAuthority(), PackageManager.GET_META_DATA));
        // A decoded width of 4 matches the 4×4 bitmap served by image(), so the shared file holds
        // the downloaded picture.
        assertEquals(4, BitmapFactory.decodeStream(host.app.getContentResolver().openInputStream(uri)).getWidth());
    }

    @Test
    public void failedImageDownloadShowsErrorAndNoChooser() throws Exception {
        // Built by hand because feed() would serve every image; /gone.png is never served, so the
        // share download fails.
        host.serve(FEED, new JSONObject().put("todaySpecial", new JSONArray().put(host.server.url("/gone.png")))
                .put("morning", new JSONArray()).put("night", new JSONArray()).toString());
        RecyclerView list = list(loaded(openImages()));

        row(list, 0).findViewById(R.id.ivShare).performClick();
        await(() -> "Something went wrong".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }

    @Test
    public void offlineShowsRetryWhichFetchesOnceOnline() throws Exception {
        host.serve(FEED, feed(2, 0, 0));
        // Going offline before the page opens makes it show the no-connection views instead of a
        // loaded list.
        host.setOnline(false);
        ImageFragment page = openImages();

        assertEquals(View.VISIBLE, visibility(page, R.id.ivNoInternetImage));
        assertEquals(View.VISIBLE, visibility(page, R.id.tvNoInternetText));
        assertEquals(View.VISIBLE, visibility(page, R.id.btRetry));
        assertEquals(View.GONE, visibility(page, R.id.progressBar));
        assertNull(list(page).getAdapter());

        host.setOnline(true);
        page.getView().findViewById(R.id.btRetry).performClick();
        // Two images stay below three, so there is no ad row and two rows in all.
        assertEquals(2, list(loaded(page)).getAdapter().getItemCount());
        assertEquals(View.GONE, visibility(page, R.id.btRetry));
    }

    @Test
    public void badFeedHidesProgressAndShowsRetryAndKeepsEarlierLists() throws Exception {
        host.serve(FEED, "not json");
        ImageFragment page = openImages();
        // A hidden progress bar is the only sign here that the broken feed was handled, since no
        // adapter appears to wait for.
        await(() -> visibility(page, R.id.progressBar) == View.GONE);
        assertNull(list(page).getAdapter());
        assertEquals(View.VISIBLE, visibility(page, R.id.btRetry));

        host.serve(FEED, feed(1, 2, 0));
        page.getView().findViewById(R.id.btRetry).performClick();
        loaded(page);
        // This feed lacks the night key, which is what the remaining steps exercise.
        host.serve("/missing-night.json", new JSONObject().put("todaySpecial", new JSONArray())
                .put("morning", new JSONArray()).toString());
        // Shown by hand so that the next check proves the incomplete feed hides it again.
        page.getView().findViewById(R.id.progressBar).setVisibility(View.VISIBLE);
        page.downloadImageList(host.server.url("/missing-night.json").toString());

        assertEquals(View.GONE, visibility(page, R.id.progressBar));
        ((TabLayout) page.getView().findViewById(R.id.tabs)).getTabAt(1).select();
        // The morning tab still has the two images from the earlier feed, so the incomplete feed
        // did not replace the lists.
        assertEquals(2, list(page).getAdapter().getItemCount());
    }

    @Test
    public void feedOrShareArrivingAfterTheHomeScreenClosedIsDropped() throws Exception {
        // The one-second body delay keeps the feed response pending while the home screen is torn
        // down.
        host.serve(FEED, new MockResponse().setBody(feed(1, 0, 0)).setBodyDelay(1, TimeUnit.SECONDS));
        // Opening offline keeps the page from loading at start, so the retry click below is what
        // requests the delayed feed.
        host.setOnline(false);
        ImageFragment page = openImages();
        host.setOnline(true);
        page.getView().findViewById(R.id.btRetry).performClick();
        AppRule.idle();
        AppRule.awaitMainPost();
        // The activity controller takes the home screen through pause, stop and destroy;
        // afterwards the page has no view.
        host.home.pause().stop().destroy();
        AppRule.idle();
        assertNull(page.getView());

        host.serve(FEED, feed(1, 0, 0));
        RecyclerView list = list(loaded(openImages()));
        ImageView image = row(list, 0).findViewById(R.id.ivImages);
        await(() -> image.getDrawable() instanceof BitmapDrawable);
        // Removing the first image from Picasso's memory cache makes the share click download it
        // again rather than get it at once.
        Picasso.get().invalidate(host.server.url("/img/today0.png").toString());
        row(list, 0).findViewById(R.id.ivShare).performClick();
        host.home.pause().stop().destroy();
        // Picasso keeps pending target requests in a private map; waiting until it is empty shows
        // the share load has ended before the test checks that no chooser was started.
        Map<?, ?> pendingTargets = ReflectionHelpers.getField(Picasso.get(), "targetToAction");
        await(pendingTargets::isEmpty);
        assertNull(shadowOf(host.app).getNextStartedActivity());
    }
}
