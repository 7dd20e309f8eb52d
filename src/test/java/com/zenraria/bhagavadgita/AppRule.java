package com.zenraria.bhagavadgita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.squareup.picasso.OkHttp3Downloader;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.PicassoProvider;
import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;
import com.zenraria.bhagavadgita.view.splashScreen.SplashScreenActivity;

import java.io.IOException;
import java.net.MalformedURLException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.time.Duration;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.function.BooleanSupplier;

import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;
import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

/**
 * The host side of a test: a local server answers, by path, every address the app fetches (its
 * fixed feed addresses, image addresses and the API are routed to it), Picasso's provider is set up
 * as the host would, the app is started from its launcher, and the process-wide EventBus and
 * Picasso are reset between tests.
 */
public class AppRule extends ExternalResource {
    /** Made before the URL handler factory is set, so it keeps the JDK's own http handler. */
    private static final URL LOOPBACK = loopback();

    public final MockWebServer server = new MockWebServer();
    public final Application app = RuntimeEnvironment.getApplication();
    public final SharedPreferences preferences = app.getSharedPreferences("PrefName", 0);
    /** The home screen that startApp opened last. */
    public ActivityController<HomeScreenActivity> home;
    private final Map<String, MockResponse> responses = new ConcurrentHashMap<>();
    private final NetworkInfo network = app.getSystemService(ConnectivityManager.class).getActiveNetworkInfo();

    public void serve(String path, MockResponse response) {
        responses.put(path, response);
    }

    public void serve(String path, String body) {
        serve(path, new MockResponse().setBody(body));
    }

    @Override
    protected void before() throws IOException {
        server.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                MockResponse response = responses.get(request.getPath());
                return response != null ? response : new MockResponse().setResponseCode(404);
            }
        });
        server.start();
        System.setProperty("local.port", String.valueOf(server.getPort()));
        System.setProperty("api.base.url", server.url("/").toString());
        try {
            URL.setURLStreamHandlerFactory(protocol -> protocol.startsWith("http") ? new URLStreamHandler() {
                @Override
                protected URLConnection openConnection(URL url) throws IOException {
                    return new URL(LOOPBACK, "http://127.0.0.1:" + System.getProperty("local.port")
                            + url.getFile()).openConnection();
                }
            } : null);
        } catch (Error alreadySet) {
            // The JVM takes one factory; an earlier test set it, and it reads the port above.
        }
        Robolectric.setupContentProvider(PicassoProvider.class);
        OkHttpClient client = new OkHttpClient.Builder().addInterceptor(chain -> chain.proceed(
                chain.request().newBuilder().url(chain.request().url().newBuilder()
                        .scheme("http").host("127.0.0.1").port(server.getPort()).build()).build()))
                .build();
        Picasso.setSingletonInstance(new Picasso.Builder(app).downloader(new OkHttp3Downloader(client)).build());
    }

    @Override
    protected void after() {
        ReflectionHelpers.setStaticField(Picasso.class, "singleton", null);
        ReflectionHelpers.setStaticField(EventBus.class, "defaultInstance", null);
        try {
            server.shutdown();
        } catch (IOException ignored) {
        }
    }

    public void setOnline(boolean online) {
        shadowOf(app.getSystemService(ConnectivityManager.class)).setActiveNetworkInfo(online ? network : null);
    }

    /** Starts the launcher activity from the manifest and follows it to the home screen. */
    public HomeScreenActivity startApp() {
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        assertEquals(SplashScreenActivity.class.getName(), launch.getComponent().getClassName());
        Robolectric.buildActivity(SplashScreenActivity.class, launch).setup();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(HomeScreenActivity.class.getName(), intent.getComponent().getClassName());
        home = Robolectric.buildActivity(HomeScreenActivity.class, intent).setup();
        idle();
        return home.get();
    }

    /** Builds the activity the app started last, which must be of the given class. */
    public <T extends Activity> T follow(Class<T> type) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T activity = Robolectric.buildActivity(type, intent).setup().get();
        idle();
        return activity;
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void idleSeconds(int seconds) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(seconds));
    }

    /** Waits, running nothing, until another thread has posted work to the main thread. */
    public static void awaitMainPost() throws InterruptedException {
        for (int i = 0; i < 500 && shadowOf(Looper.getMainLooper()).isIdle(); i++) {
            Thread.sleep(20);
        }
        assertFalse("nothing posted in time", shadowOf(Looper.getMainLooper()).isIdle());
    }

    /** The row at the position, scrolled into the laid-out part of the list first. */
    public static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle();
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Polls until the condition holds, failing after ten seconds; each round also moves the
     * looper clock on, which delayed messages of background loopers (Picasso's) wait for.
     */
    public static void await(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 500 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
        assertTrue("condition not met in time", condition.getAsBoolean());
    }

    public static <T extends Fragment> T fragment(AppCompatActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static URL loopback() {
        try {
            return new URL("http://127.0.0.1/");
        } catch (MalformedURLException e) {
            throw new IllegalStateException(e);
        }
    }
}
