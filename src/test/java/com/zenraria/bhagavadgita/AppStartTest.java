/*
 * Checks the first screen after a launch through the manifest's launcher: the pager on page 0,
 * three bottom items with chapters selected, and a resumed chapter fragment whose list has 18
 * rows.
 */
package com.zenraria.bhagavadgita;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.zenraria.bhagavadgita.view.home.HomeScreenActivity;
import com.zenraria.bhagavadgita.view.home.HomeScreenFragment;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Rule
    public final AppRule host = new AppRule();

    @Test
    public void launcherOpensHomeScreenWithChaptersAndBottomNavigation() {
        HomeScreenActivity home = host.startApp();

        assertEquals(0, ((ViewPager) home.findViewById(R.id.viewPager)).getCurrentItem());
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        assertEquals(3, navigation.getMenu().size());
        assertEquals(R.id.navigation_chapters, navigation.getSelectedItemId());
        HomeScreenFragment chapters = AppRule.fragment(home, HomeScreenFragment.class);
        assertTrue(chapters.isResumed());
        // The rows are counted from the list's adapter, so the count holds even for rows that are
        // not laid out.
        assertEquals(18, ((RecyclerView) chapters.getView().findViewById(R.id.rvGitaChapters)).getAdapter().getItemCount());
    }
}
