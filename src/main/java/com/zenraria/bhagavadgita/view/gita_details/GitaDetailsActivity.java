/*
 * Shows one chapter: onCreate fills the header from the intent extras "position", "title",
 * "sub_title" and "description". When a title is given, it also schedules markPositionViewed five
 * seconds later. onResume rebuilds the verse list on every return to the screen from a bundled
 * JSON asset, chosen by the chapter number in "position" and by the "default_language" flag in the
 * injected PreferenceStore. The text comes through openAsset and readAssetText, is mapped key by
 * key into VersesData objects, and is handed with the preferences to GitaVersesRecyclerAdapter.
 */
package com.zenraria.bhagavadgita.view.gita_details;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.VersesData;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import unnamed.PreferenceStore;

public class GitaDetailsActivity extends AppCompatActivity implements HasActivityInjector {
    /**
     * Expected to be filled by AndroidInjection.inject(this) in onCreate; activityInjector returns
     * it unchanged.
     */
    public DispatchingAndroidInjector<Activity> androidInjector;
    /**
     * Read for the "default_language" flag and for a per-chapter count keyed by the position
     * string, and also passed to the verse adapter.
     */
    public PreferenceStore preferences;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tvSubTitle)
    AppCompatTextView tvSubTitle;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.scrollView)
    NestedScrollView scrollView;
    @BindView(R.id.rvVerses)
    RecyclerView rvVerses;
    @BindView(R.id.tvDes)
    AppCompatTextView tvDes;
    /**
     * Replaced by a new list on each loadVerses call, so coming back to the screen never appends
     * verses to an older list.
     */
    private List<VersesData> verses = null;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // Injection runs before super.onCreate so preferences is already set when later lifecycle
        // steps and the delayed task use it.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gita_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // Each header field is set only when its extra is present and non-empty; otherwise the
        // text from the layout stays.
        if (getIntent() != null && getIntent().getExtras() != null) {
            if (getIntent().getExtras().containsKey("title") && !TextUtils.isEmpty(getIntent().getExtras().getString("title"))) {
                // The delay means a chapter counts as viewed only if the screen is still open
                // after five seconds; markPositionViewed checks isFinishing for that reason.
                new Handler().postDelayed(
                        () -> markPositionViewed(),
                        5000
                );
                // Example: position "2" and title "X" display as "2) X". A missing "position"
                // makes getString return null, and the text starts with "null) ".
                tvTitle.setText(
                        getIntent().getExtras().getString("position") + ") "
                                + getIntent().getExtras().getString("title")
                );
            }
            if (getIntent().getExtras().containsKey("sub_title") && !TextUtils.isEmpty(getIntent().getExtras().getString("sub_title"))) {
                tvSubTitle.setText(getIntent().getExtras().getString("sub_title"));
            }
            if (getIntent().getExtras().containsKey("description") && !TextUtils.isEmpty(getIntent().getExtras().getString("description"))) {
                tvDes.setText(getIntent().getExtras().getString("description"));
            }
        }
    }

    /**
     * Records a chapter as viewed by moving the stored count for its position key from 0 to 1.
     * Example: key "3" holding 0 becomes 1; a key already holding 1 or more is left as it is, so
     * repeat visits add nothing.
     */
    private void markPositionViewed() {
        if (isFinishing())
            return;
        if (preferences.getInt(getIntent().getExtras().getString("position")) == 0) {
            preferences.setInt(
                    getIntent().getExtras().getString("position"),
                    preferences.getInt(getIntent().getExtras().getString("position")) + 1
            );
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, not only the first, so the list is rebuilt with whatever language
        // flag is stored at that moment.
        if (!TextUtils.isEmpty(getIntent().getExtras().getString("position"))) {
            String position = getIntent().getExtras().getString("position");
            loadVerses(position);
        }
    }

    /**
     * Returns null instead of throwing when the asset cannot be opened; the IOException is only
     * printed.
     */
    public InputStream openAsset(String filename) {
        AssetManager mngr = getAssets();
        InputStream in = null;
        try {
            in = mngr.open(filename);
        } catch (IOException e) {
            e.printStackTrace();
        }
        return in;
    }

    /**
     * Reads a whole asset as UTF-8 text through openAsset and returns null if reading throws.
     */
    public String readAssetText(Context context, String filename) {
        try {
            InputStream is = openAsset(filename);
            // The buffer is sized from available() and filled by one read call before the stream
            // is closed.
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            return new String(buffer, "UTF-8");

        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar's up arrow is handled, and it acts like the back button; other items go
        // to the superclass.
        if (id != android.R.id.home) return super.onOptionsItemSelected(item);
        onBackPressed();
        return true;
    }

    /**
     * Picks the asset by exact string match on position, "1" through "18". Any other value leaves
     * versesArray null, so versesArray.length() throws, the outer catch prints it, and no list is
     * set.
     */
    private void loadVerses(@NonNull String position) {
        verses = new ArrayList<>();
        try {
            JSONArray versesArray = null;
            // A true result selects the _en assets and false the _hi assets; both switches map the
            // same chapter numbers to file names that differ only in that suffix.
            if (preferences.getBooleanDefaultTrue("default_language")) {
                switch (position) {
                    case "1":
                        versesArray = new JSONArray(readAssetText(this, "chapter_one_verses_en.json"));
                        break;
                    case "2":
                        versesArray = new JSONArray(readAssetText(this, "chapter_two_verses_en.json"));
                        break;
                    case "3":
                        versesArray = new JSONArray(readAssetText(this, "chapter_three_verses_en.json"));
                        break;
                    case "4":
                        versesArray = new JSONArray(readAssetText(this, "chapter_four_verses_en.json"));
                        break;
                    case "5":
                        versesArray = new JSONArray(readAssetText(this, "chapter_five_verses_en.json"));
                        break;
                    case "6":
                        versesArray = new JSONArray(readAssetText(this, "chapter_six_verses_en.json"));
                        break;
                    case "7":
                        versesArray = new JSONArray(readAssetText(this, "chapter_seven_verses_en.json"));
                        break;
                    case "8":
                        versesArray = new JSONArray(readAssetText(this, "chapter_eight_verses_en.json"));
                        break;
                    case "9":
                        versesArray = new JSONArray(readAssetText(this, "chapter_nine_verses_en.json"));
                        break;
                    case "10":
                        versesArray = new JSONArray(readAssetText(this, "chapter_ten_verses_en.json"));
                        break;
                    case "11":
                        versesArray = new JSONArray(readAssetText(this, "chapter_eleven_verses_en.json"));
                        break;
                    case "12":
                        versesArray = new JSONArray(readAssetText(this, "chapter_twelve_verses_en.json"));
                        break;
                    case "13":
                        versesArray = new JSONArray(readAssetText(this, "chapter_thirteen_verses_en.json"));
                        break;
                    case "14":
                        versesArray = new JSONArray(readAssetText(this, "chapter_fourteen_verses_en.json"));
                        break;
                    case "15":
                        versesArray = new JSONArray(readAssetText(this, "chapter_fifteen_verses_en.json"));
                        break;
                    case "16":
                        versesArray = new JSONArray(readAssetText(this, "chapter_sixteen_verses_en.json"));
                        break;
                    case "17":
                        versesArray = new JSONArray(readAssetText(this, "chapter_seventeen_verses_en.json"));
                        break;
                    case "18":
                        versesArray = new JSONArray(readAssetText(this, "chapter_eighteen_verses_en.json"));
                        break;
                }
            } else {
                // A parse error in the Hindi branch is logged here and does not reach the outer
                // handler. versesArray then keeps its null value, so no list is shown.
                try {
                    switch (position) {
                        case "1":
                            versesArray = new JSONArray(readAssetText(this, "chapter_one_verses_hi.json"));
                            break;
                        case "2":
                            versesArray = new JSONArray(readAssetText(this, "chapter_two_verses_hi.json"));
                            break;
                        case "3":
                            versesArray = new JSONArray(readAssetText(this, "chapter_three_verses_hi.json"));
                            break;
                        case "4":
                            versesArray = new JSONArray(readAssetText(this, "chapter_four_verses_hi.json"));
                            break;
                        case "5":
                            versesArray = new JSONArray(readAssetText(this, "chapter_five_verses_hi.json"));
                            break;
                        case "6":
                            versesArray = new JSONArray(readAssetText(this, "chapter_six_verses_hi.json"));
                            break;
                        case "7":
                            versesArray = new JSONArray(readAssetText(this, "chapter_seven_verses_hi.json"));
                            break;
                        case "8":
                            versesArray = new JSONArray(readAssetText(this, "chapter_eight_verses_hi.json"));
                            break;
                        case "9":
                            versesArray = new JSONArray(readAssetText(this, "chapter_nine_verses_hi.json"));
                            break;
                        case "10":
                            versesArray = new JSONArray(readAssetText(this, "chapter_ten_verses_hi.json"));
                            break;
                        case "11":
                            versesArray = new JSONArray(readAssetText(this, "chapter_eleven_verses_hi.json"));
                            break;
                        case "12":
                            versesArray = new JSONArray(readAssetText(this, "chapter_twelve_verses_hi.json"));
                            break;
                        case "13":
                            versesArray = new JSONArray(readAssetText(this, "chapter_thirteen_verses_hi.json"));
                            break;
                        case "14":
                            versesArray = new JSONArray(readAssetText(this, "chapter_fourteen_verses_hi.json"));
                            break;
                        case "15":
                            versesArray = new JSONArray(readAssetText(this, "chapter_fifteen_verses_hi.json"));
                            break;
                        case "16":
                            versesArray = new JSONArray(readAssetText(this, "chapter_sixteen_verses_hi.json"));
                            break;
                        case "17":
                            versesArray = new JSONArray(readAssetText(this, "chapter_seventeen_verses_hi.json"));
                            break;
                        case "18":
                            versesArray = new JSONArray(readAssetText(this, "chapter_eighteen_verses_hi.json"));
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Every array element must be an object. getString throws when any of the five
            // required keys is missing, which ends the whole chapter in the outer catch, while a
            // missing "transliteration" only skips that one field.
            for (int i = 0; i < versesArray.length(); i++) {
                JSONObject verseObject = versesArray.getJSONObject(i);
                VersesData versesData = new VersesData();
                // Empty strings are not copied, so those VersesData fields keep whatever value
                // VersesData starts with.
                if (!TextUtils.isEmpty(verseObject.getString("verse_number"))) {
                    versesData.verse_number = verseObject.getString("verse_number");
                }
                if (!TextUtils.isEmpty(verseObject.getString("chapter_number"))) {
                    versesData.chapter_number = verseObject.getString("chapter_number");
                }
                if (!TextUtils.isEmpty(verseObject.getString("meaning"))) {
                    versesData.meaning = verseObject.getString("meaning");
                }
                if (!TextUtils.isEmpty(verseObject.getString("text"))) {
                    versesData.text = verseObject.getString("text");
                }
                if (!TextUtils.isEmpty(verseObject.getString("word_meanings"))) {
                    versesData.word_meanings = verseObject.getString("word_meanings");
                }
                // Transliteration is optional per verse: a missing key is caught here and the
                // verse is still added without it.
                try {
                    if (!TextUtils.isEmpty(verseObject.getString("transliteration"))) {
                        versesData.transliteration = verseObject.getString("transliteration");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                verses.add(versesData);
            }
            // An empty array sets no adapter, so a list set on an earlier resume stays on screen.
            if (verses.size() > 0) {
                rvVerses.setLayoutManager(new LinearLayoutManager(GitaDetailsActivity.this));
                rvVerses.setAdapter(new GitaVersesRecyclerAdapter(verses, preferences));
                // Nested scrolling is turned off so the list does not act as a nested scrolling
                // child that handles scroll gestures itself.
                rvVerses.setNestedScrollingEnabled(false);
            }
        } catch (Exception e) {
            // A missing chapter file leaves versesArray null; it is logged like a parse error and
            // no list is shown.
            e.printStackTrace();
        }
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        // Hands out the injector received during injection in onCreate.
        return androidInjector;
    }
}
