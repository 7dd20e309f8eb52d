/*
 * Shows one verse on a screen whose section headings switch between English and Hindi according to
 * the "default_language" preference. Each body is filled from intent extras, and any section whose
 * extra is empty is hidden. onCreate injects, inflates the layout, binds the views with
 * ButterKnife and installs the toolbar as the action bar, then applies the labels, the title and
 * the texts in that order. When both the chapter and verse extras are present, it also schedules a
 * delayed update of a per-chapter count, kept in the preference store under the chapter number
 * string. The toolbar's home button closes the screen through onBackPressed.
 */
package com.zenraria.bhagavadgita.view.verses_details;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.AppBarLayout;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.View;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenraria.bhagavadgita.R;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;
import unnamed.PreferenceStore;

public class VersesDetailsActivity extends AppCompatActivity implements HasActivityInjector {
    /**
     * The ten view fields are assigned by ButterKnife.bind in onCreate and are null before that
     * call.
     */
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.appBar)
    AppBarLayout appBar;
    @BindView(R.id.tvTitle)
    AppCompatTextView tvTitle;
    @BindView(R.id.tvSlogam)
    AppCompatTextView tvSlogam;
    @BindView(R.id.tvTransliteration)
    AppCompatTextView tvTransliteration;
    @BindView(R.id.tvTransliterationDes)
    AppCompatTextView tvTransliterationDes;
    @BindView(R.id.tvWordMeanings)
    AppCompatTextView tvWordMeanings;
    @BindView(R.id.tvWordMeaningsDes)
    AppCompatTextView tvWordMeaningsDes;
    @BindView(R.id.tvTranslation)
    AppCompatTextView tvTranslation;
    @BindView(R.id.tvTranslationDes)
    AppCompatTextView tvTranslationDes;
    /**
     * Returned by activityInjector for Dagger's activity injection; nothing in this class assigns
     * it.
     */
    public DispatchingAndroidInjector<Activity> androidInjector;
    /**
     * Holds the language flag and the per-chapter counts; onCreate and the delayed task read it
     * without a null check, so it must be set by the time onCreate runs.
     */
    public PreferenceStore preferences;

    @Override public void onCreate(Bundle savedInstanceState) {
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_verses_details);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        getSupportActionBar().setHomeButtonEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        // When the flag reads true the three headings use the English strings, otherwise the Hindi
        // ones; the title below follows the same flag.
        if (preferences.getBooleanDefaultTrue("default_language")) {
            tvTranslation.setText(getString(R.string.translation_en));
            tvTransliteration.setText(getString(R.string.transliteration_en));
            tvWordMeanings.setText(getString(R.string.word_meanings_en));
        }
        else {
            tvTranslation.setText(getString(R.string.translation_hi));
            tvTransliteration.setText(getString(R.string.transliteration_hi));
            tvWordMeanings.setText(getString(R.string.word_meaning_hi));
        }
        // With no extras at all, every view keeps its layout content and nothing is hidden or
        // scheduled.
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Chapter and verse are checked separately: an empty chapter hides the title, while a
            // chapter with an empty verse leaves the title as the layout has it and schedules no
            // count update.
            if (!TextUtils.isEmpty(bundle.getString("chapter_number"))) {
                if (!TextUtils.isEmpty(bundle.getString("verse_number"))) {
                    String chapterNumber = bundle.getString("chapter_number");
                    String verseNumber = bundle.getString("verse_number");
                    // After five seconds on the verse, advance the chapter's read count
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The isFinishing check skips the update if the screen is already
                            // closing when the delay ends, so only a verse kept open for the full
                            // delay is counted.
                            if (!isFinishing()) {
                                // The count rises by one only while it is below the verse number
                                // plus one; for verse "3", a stored 2 becomes 3, while a stored 4
                                // stays 4. The verse extra must parse as an int, otherwise
                                // parseInt throws inside the task.
                                if (preferences.getInt(chapterNumber) < Integer.parseInt(verseNumber) + 1) {
                                    preferences.setInt(chapterNumber, (preferences.getInt(chapterNumber) + 1));
                                }
                            }
                        }
                    }, 5000);
                    if (preferences.getBooleanDefaultTrue("default_language")) {
                        // The title reads label, chapter, label, verse and a colon; chapter "2"
                        // and verse "47" give the chapter label, "2", the verse label, "47" and
                        // ":".
                        tvTitle.setText(getString(R.string.chapter_en) + bundle.getString("chapter_number") + getString(
                                R.string.verses_en) + bundle.getString("verse_number") + ":");
                    }
                    else {
                        tvTitle.setText(getString(R.string.chapter_hi) + bundle.getString("chapter_number") + getString(
                                R.string.verses_hi) + bundle.getString("verse_number") + ":");
                    }
                }
            }
            else {
                tvTitle.setVisibility(View.GONE);
            }

            // The verse text has no heading of its own, so only its body view is hidden when the
            // extra is empty.
            if (!TextUtils.isEmpty(bundle.getString("text"))) {
                tvSlogam.setText(bundle.getString("text"));
            }
            else {
                tvSlogam.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bundle.getString("transilaration"))) {
                tvTransliterationDes.setText(bundle.getString("transilaration"));
            }
            else {
                // Each remaining section hides its heading and body together, so no heading is
                // left above an empty space.
                tvTransliterationDes.setVisibility(View.GONE);
                tvTransliteration.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bundle.getString("word_meaning"))) {
                tvWordMeaningsDes.setText(bundle.getString("word_meaning"));
            }
            else {
                tvWordMeaningsDes.setVisibility(View.GONE);
                tvWordMeanings.setVisibility(View.GONE);
            }

            if (!TextUtils.isEmpty(bundle.getString("meaning"))) {
                tvTranslationDes.setText(bundle.getString("meaning"));
            }
            else {
                tvTranslationDes.setVisibility(View.GONE);
                tvTranslation.setVisibility(View.GONE);
            }
        }
    }

    @Override public AndroidInjector<Activity> activityInjector() {
        return androidInjector;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Returning true marks the home item as handled; any other item goes to the default
        // handling.
        switch (item.getItemId()) {
            case android.R.id.home:
                onBackPressed();
                return true;

            default:
                return super.onOptionsItemSelected(item);
        }
    }
}
