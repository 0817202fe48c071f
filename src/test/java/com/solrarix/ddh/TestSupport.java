package com.solrarix.ddh;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

/** What the tests share: the stand-in's account and ways to read the screen. */
abstract class TestSupport {

    /** Saves what signing in as the stand-in's account "asha" saves, with the given password. */
    static Prefs signedIn(String password) {
        Prefs prefs = new Prefs(RuntimeEnvironment.getApplication());
        prefs.save_data("username", "asha");
        prefs.save_data("password", android.util.Base64.encodeToString(password.getBytes(), android.util.Base64.DEFAULT));
        prefs.save_data("ID", "101");
        prefs.save_data("role", "numerologer");
        prefs.save_data("login_sts", "1");
        return prefs;
    }

    /** The six birth sections of a stored birth_analysis, each titled and described after its key. */
    static String birthSections() {
        StringBuilder sections = new StringBuilder();
        for (String section : new String[]{"numerological_personality", "role_profession", "relationship", "birth_day_analysis",
                "birth_month_analysis", "driver_number_analysis"}) {
            sections.append(",'").append(section).append("':{'title':'").append(section).append(" title','description':'")
                    .append(section).append(" &amp; text'}");
        }
        return sections.toString();
    }

    /** Runs the main looper until done holds, while a background task talks to the stand-in. */
    static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 300 && !done.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(done.getAsBoolean());
    }

    static String text(Activity screen, int id) {
        return text(screen.getWindow().getDecorView(), id);
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The text of the snackbar shown on the activity, or null. */
    static String snackbar(Activity activity) {
        shadowOf(Looper.getMainLooper()).idle();
        View view = activity.findViewById(R.id.snackbar_text);
        return view == null ? null : ((TextView) view).getText().toString();
    }

    static String label(ListView rows, int row) {
        return text(rows.getAdapter().getView(row, null, rows), R.id.name);
    }

    static String value(ListView rows, int row) {
        return text(rows.getAdapter().getView(row, null, rows), R.id.value);
    }
}
