/*
 * Tests LoginActivity's sign-in through its two fields and its button. signIn types a name and
 * password and presses the button. Tests that expect a request wait for a started activity or a
 * snackbar, because the reply arrives later. A success must save the account details and open
 * Form_Tab_Holder, and refusals or too-short fields must leave the stored username and password
 * empty.
 */
package com.solrarix.ddh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest extends TestSupport {

    /**
     * Built for each test with no account saved, so empty preferences show that nothing was
     * stored.
     */
    private final LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
    private final ShadowActivity shadow = shadowOf(login);

    private void signIn(String username, String password) {
        ((EditText) login.findViewById(R.id.username)).setText(username);
        ((EditText) login.findViewById(R.id.password)).setText(password);
        login.findViewById(R.id.loginbtn).performClick();
    }

    @Test
    public void goodCredentialsSaveTheAccountAndOpenTheForm() throws Exception {
        signIn("asha", "lotus-123");
        await(() -> shadow.peekNextStartedActivity() != null);
        assertEquals(Form_Tab_Holder.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        Prefs prefs = new Prefs(login);
        // The reply's id, email, role and username are saved, along with login_sts set to 1. The
        // password is saved as a different string from the one typed.
        assertEquals("101", prefs.get_user_id());
        assertEquals("asha@numbers-site.example", prefs.get_email_id());
        assertEquals("numerologer", prefs.Get_data("role"));
        assertEquals("1", prefs.Get_data("login_sts"));
        assertEquals("asha", prefs.get_username());
        assertEquals("bG90dXMtMTIz\n", prefs.get_password());
    }

    @Test
    public void aNameWithASpaceSignsIn() throws Exception {
        // A space in the username must not block the request, and this account comes back with the
        // subscriber role.
        signIn("ravi kumar", "seven7");
        await(() -> shadow.peekNextStartedActivity() != null);
        assertEquals("subscriber", new Prefs(login).Get_data("role"));
    }

    @Test
    public void aReplyWithoutRolesStillSignsIn() throws Exception {
        // A reply without roles still signs in, and role is saved as an empty string.
        signIn("meera", "no-role-1");
        await(() -> shadow.peekNextStartedActivity() != null);
        assertEquals("", new Prefs(login).Get_data("role"));
        assertEquals("1", new Prefs(login).Get_data("login_sts"));
    }

    @Test
    public void wrongPasswordIsRefused() throws Exception {
        signIn("asha", "lotus-124");
        await(() -> snackbar(login) != null);
        assertEquals("invalid username or password", snackbar(login));
        assertNull(shadow.getNextStartedActivity());
        // A refused login must leave the password unsaved.
        assertEquals("", new Prefs(login).get_password());
    }

    @Test
    public void shortFieldsAreAskedForWithoutARequest() {
        // Length checks run before any request, so the snackbar can be read at once. A one-letter
        // name and a two-letter password are both too short.
        signIn("a", "lotus-123");
        assertEquals("Please enter your username", snackbar(login));
        signIn("asha", "lo");
        assertEquals("Please enter your password", snackbar(login));
        assertEquals("", new Prefs(login).get_username());
    }

    @Test
    public void linksOpenTheCalculatorAndTheLostPasswordPage() {
        // The calculator link opens Name_Calculator, while forgot password starts a browser view
        // intent instead of one of the app's own screens.
        login.findViewById(R.id.calculater).performClick();
        assertEquals(Name_Calculator.class.getName(), shadow.getNextStartedActivity().getComponent().getClassName());
        login.findViewById(R.id.forgot_pass).performClick();
        Intent browser = shadow.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://www.numbers-site.example/my-account/lost-password/", browser.getDataString());
    }
}
