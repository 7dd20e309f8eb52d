/*
 * Checks the chapter page's Retry button, which posts a client-credentials form to /token and
 * shows loading until an answer arrives. Success hides both loading and the error view, while
 * failures show the error view with Retry again. An answer arriving while the screen is stopped is
 * dropped. The last test builds the API client through the RepositoryModule factories and reads a
 * chapter list from the local server.
 */
package com.zenraria.bhagavadgita.view;

import static com.zenraria.bhagavadgita.AppRule.await;
import static org.junit.Assert.assertEquals;

import android.view.View;

import com.zenraria.bhagavadgita.AppRule;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.GitaChaptersResponse;
import com.zenraria.bhagavadgita.di.RepositoryModule;
import com.zenraria.bhagavadgita.di.RepositoryModule_ProvidesApiInterfaceFactory;
import com.zenraria.bhagavadgita.di.RepositoryModule_ProvidesHTTPClientFactory;
import com.zenraria.bhagavadgita.di.RepositoryModule_ProvidesRetrofitFactory;
import com.zenraria.bhagavadgita.network.ApiInterface;
import com.zenraria.bhagavadgita.view.home.HomeScreenFragment;

import java.util.List;
import java.util.concurrent.TimeUnit;

import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AccessTokenTest {
    @Rule
    public final AppRule host = new AppRule();

    /**
     * Root view of the chapter fragment from the latest startAndRetry.
     */
    private View home;

    private int visibility(int id) {
        return home.findViewById(id).getVisibility();
    }

    /** Starts the app and presses the chapter page's Retry button. */
    private void startAndRetry() {
        home = AppRule.fragment(host.startApp(), HomeScreenFragment.class).getView();
        home.findViewById(R.id.btRetry).performClick();
    }

    @Test
    public void retryRequestsTokenWithLoadingShownThenHidden() throws Exception {
        host.serve("/token", "{\"access_token\": \"token-1\"}");
        startAndRetry();
        // Loading is checked right after the click, before any answer can have arrived.
        assertEquals(View.VISIBLE, visibility(R.id.progressBar));

        RecordedRequest request = host.server.takeRequest(10, TimeUnit.SECONDS);
        // Requests made during start-up reach the server first, so they are taken and dropped
        // until the token request comes.
        while (!request.getPath().equals("/token")) {
            request = host.server.takeRequest(10, TimeUnit.SECONDS);
        }
        assertEquals("POST", request.getMethod());
        assertEquals("client_id=YOUR_CLIENT_ID&client_secret=YOUR_CLIENT_SECRET&grant_type=client_credentials",
                request.getBody().readUtf8());
        await(() -> visibility(R.id.progressBar) == View.GONE);
        assertEquals(View.GONE, visibility(R.id.errorView));
    }

    private void assertErrorShown() throws InterruptedException {
        await(() -> visibility(R.id.progressBar) == View.GONE);
        assertEquals(View.VISIBLE, visibility(R.id.errorView));
        assertEquals(View.VISIBLE, visibility(R.id.btRetry));
    }

    @Test
    public void serverErrorEmptyAnswerAndRefusedConnectionShowErrorAndRetry() throws Exception {
        // Two failures are tried in turn, a status 500 and an empty 200 answer, each on a freshly
        // started app. Then the server is shut down so the third try meets a refused connection.
        for (MockResponse failure : new MockResponse[] {new MockResponse().setResponseCode(500), new MockResponse()}) {
            host.serve("/token", failure);
            startAndRetry();
            assertErrorShown();
        }
        host.server.shutdown();
        startAndRetry();
        assertErrorShown();
    }

    @Test
    public void leavingTheScreenDropsTheAnswerAndRetryWorksOnReturn() throws Exception {
        host.serve("/token", new MockResponse().setBody("{}").setHeadersDelay(1, TimeUnit.SECONDS));
        startAndRetry();
        host.home.pause().stop();
        // takeRequest waits until the request has reached the server. The sleep outlasts the
        // one-second header delay so the answer has arrived, and idling two seconds runs anything
        // it posted. Loading still shown means the answer was dropped while stopped.
        host.server.takeRequest(10, TimeUnit.SECONDS);
        Thread.sleep(1500);
        AppRule.idleSeconds(2);
        assertEquals(View.VISIBLE, visibility(R.id.progressBar));

        // A new answer is served before the return, so the retry after resume gets a token and
        // clears loading without an error.
        host.serve("/token", "{\"access_token\": \"token-2\"}");
        host.home.start().resume();
        home.findViewById(R.id.btRetry).performClick();
        await(() -> visibility(R.id.progressBar) == View.GONE);
        assertEquals(View.GONE, visibility(R.id.errorView));
    }

    @Test
    public void apiClientReadsChapterListFromGivenAddress() {
        host.serve("/chapters", "[{\"chapter_number\": \"1\", \"name\": \"अर्जुनविषादयोग\", \"verses_count\": \"47\"},"
                + " {\"chapter_number\": \"2\", \"name_translation\": \"The Path of Knowledge\"}]");
        RepositoryModule module = new RepositoryModule();
        // The factories are used without a component. The client reads api.base.url, which AppRule
        // pointed at the local server, though the call below passes a full address.
        ApiInterface api = RepositoryModule_ProvidesApiInterfaceFactory.create(module,
                RepositoryModule_ProvidesRetrofitFactory.create(module,
                        RepositoryModule_ProvidesHTTPClientFactory.create(module))).get();

        List<GitaChaptersResponse> chapters = api.getGitChapters(host.server.url("/chapters").toString()).blockingGet();
        assertEquals(2, chapters.size());
        assertEquals("अर्जुनविषादयोग", chapters.get(0).name);
        assertEquals("47", chapters.get(0).verses_count);
        assertEquals("The Path of Knowledge", chapters.get(1).name_translation);
    }
}
