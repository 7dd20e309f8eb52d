/*
 * Runs the home screen. After injection and view binding, it puts a drawer toggle on the toolbar,
 * fills a three-page pager and keeps the pager and the bottom navigation in step in both
 * directions. Page 0 holds the chapter list, page 1 images and page 2 videos. The bottom menu is
 * matched to pages by index in one direction and by item id in the other. A drawer choice writes
 * the language flag into the preference store and posts a PopulateDataEvent on the default
 * EventBus. The injector field is only read here, by activityInjector.
 */
package com.zenraria.bhagavadgita.view.home;

import android.app.Activity;
import android.os.Bundle;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.zenraria.bhagavadgita.R;
import com.zenraria.bhagavadgita.data.event.PopulateDataEvent;
import com.zenraria.bhagavadgita.view.home.image.ImageFragment;
import com.zenraria.bhagavadgita.view.home.video.VideoFragment;

import dagger.android.AndroidInjection;
import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.HasActivityInjector;

import org.greenrobot.eventbus.EventBus;

import unnamed.PreferenceStore;

/**
 * Home screen: a pager of chapters, images and videos under a bottom navigation, and a drawer that
 * picks the language.
 */
public class HomeScreenActivity extends AppCompatActivity implements HasActivityInjector {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.nav_view)
    NavigationView navView;
    @BindView(R.id.drawer_layout)
    DrawerLayout drawerLayout;
    @BindView(R.id.navigation)
    BottomNavigationView navigation;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    public DispatchingAndroidInjector<Activity> androidInjector;
    public PreferenceStore preferences;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // Injection comes before super.onCreate so the fields are already set when any restored
        // fragment asks this activity for its injector.
        AndroidInjection.inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home_screen);
        // The BindView fields stay null until this call, and the call needs the layout set just
        // above.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar,
                R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        // syncState puts the toolbar icon in step with the drawer's current open or closed state.
        toggle.syncState();

        viewPager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                // Any position other than 1 or 2, in practice 0, gets the chapter list.
                switch (position) {
                    case 1:
                        return new ImageFragment();
                    case 2:
                        return new VideoFragment();
                    default:
                        return new HomeScreenFragment();
                }
            }

            @Override
            public int getCount() {
                // onPageSelected checks the menu item with the same index as the page, so this
                // count and the menu's item count must agree.
                return 3;
            }
        });
        // The bottom navigation follows the pager, and the pager follows the bottom navigation.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                navigation.getMenu().getItem(position).setChecked(true);
            }
        });
        navigation.setOnNavigationItemSelectedListener(this::onPageItemSelected);
        navView.setNavigationItemSelectedListener(this::onLanguageSelected);
    }

    private boolean onPageItemSelected(MenuItem item) {
        switch (item.getItemId()) {
            case R.id.navigation_images:
                viewPager.setCurrentItem(1);
                break;
            case R.id.navigation_videos:
                viewPager.setCurrentItem(2);
                break;
            default:
                // Any id other than images or videos, the chapters item among them, goes to page
                // 0.
                viewPager.setCurrentItem(0);
                break;
        }
        return true;
    }

    /**
     * English stores true and Hindi false under "default_language"; the event makes the chapter
     * list reload in the new language.
     */
    private boolean onLanguageSelected(MenuItem item) {
        // Every item other than nav_english stores false, so choosing nav_hindi gives false.
        preferences.setBoolean("default_language", item.getItemId() == R.id.nav_english);
        EventBus.getDefault().post(new PopulateDataEvent());
        drawerLayout.closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public AndroidInjector<Activity> activityInjector() {
        return androidInjector;
    }
}
