package com.solrarix.ddh;

import android.app.Fragment;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.view.MenuItem;

/**
 * The report's home once the form is filled: Form_Tab_Holder's screen and drawer, whose items
 * keep working, with the report's sections added to the drawer and the birth data shown first.
 */
public class HomeActivity extends Form_Tab_Holder {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        NavigationView navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.inflateMenu(R.menu.activity_home_drawer);
    }

    @Override
    Object first_fragment() {
        return new BirthdataFragment();
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        Fragment section = report_section(item.getItemId());
        if (section != null) {
            currentFragment = section;
            Genrate_theFragment(currentFragment);
            setTitle(item.getTitle());
        }
        // Form_Tab_Holder handles the account items and closes the drawer for every item.
        return super.onNavigationItemSelected(item);
    }

    private Fragment report_section(int id) {
        switch (id) {
            case R.id.birth_data:
                return new BirthdataFragment();
            case R.id.analysis:
                return new Analysis_fragment();
            case R.id.challenging_numbers:
                return new Chhangling_numbers();
            case R.id.life_pattern_grid:
                return new L_P_G_Fragment();
            case R.id.yogs:
                return new YogsFragment();
            case R.id.suggestions:
                return new SuggestionsFragment();
            case R.id.disclaimer:
                return new DisclamerFragment();
        }
        return null;
    }
}
