/*
 * Drives the chapter flow: the home list with progress bars, a chapter screen that marks the
 * chapter viewed after five seconds on screen, verse screens that raise the chapter's stored count
 * after five seconds, and the drawer's language switch. Counts are kept in the shared preferences
 * under the chapter number as a string key, such as "1", and each chapter row shows its count as a
 * progress value. Verse texts are compared with the app's own shipped asset files rather than
 * copies.
 */
package com.zenraria.bhagavadgita.view;

import static com.zenraria.bhagavadgita.AppRule.idle;
import static com.zenraria.bhagavadgita.AppRule.idleSeconds;
import static com.zenraria.bhagavadgita.AppRule.row;
import static com.zenraria.bhagavadgita.AppRule.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.NavigationView;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.app.adprogressbarlib.AdCircleProgress;
import com.zenraria.bhagavadgita.AppRule;
import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.view.gita_details.GitaDetailsActivity;
import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;
import com.zenraria.bhagavadgita.view.home.HomeScreenFragment;
import com.zenraria.bhagavadgita.view.verses_details.VersesDetailsActivity;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.json.JSONArray;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ChaptersTest {
    @Rule
    public final AppRule host = new AppRule();

    private static RecyclerView chapters(HomeScreenActivity home) {
        return AppRule.fragment(home, HomeScreenFragment.class).getView().findViewById(R.id.rvGitaChapters);
    }

    /**
     * The value shown by the row's circular progress view.
     */
    private static int progress(View chapterRow) {
        return ((AdCircleProgress) chapterRow.findViewById(R.id.pgb_progress)).getAdProgress();
    }

    /**
     * Each call starts the app afresh, so host.home then points to a new home screen.
     */
    private GitaDetailsActivity openChapter(int position) {
        row(chapters(host.startApp()), position).performClick();
        return host.follow(GitaDetailsActivity.class);
    }

    private VersesDetailsActivity openVerse(GitaDetailsActivity chapter, int position) {
        row(chapter.findViewById(R.id.rvVerses), position).findViewById(R.id.btOpen).performClick();
        return host.follow(VersesDetailsActivity.class);
    }

    /**
     * Reads an asset file as one JSON array and returns the object at the index, so expected verse
     * texts come from the same data the screen shows.
     */
    private JSONObject shippedVerse(String file, int index) throws Exception {
        try (InputStream in = host.app.getAssets().open(file)) {
            return new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getJSONObject(index);
        }
    }

    @Test
    public void chapterListShowsTranslationMeaningAndStoredProgress() {
        // A count of 36 under key "2" shows on the second row as 50, while the first row, with no
        // stored count, shows 0.
        host.preferences.edit().putInt("2", 36).apply();
        RecyclerView list = chapters(host.startApp());

        assertEquals(18, list.getAdapter().getItemCount());
        // Row titles are the chapter number, a parenthesis and the translated name.
        assertEquals("1) Arjuna's Grief", text(row(list, 0), R.id.tvChapterName));
        assertEquals("Arjuna's sorrow facing kin in battle", text(row(list, 0), R.id.tvChapterNameMeaning));
        assertEquals(0, progress(row(list, 0)));
        assertEquals(50, progress(row(list, 1)));
    }

    @Test
    public void chapterRowOpensChapterAndMarksItViewedAfterFiveSeconds() {
        GitaDetailsActivity chapter = openChapter(1);
        View screen = chapter.getWindow().getDecorView();
        assertEquals("2) The Path of Knowledge", text(screen, R.id.tvTitle));
        assertEquals("Insight into the undying self", text(screen, R.id.tvSubTitle));
        assertFalse(text(screen, R.id.tvDes).isEmpty());
        RecyclerView verses = chapter.findViewById(R.id.rvVerses);
        assertEquals(2, verses.getAdapter().getItemCount());
        assertEquals("Verse 2", text(row(verses, 1), R.id.tvVerse));
        assertEquals("Open verse", text(row(verses, 1), R.id.btOpen));

        // Four seconds in, nothing is stored; the fifth second sets the chapter's count from 0 to
        // 1.
        idleSeconds(4);
        assertEquals(0, host.preferences.getInt("2", 0));
        idleSeconds(1);
        assertEquals(1, host.preferences.getInt("2", 0));

        // The up button finishes the chapter screen.
        assertTrue(shadowOf(chapter).clickMenuItem(android.R.id.home));
        assertTrue(chapter.isFinishing());
    }

    @Test
    public void chapterLeftBeforeFiveSecondsIsNotMarked() {
        GitaDetailsActivity chapter = openChapter(0);
        idleSeconds(2);
        // Leaving after two seconds and then waiting five more still stores nothing, so the
        // pending mark does not outlive the screen.
        chapter.onBackPressed();
        idleSeconds(5);
        assertEquals(0, host.preferences.getInt("1", 0));
    }

    @Test
    public void missingChapterFileLeavesScreenWithoutList() {
        // The position extra is a string; with no chapter file for "19" the title is still formed,
        // but the verse list gets no adapter.
        Intent intent = new Intent(host.app, GitaDetailsActivity.class)
                .putExtra("position", "19").putExtra("title", "Unknown");
        GitaDetailsActivity chapter = Robolectric.buildActivity(GitaDetailsActivity.class, intent).setup().get();
        assertEquals("19) Unknown", text(chapter.getWindow().getDecorView(), R.id.tvTitle));
        assertNull(((RecyclerView) chapter.findViewById(R.id.rvVerses)).getAdapter());
    }

    @Test
    public void verseButtonOpensVerseAndGrowsChapterCountAfterFiveSeconds() throws Exception {
        // Opening the second verse, at position 1, with a stored count of 1 raises it to 2 after
        // five seconds.
        host.preferences.edit().putInt("1", 1).apply();
        VersesDetailsActivity verse = openVerse(openChapter(0), 1);
        View screen = verse.getWindow().getDecorView();
        JSONObject shipped = shippedVerse("chapter_one_verses_en.json", 1);
        assertEquals("Chapter 1 Verse 2:", text(screen, R.id.tvTitle));
        assertEquals(shipped.getString("text"), text(screen, R.id.tvSlogam));
        assertEquals("Transliteration", text(screen, R.id.tvTransliteration));
        assertEquals(shipped.getString("transliteration"), text(screen, R.id.tvTransliterationDes));
        assertEquals("Word meanings", text(screen, R.id.tvWordMeanings));
        assertEquals(shipped.getString("word_meanings"), text(screen, R.id.tvWordMeaningsDes));
        assertEquals("Translation", text(screen, R.id.tvTranslation));
        assertEquals(shipped.getString("meaning"), text(screen, R.id.tvTranslationDes));

        idleSeconds(5);
        assertEquals(2, host.preferences.getInt("1", 0));
        verse.finish();
        // Pausing and resuming home lets the list pick up the new count; 2 * 100 / 48 is 4 under
        // integer division.
        host.home.pause().resume();
        idle();
        assertEquals(2 * 100 / 48, progress(row(chapters(host.home.get()), 0)));
    }

    @Test
    public void verseCountStopsAtVerseNumberPlusOne() {
        // With a stored count of 3, opening the second verse leaves it at 3 after five seconds, so
        // the count is not moved down.
        host.preferences.edit().putInt("1", 3).apply();
        openVerse(openChapter(0), 1);
        idleSeconds(5);
        assertEquals(3, host.preferences.getInt("1", 0));
    }

    @Test
    public void verseWithoutTransliterationHidesThatSection() {
        // The extras carry no transliteration, so both transliteration views are gone while word
        // meanings stay visible.
        Intent intent = new Intent(host.app, VersesDetailsActivity.class).putExtra("chapter_number", "3")
                .putExtra("verse_number", "1").putExtra("text", "text").putExtra("meaning", "meaning")
                .putExtra("word_meaning", "words");
        View screen = Robolectric.buildActivity(VersesDetailsActivity.class, intent).setup().get()
                .getWindow().getDecorView();
        assertEquals(View.GONE, screen.findViewById(R.id.tvTransliteration).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.tvTransliterationDes).getVisibility());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvWordMeaningsDes).getVisibility());
        assertEquals("meaning", text(screen, R.id.tvTranslationDes));
    }

    @Test
    public void drawerLanguageSwitchesEveryScreenAndSurvivesRestart() {
        HomeScreenActivity home = host.startApp();
        NavigationView drawer = home.findViewById(R.id.nav_view);
        // performIdentifierAction calls the drawer's item listener; idling then runs any work the
        // posted event queued before the rows are read.
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.nav_hindi, 0));
        idle();
        assertFalse(host.preferences.getBoolean("default_language", true));
        assertEquals("1) अर्जुन का शोक", text(row(chapters(home), 0), R.id.tvChapterName));

        // The chapter and verse screens opened after the switch show Hindi titles and labels too.
        GitaDetailsActivity chapter = openChapter(0);
        assertEquals("1) अर्जुन का शोक", text(chapter.getWindow().getDecorView(), R.id.tvTitle));
        RecyclerView verses = chapter.findViewById(R.id.rvVerses);
        assertEquals("श्लोक 1", text(row(verses, 0), R.id.tvVerse));
        assertEquals("श्लोक खोलें", text(row(verses, 0), R.id.btOpen));
        View verse = openVerse(chapter, 0).getWindow().getDecorView();
        assertEquals("अध्याय 1 श्लोक 1:", text(verse, R.id.tvTitle));
        assertEquals("लिप्यंतरण", text(verse, R.id.tvTransliteration));
        assertEquals("शब्दार्थ", text(verse, R.id.tvWordMeanings));
        assertEquals("अनुवाद", text(verse, R.id.tvTranslation));

        // A second start reads the stored choice, so the list stays in Hindi until English is
        // picked in the new drawer.
        drawer = host.startApp().findViewById(R.id.nav_view);
        assertEquals("1) अर्जुन का शोक", text(row(chapters(host.home.get()), 0), R.id.tvChapterName));
        assertTrue(drawer.getMenu().performIdentifierAction(R.id.nav_english, 0));
        idle();
        assertEquals("1) Arjuna's Grief", text(row(chapters(host.home.get()), 0), R.id.tvChapterName));
    }
}
