/*
 * Drives Form_Tab_Holder's navigation drawer under Robolectric with a signed-in account. JUnit
 * builds a new test instance for each test, so every test starts from a freshly signed-in holder
 * that shows the form. Tests open drawer items through the menu, let the main looper run, and then
 * read either the fragment in the container or the intent the holder started. They cover screen
 * swaps, the web pages, back with an open drawer, the timed logout, the profile rows and the
 * drawer's name calculator.
 */
package com.solrarix.ddh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.content.Intent;
import android.os.Looper;
import android.support.design.widget.NavigationView;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class FormTabHolderTest extends TestSupport {

    /**
     * Declared before holder because field initializers run in textual order, so the account is
     * stored before the activity is built and reads it.
     */
    private final Prefs prefs = signedIn("lotus-123");
    private final Form_Tab_Holder holder = Robolectric.buildActivity(Form_Tab_Holder.class).setup().get();

    /**
     * Fires the drawer item as a tap would and idles the main looper so the fragment transaction
     * runs. It then returns whatever fragment now fills the container, or null if none does.
     */
    private Fragment open(int item) {
        ((NavigationView) holder.findViewById(R.id.nav_view)).getMenu().performIdentifierAction(item, 0);
        shadowOf(Looper.getMainLooper()).idle();
        return holder.getFragmentManager().findFragmentById(R.id.container);
    }

    @Test
    public void drawerOpensTheScreensAndPages() {
        assertEquals(Form_Fragment.class, holder.getFragmentManager().findFragmentById(R.id.container).getClass());
        assertEquals(Name_CalculatorFragment.class, open(R.id.name_calculatar).getClass());
        assertEquals(Form_Fragment.class, open(R.id.new_form).getClass());
        // Item ids are kept as strings beside their expected pages so one loop can check all three
        // web items. Each item must start a view intent for its page instead of swapping the
        // fragment.
        String[][] pages = {{"" + R.id.forums, "http://www.members-forum.example/"},
                {"" + R.id.report, "https://www.numbers-portal.example/numerology-report/"},
                {"" + R.id.shop, "https://www.numbers-portal.example/shop/"}};
        for (String[] page : pages) {
            open(Integer.parseInt(page[0]));
            Intent browser = shadowOf(holder).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, browser.getAction());
            assertEquals(page[1], browser.getDataString());
        }
    }

    @Test
    public void backClosesAnOpenDrawerFirst() {
        DrawerLayout drawer = holder.findViewById(R.id.drawer_layout);
        drawer.openDrawer(GravityCompat.START, false);
        holder.onBackPressed();
        // Gives the drawer's closing slide a second to run before the test checks that back only
        // closed it and did not finish the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        drawer.computeScroll(); // the frame that ends the closing slide
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        assertFalse(holder.isFinishing());
    }

    @Test
    public void logoutClearsPrefsThenOpensLogin() {
        open(R.id.logout);
        assertEquals("", prefs.Get_data("login_sts"));
        // Logout clears login_sts at once but waits before opening login. Nothing has started
        // after 2900 ms, and the login screen has started once 100 ms more make 3000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2900));
        assertNull(shadowOf(holder).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(LoginActivity.class.getName(), shadowOf(holder).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void profileShowsTheSavedLogin() {
        // The profile reads these saved keys; the test checks the first row's label and the three
        // values in order.
        prefs.save_data("user_login_name", "asha");
        prefs.save_data("user_nicename", "ashar");
        prefs.save_data("user_email", "asha@numbers-site.example");
        ListView rows = open(R.id.nav_manage).getView().findViewById(R.id.list);
        assertEquals("Full name", label(rows, 0));
        assertEquals("asha", value(rows, 0));
        assertEquals("ashar", value(rows, 1));
        assertEquals("asha@numbers-site.example", value(rows, 2));
    }

    @Test
    public void drawerCalculatorCountsTheName() {
        View calculator = open(R.id.name_calculatar).getView();
        ((TextView) calculator.findViewById(R.id.box)).setText("Sam1");
        // Setting the text alone must update the count, with no button press; Sam1 gives the same
        // 9 as the standalone calculator in ScreensTest.
        assertEquals("9", text(calculator, R.id.number));
    }
}
