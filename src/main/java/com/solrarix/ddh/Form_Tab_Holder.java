/*
 * Hosts the form screen inside a navigation drawer. onCreate sets up a full-screen window with a
 * toolbar and a drawer toggle, then shows the starting fragment in R.id.container. A drawer choice
 * either swaps the fragment through Genrate_theFragment, opens a web page in another app, or logs
 * out; every choice then closes the drawer. currentFragment holds the fragment most recently
 * shown.
 */
package com.solrarix.ddh;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import java.lang.reflect.Field;

public class Form_Tab_Holder extends AppCompatActivity
        implements NavigationView.OnNavigationItemSelectedListener {


    /**
     * Held as Object but cast to android.app.Fragment when shown, so it must always hold such a
     * fragment or the cast throws ClassCastException.
     */
    Object currentFragment;


    Toolbar toolbar;


    // Reads the toolbar's private title view by reflection to apply a custom font
    private TextView getToolBarTextView(Toolbar toolbar) {
        // Stays null, and the title keeps its default font, when the field is missing or cannot be
        // read.
        TextView toolbarTitle = null;

        try {

            Field field = toolbar.getClass().getDeclaredField("mTitleTextView");
            field.setAccessible(true);
            toolbarTitle = (TextView) field.get(toolbar);
            Typeface font = Typeface.createFromAsset(getApplicationContext().getAssets(), "fonts/poppins_medium.ttf");
            toolbarTitle.setTypeface(font);

        } catch (NoSuchFieldException e) {
        } catch (IllegalAccessException e) {
        }

        return toolbarTitle;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);


        // Both window changes come before setContentView, which requestWindowFeature requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_form__tab__holder);

        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        toolbar.setSubtitleTextColor(Color.BLACK);
        // Sets the font on the title view; setTitle below then changes only that view's text.
        getToolBarTextView(toolbar);
        setTitle("Numbers Portal");

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The toggle ties the toolbar's navigation icon to the drawer, and syncState makes the
        // icon match the drawer's current open or closed state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawer, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawer.addDrawerListener(toggle);
        toggle.syncState();
        toggle.getDrawerArrowDrawable().setColor(Color.BLACK);

        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        currentFragment = first_fragment();
        Genrate_theFragment(currentFragment);


    }

    // The screen's first fragment; HomeActivity opens on the report instead.
    Object first_fragment() {
        return new Form_Fragment();
    }


    /**
     * Replaces whatever is in R.id.container. Nothing is added to the back stack, so Back leaves
     * the activity instead of returning to the previous fragment.
     */
    void Genrate_theFragment(Object fragment) {
        FragmentManager fragmentManager = getFragmentManager();
        FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
        fragmentTransaction.replace(R.id.container, (Fragment) fragment);
        fragmentTransaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
        fragmentTransaction.commit();
    }

    @Override
    public void onBackPressed() {
        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        if (drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @SuppressWarnings("StatementWithEmptyBody")
    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // Handle navigation view item clicks here.
        int id = item.getItemId();

        // This check stands outside the else-if chain below; the ids differ, so at most one branch
        // acts per tap.
        if (id == R.id.new_form) {

            currentFragment = new Form_Fragment();
            Genrate_theFragment(currentFragment);
            setTitle("NEW FORM");

        }

        if (id == R.id.name_calculatar) {
            currentFragment = new Name_CalculatorFragment();
            Genrate_theFragment(currentFragment);
            setTitle("Name Calculator");
        } else if (id == R.id.nav_manage) {
            currentFragment = new Profile_Fragment();
            Genrate_theFragment(currentFragment);
            setTitle("PROFILE");
        } else if (id == R.id.forums) {

            // Each link item hands its URL to whatever app handles ACTION_VIEW, and this activity
            // stays open underneath.
            Intent forums = new Intent(Intent.ACTION_VIEW, Uri.parse("http://www.members-forum.example/"));
            startActivity(forums);

        } else if (id == R.id.report) {
            Intent report = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.numbers-portal.example/numerology-report/"));
            startActivity(report);
        } else if (id == R.id.shop) {
            Intent shop = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.numbers-portal.example/shop/"));
            startActivity(shop);
        }else if (id == R.id.logout) {

            // logouts runs at once, before the delay. The non-cancelable dialog then holds the
            // screen for 3000 ms before LoginActivity starts and this activity finishes.
            Prefs prefs = new Prefs(Form_Tab_Holder.this);
            prefs.logouts();

            final ProgressDialog progressBar = new ProgressDialog(Form_Tab_Holder.this);
            progressBar.setCanceledOnTouchOutside(false);
            progressBar.setCancelable(false);
            progressBar.show();
            progressBar.setMessage("logout...");
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    progressBar.dismiss();

                    Intent intent = new Intent(Form_Tab_Holder.this, LoginActivity.class);
                    startActivity(intent);

                    finish();

                }
            }, 3000);
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // Reached for every item, logout included, so the drawer closes while the delay runs;
        // returning true shows the item as selected.
        drawer.closeDrawer(GravityCompat.START);
        return true;
    }


}
