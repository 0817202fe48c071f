/*
 * Covers the smaller screens one at a time: the forgot-password form, the standalone name
 * calculator, the two analysis screens, the life pattern grid screen and MainActivity's bottom
 * navigation. The analysis tests first store their sections through storeAnalysis, because those
 * screens show stored data. The other screens are built with no stored data.
 */
package com.solrarix.ddh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.design.widget.BottomNavigationView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest extends TestSupport {

    @Test
    public void forgotPasswordWantsAnEmailAndLoginCloses() {
        ForgotpassPassword forgot = Robolectric.buildActivity(ForgotpassPassword.class).setup().get();
        ((TextView) forgot.findViewById(R.id.username)).setText("asha@");
        forgot.findViewById(R.id.loginbtn).performClick();
        assertEquals("Please enter your email id", snackbar(forgot));

        // A fresh screen is used so the earlier snackbar cannot spoil the null check below.
        ForgotpassPassword valid = Robolectric.buildActivity(ForgotpassPassword.class).setup().get();
        ((TextView) valid.findViewById(R.id.username)).setText("asha@numbers-site.example");
        valid.findViewById(R.id.loginbtn).performClick();
        assertNull(snackbar(valid));
        // The login link finishes this screen.
        valid.findViewById(R.id.login).performClick();
        assertTrue(valid.isFinishing());
    }

    @Test
    public void nameCalculatorCountsEachEdit() {
        Name_Calculator calculator = Robolectric.buildActivity(Name_Calculator.class).setup().get();
        TextView box = calculator.findViewById(R.id.box);
        // The count follows each edit with no button press: Sam1 gives 9, adding " Qr!" raises it
        // to 12, and empty text gives 0.
        box.setText("Sam1");
        assertEquals("9", text(calculator, R.id.number));
        box.setText("Sam1 Qr!");
        assertEquals("12", text(calculator, R.id.number));
        box.setText("");
        assertEquals("0", text(calculator, R.id.number));
        // The login link closes the calculator.
        calculator.findViewById(R.id.login).performClick();
        assertTrue(calculator.isFinishing());
    }

    private static void storeAnalysis() {
        // Saved through the application context, since no activity exists yet; the screens built
        // later read the same preferences.
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
        // Unlike in HomeActivityTest, the nickname analysis and business are filled here, so their
        // fields have text to check.
        prefs.save_data("birth_analysis", "{'name_analysis':{'title':'Name analysis','fullname':'Asha Rao','major_ruling_planet':'Moon',"
                + "'contributing_ruling_planet':'Sun','description':'adds up to 20'},'nickname_analysis':{'title':'Nickname analysis',"
                + "'nickname':'Ash','major_ruling_planet':'Rahu','contributing_ruling_planet':'Sun','description':'adds up to 13'},"
                + "'firstchar_analysis':{'title':'First letter A','description':'<p>A</p>'}" + birthSections() + "}");
        prefs.save_data("business", "{'title':'Business name Acme','description':'Acme reduces to 4'}");
    }

    @Test
    public void nameAnalysisShowsTheStoredSections() {
        storeAnalysis();
        NameAnalysis screen = Robolectric.buildActivity(NameAnalysis.class).setup().get();
        assertEquals("Name analysis", text(screen, R.id.top_ttls));
        assertEquals("Ash", text(screen, R.id.name2));
        assertEquals("adds up to 13", text(screen, R.id.numerological_personality_detail2));
        assertEquals("First letter A", text(screen, R.id.ttls));
        assertEquals("Business name Acme", text(screen, R.id.ttls_3));
    }

    @Test
    public void birthDateAnalysisShowsTheStoredSections() {
        storeAnalysis();
        Birth_date_dy_analysis screen = Robolectric.buildActivity(Birth_date_dy_analysis.class).setup().get();
        // This screen shows the stored text with &amp; exactly as written.
        assertEquals("numerological_personality &amp; text", text(screen, R.id.numerological_personality_detail));
        assertEquals("birth_day_analysis title", text(screen, R.id.birth_day_analysis_ttl));
        assertEquals("driver_number_analysis &amp; text", text(screen, R.id.driver_number_analysis_detail));
    }

    @Test
    public void lifePatternGridScreenOpensWithItsToolbar() {
        // Opens with no stored data, and only the toolbar and its action bar are checked.
        Life_Patter_Grid screen = Robolectric.buildActivity(Life_Patter_Grid.class).setup().get();
        assertNotNull(screen.findViewById(R.id.toolbar));
        assertNotNull(screen.getSupportActionBar());
    }

    @Test
    public void bottomNavigationSetsTheMessage() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        BottomNavigationView navigation = main.findViewById(R.id.navigation);
        // Each selection replaces the message with the chosen item's name, whatever order the
        // items are picked in.
        navigation.setSelectedItemId(R.id.navigation_notifications);
        assertEquals("Notifications", text(main, R.id.message));
        navigation.setSelectedItemId(R.id.navigation_dashboard);
        assertEquals("Dashboard", text(main, R.id.message));
    }
}
