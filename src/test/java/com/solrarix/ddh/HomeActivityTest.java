/*
 * Exercises HomeActivity's report sections from data stored before the activity starts. The
 * @Before step signs in, marks the form as filled, and saves each section as single-quoted JSON
 * text under the key the screens read; only then does it build the activity, which opens on birth
 * data. Each test opens a drawer item, idles the main looper and inspects the fragment's view. It
 * checks list and recycler rows, grid cells built through the adapter, hidden empty blocks, tab
 * changes and their alert, and the detail screen a suggestion opens.
 */
package com.solrarix.ddh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.graphics.Color;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest extends TestSupport {

    /**
     * Rebuilt for every test in openTheStoredReport, once the preferences hold the report.
     */
    private HomeActivity home;

    @Before
    public void openTheStoredReport() {
        Prefs prefs = signedIn("lotus-123");
        prefs.save_data("form_fil_sts", "1");
        prefs.save_data("user_login_name", "asha");
        // nick_name and kua are empty on purpose: the birth data list must drop empty rows, which
        // leaves three.
        prefs.save_data("birth_data", "{'birth_name':'Asha Rao','nick_name':'','date_of_birth':'26-09-1986','driver_number':'8','kua':''}");
        // The nickname analysis is all empty strings, and business below is empty too, so their
        // blocks must be hidden. The remaining sections come from birthSections in the shared test
        // support.
        prefs.save_data("birth_analysis", "{'name_analysis':{'title':'Name analysis','fullname':'Asha Rao','major_ruling_planet':'Moon',"
                + "'contributing_ruling_planet':'Sun','description':'Asha Rao adds up to 20'},"
                + "'nickname_analysis':{'title':'','nickname':'','major_ruling_planet':'','contributing_ruling_planet':'','description':''},"
                + "'firstchar_analysis':{'title':'First letter A','description':'<p>A counts 1</p>'}" + birthSections() + "}");
        prefs.save_data("business", "{'title':'','description':''}");
        // Two missing numbers give two rows. Each yantra lists nine values read as a 3 by 3 grid,
        // and position 4, the middle, holds "3" in the first entry.
        prefs.save_data("missing_result", "[{'challenging_key':'Missing 3','challenging_value':'<b>3</b> is absent','remedies':'<p>Chant it 100% daily</p>',"
                + "'mantra':'m','yantra':['4','9','2','3','3','7','8','1','6']},{'challenging_key':'Missing 4','challenging_value':'4',"
                + "'remedies':'r','mantra':'m','yantra':['4','9','2','3','4','7','8','1','6']}]");
        // Empty grid entries mark absent numbers. Position 0 is empty and must show 4 in red,
        // while a filled entry such as 99 is shown as stored.
        prefs.save_data("lpg", "{'title':'Life pattern grid','description':'d','grid':['','99','2','','','','8','1','6'],"
                + "'repeat':[{'title':'9 repeats 2 times','description':'twice'}]}");
        // small_yogs is empty, so selecting that tab must raise an alert instead of showing rows.
        prefs.save_data("yoags", "{'postive_yogs':[{'title':'8-1-6','value':'present','yantra':['','','','','','','8','1','6']}],"
                + "'small_yogs':[],'negative_yogs':[{'title':'3-5-7','value':'absent','yantra':['','','','3','5','7','','','']}]}");
        // Built only after every key is saved, so the first screen shows this data.
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
    }

    /** Opens a drawer item and returns the fragment's view. */
    private View open(int item) {
        ((NavigationView) home.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        // Lets the fragment transaction started by the menu action run before the container is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        return home.getFragmentManager().findFragmentById(R.id.container).getView();
    }

    /**
     * Builds the cell straight from the adapter rather than from the laid-out grid, so any
     * position can be checked whether or not it has been drawn.
     */
    private static String cell(GridView grid, int position) {
        return text(grid.getAdapter().getView(position, null, grid), R.id.num_is);
    }

    @Test
    public void birthDataLeavesEmptyRowsOut() {
        ListView rows = home.findViewById(R.id.list);
        assertEquals(BirthdataFragment.class, home.getFragmentManager().findFragmentById(R.id.container).getClass());
        // Five birth fields minus the two empty ones leave three rows, and row 2 is the driver
        // number.
        assertEquals(3, rows.getAdapter().getCount());
        assertEquals("Date of Birth", label(rows, 1));
        assertEquals("8", value(rows, 2));
    }

    @Test
    public void theAccountsDrawerItemsStay() {
        // Account items from Form_Tab_Holder must still work after HomeActivity inflates its own
        // report menu into the drawer.
        open(R.id.nav_manage);
        assertEquals(Profile_Fragment.class, home.getFragmentManager().findFragmentById(R.id.container).getClass());
    }

    @Test
    public void analysisShowsItsSectionsAndHidesEmptyBlocks() {
        View analysis = open(R.id.analysis);
        assertEquals("Asha Rao", text(analysis, R.id.name));
        assertEquals("Sun", text(analysis, R.id.contributing_ruling_planet));
        assertEquals("numerological_personality & text", text(analysis, R.id.numerological_personality_detail222));
        assertEquals("driver_number_analysis &amp; text", text(analysis, R.id.driver_number_analysis_detail));
        // The first-letter block has text, so it stays visible, while the business and nickname
        // blocks, fed empty strings, are gone.
        assertEquals(View.VISIBLE, analysis.findViewById(R.id.webs_llts).getVisibility());
        assertEquals(View.GONE, analysis.findViewById(R.id.buss_llts).getVisibility());
        assertEquals(View.GONE, analysis.findViewById(R.id.nick_name_llts_header).getVisibility());
        assertEquals(View.GONE, analysis.findViewById(R.id.numerological_personality_detail2_llts).getVisibility());
    }

    @Test
    public void challengingNumbersShowARowPerMissingNumber() {
        RecyclerView rows = open(R.id.challenging_numbers).findViewById(R.id.list);
        // There must be one child for each stored missing-number entry.
        assertEquals(2, rows.getChildCount());
        View first = rows.getChildAt(0);
        assertEquals("Missing 3", text(first, R.id.ttls));
        assertEquals("3 is absent", text(first, R.id.ttls2));
        // Remedies reach the WebView as raw HTML, while the heading above is shown with its tags
        // stripped.
        assertEquals("<p>Chant it 100% daily</p>", shadowOf((WebView) first.findViewById(R.id.webs)).getLastLoadDataWithBaseURL().data);
        GridView yantra = first.findViewById(R.id.grid);
        assertEquals("3", cell(yantra, 4));
        // Grid cells are drawn with white text.
        assertEquals(Color.WHITE, ((TextView) yantra.getAdapter().getView(0, null, yantra).findViewById(R.id.num_is)).getCurrentTextColor());
    }

    @Test
    public void lifePatternGridMarksAbsentNumbersRed() {
        View lpg = open(R.id.life_pattern_grid);
        GridView grid = lpg.findViewById(R.id.grid);
        // Here the adapter's view is the TextView itself, unlike the challenging numbers grid,
        // where the number sits in a child with id num_is.
        TextView absent = (TextView) grid.getAdapter().getView(0, null, grid);
        assertEquals("4", absent.getText().toString());
        assertEquals(Color.RED, absent.getCurrentTextColor());
        assertEquals("99", cell(grid, 1));
        RecyclerView repeats = lpg.findViewById(R.id.list);
        assertEquals("9 repeats 2 times", text(repeats.getChildAt(0), R.id.ttls));

        // Re-saving lpg without a grid and reopening the item shows that the fragment reads
        // preferences each time it opens and sets no adapter when grid is missing.
        new Prefs(home).save_data("lpg", "{'title':'Life pattern grid'}");
        assertNull(((GridView) open(R.id.life_pattern_grid).findViewById(R.id.grid)).getAdapter());
    }

    @Test
    public void yogsTabsShowTheirLinesOrAnAlert() {
        View yogs = open(R.id.yogs);
        RecyclerView rows = yogs.findViewById(R.id.list);
        assertEquals("8-1-6", text(rows.getChildAt(0), R.id.ttls));

        ((TabLayout) yogs.findViewById(R.id.tabs)).getTabAt(1).select();
        Dialog alert = ShadowDialog.getLatestDialog();
        assertEquals("There have no small yogs", text(alert.getWindow().getDecorView(), android.R.id.message));
        assertEquals(View.GONE, rows.getVisibility());

        ((TabLayout) yogs.findViewById(R.id.tabs)).getTabAt(2).select();
        // Lets the list refill before its child is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rows.getVisibility());
        assertEquals("3-5-7", text(rows.getChildAt(0), R.id.ttls));
    }

    @Test
    public void suggestionsOpenTheirDetail() {
        ListView rows = open(R.id.suggestions).findViewById(R.id.list);
        // There are thirteen suggestion rows, and the last label is Name 13.
        assertEquals(13, rows.getAdapter().getCount());
        assertEquals("Name 13", label(rows, 12));
        // Clicking the first row must start Suggestion_Detail. That screen is then built on its
        // own to confirm it has a toolbar.
        rows.performItemClick(rows.getAdapter().getView(0, null, rows), 0, 0);
        String detail = shadowOf(home).getNextStartedActivity().getComponent().getClassName();
        assertEquals(Suggestion_Detail.class.getName(), detail);
        assertNotNull(Robolectric.buildActivity(Suggestion_Detail.class).setup().get().findViewById(R.id.toolbar));
    }

    @Test
    public void disclaimerShowsItsText() {
        // The disclaimer fragment's whole view is a TextView holding the disclaimer string
        // resource.
        assertEquals(home.getString(R.string.disclaimer), ((TextView) open(R.id.disclaimer)).getText().toString());
    }
}
