/*
 * Attaches the views of a HomeScreenActivity layout to the activity's fields and detaches them.
 * The constructor resolves the toolbar, drawer layout, navigation view, bottom navigation and view
 * pager by id and type from the source view and writes them into the activity. unbind clears those
 * same fields and the stored activity, and any further unbind throws.
 */
package com.zenraria.bhagavadgita.view.home;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.BottomNavigationView;
import android.support.design.widget.NavigationView;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;

import butterknife.Unbinder;

import com.zenraria.bhagavadgita.R;

import butterknife.internal.Utils;

public class HomeScreenActivity_ViewBinding implements Unbinder {
    private HomeScreenActivity target;

    @UiThread
    public HomeScreenActivity_ViewBinding(HomeScreenActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The id is nav_view while the field is navView. The quoted text names the field in the
        // error raised if the id is missing or the view has another type.
        target.navView = Utils.findRequiredViewAsType(source, R.id.nav_view, "field 'navView'", NavigationView.class);
        target.drawerLayout = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'drawerLayout'", DrawerLayout.class);
        target.navigation = Utils.findRequiredViewAsType(source, R.id.navigation, "field 'navigation'", BottomNavigationView.class);
        target.viewPager = Utils.findRequiredViewAsType(source, R.id.viewPager, "field 'viewPager'", ViewPager.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        HomeScreenActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.toolbar = null;
        target.navView = null;
        target.drawerLayout = null;
        target.navigation = null;
        target.viewPager = null;
    }
}
