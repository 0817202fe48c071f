/*
 * Fills the birth form through its widgets, submits it and follows the result into the report
 * home, both inside Form_Tab_Holder and in FormActivity. fill and submit are shared steps. fill
 * sets the names, spinners and gender and confirms a time in the picker dialog. submit waits for
 * the started HomeActivity intent and builds that activity from it. The tests also check
 * validation messages, a refused account, the stored report sections, and that destroying the
 * holder while the form is being sent starts nothing.
 */
package com.solrarix.ddh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TimePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FormTest extends TestSupport {

    /** Fills the birth form as a user would; day 0 leaves the date unselected. */
    private static void fill(Activity screen, int day) {
        ((TextView) screen.findViewById(R.id.full_name)).setText("Asha Rao");
        ((TextView) screen.findViewById(R.id.nick_name)).setText("Ash");
        ((TextView) screen.findViewById(R.id.bussiness_name)).setText("Acme");
        ((Spinner) screen.findViewById(R.id.days_spin)).setSelection(day);
        ((Spinner) screen.findViewById(R.id.months)).setSelection(9);
        ((Spinner) screen.findViewById(R.id.years)).setSelection(1986 - 1900);
        // Choosing female is what drives the label colours checked later: white on the chosen
        // label and black on the other.
        screen.findViewById(R.id.female).performClick();
        // The time field opens a TimePickerDialog. The test takes the most recently shown dialog
        // and presses its positive button, as a user would to confirm.
        screen.findViewById(R.id.tim_picker).performClick();
        TimePickerDialog picker = (TimePickerDialog) ShadowDialog.getLatestDialog();
        // The time is given in 24-hour form as 20:05. The field must then show 08:05PM, while
        // birthhour keeps "20".
        picker.updateTime(20, 5);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets any work posted by the dialog finish before the caller asserts on the fields.
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** Submits the form and returns the screen it opens. */
    private static Activity submit(Activity screen) throws Exception {
        screen.findViewById(R.id.submit).performClick();
        // Sending the form is asynchronous, so the test waits until a start is queued. peek leaves
        // the intent in place for getNextStartedActivity below.
        await(() -> shadowOf(screen).peekNextStartedActivity() != null);
        // The form's screen must finish itself when it hands over to the report.
        assertTrue(screen.isFinishing());
        Intent home = shadowOf(screen).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // The report is built from the very intent that was started, so whatever extras it carried
        // reach HomeActivity.
        return Robolectric.buildActivity(HomeActivity.class, home).setup().get();
    }

    @Test
    public void theFormInTheHolderOpensTheReport() throws Exception {
        Prefs prefs = signedIn("lotus-123");
        Form_Tab_Holder holder = Robolectric.buildActivity(Form_Tab_Holder.class).setup().get();
        // Day position 26 gives a complete date with the month and year set in fill; position 0 is
        // the unselected day that the refusal test uses.
        fill(holder, 26);
        assertEquals("08:05PM", text(holder, R.id.tim_picker));
        assertEquals("20", ((Form_Fragment) holder.getFragmentManager().findFragmentById(R.id.container)).birthhour);
        assertEquals(Color.WHITE, ((TextView) holder.findViewById(R.id.fe_text)).getCurrentTextColor());
        assertEquals(Color.BLACK, ((TextView) holder.findViewById(R.id.male_text)).getCurrentTextColor());

        Activity home = submit(holder);
        // A successful submit marks the form as filled and stores each report section as JSON
        // text, either an object or an array, under its own key.
        assertEquals("1", prefs.Get_data("form_fil_sts"));
        for (String section : new String[]{"birth_data", "birth_analysis", "lpg", "yoags", "missing_result", "future_trends", "business"}) {
            assertTrue(section, prefs.Get_data(section).startsWith("{") || prefs.Get_data(section).startsWith("["));
        }
        // Rows 0, 3 and 4 hold the full name, the gender and the driver number, and this date
        // yields a driver number of 8.
        ListView rows = home.findViewById(R.id.list);
        assertEquals("Asha Rao", value(rows, 0));
        assertEquals("female", value(rows, 3));
        assertEquals("Driver Number", label(rows, 4));
        assertEquals("8", value(rows, 4));
    }

    @Test
    public void theHolderFormChecksItsFieldsAndReportsARefusal() throws Exception {
        // Overwriting the stored username makes the request come back as "No data available", and
        // the form is not marked filled.
        signedIn("lotus-123").save_data("username", "nobody");
        Form_Tab_Holder holder = Robolectric.buildActivity(Form_Tab_Holder.class).setup().get();
        fill(holder, 0);
        holder.findViewById(R.id.submit).performClick();
        // Validation runs before any request, so an unselected day is reported in a snackbar
        // straight away.
        assertEquals("Please select date", snackbar(holder));

        ((Spinner) holder.findViewById(R.id.days_spin)).setSelection(26);
        holder.findViewById(R.id.submit).performClick();
        // The refusal arrives asynchronously, so the test waits for that snackbar text.
        await(() -> "No data available".equals(snackbar(holder)));
        assertEquals("", new Prefs(holder).Get_data("form_fil_sts"));
    }

    @Test
    public void leavingTheHolderWhileTheFormIsSentDoesNotCrash() throws Exception {
        Prefs prefs = signedIn("lotus-123");
        ActivityController<Form_Tab_Holder> controller = Robolectric.buildActivity(Form_Tab_Holder.class).setup();
        fill(controller.get(), 26);
        controller.get().findViewById(R.id.submit).performClick();
        // Polls up to 300 times at 20 ms, about 6 seconds, until the business section has been
        // saved.
        for (int i = 0; i < 300 && prefs.Get_data("business").isEmpty(); i++) {
            Thread.sleep(20); // the answer is read and stored; its result waits on the main looper
        }
        // A short extra pause lets the background work post its result before the activity is torn
        // down.
        Thread.sleep(100);
        // The activity is destroyed before the main looper runs the posted result. That result
        // must then start no activity.
        controller.pause().stop().destroy();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void theFormScreenOpensTheReport() throws Exception {
        signedIn("lotus-123");
        FormActivity form = Robolectric.buildActivity(FormActivity.class).setup().get();
        fill(form, 26);
        // FormActivity keeps birthhour as its own field, where the holder keeps it on its
        // Form_Fragment.
        assertEquals("20", form.birthhour);
        ((TextView) form.findViewById(R.id.bussiness_name)).setText("");
        form.findViewById(R.id.submit).performClick();
        // FormActivity reports a blank business name in a toast, where the holder uses snackbars.
        assertEquals("please enter your bussines name", ShadowToast.getTextOfLatestToast());

        ((TextView) form.findViewById(R.id.bussiness_name)).setText("Acme");
        Activity home = submit(form);
        assertEquals("Ash", value(home.findViewById(R.id.list), 1));
        // The request is logged under the strings tag, and its first entry must not contain the
        // password parameter.
        assertFalse(ShadowLog.getLogsForTag("strings").get(0).msg.contains("password="));
    }
}
