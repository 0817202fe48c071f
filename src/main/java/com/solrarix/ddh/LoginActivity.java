/*
 * Checks that a username and password were typed, posts them as a form to a login endpoint on a
 * background AsyncTask, and routes the user by the response body. The password is sent
 * Base64-encoded. A body containing "ID" counts as success: user fields are stored in Prefs,
 * partly on the worker thread and partly on the UI thread, then Form_Tab_Holder starts and this
 * activity finishes. Other bodies show a snackbar when they mention "username" or "password", and
 * a toast otherwise. Two more links open the name calculator and a lost-password web page.
 */
package com.solrarix.ddh;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Base64;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.softlabsindia.custom.PoppinsRegular;
import com.softlabsindia.custom.RegularButton;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LoginActivity extends AppCompatActivity {
    CoordinatorLayout cord;
    RegularButton login_btn;
    EditText username, password;
    /**
     * Overwritten by each login task with the UTF-8 bytes of the password field.
     */
    byte[] password_bytes = new byte[0];

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cord = (CoordinatorLayout) findViewById(R.id.CoordinatorLayout);
        login_btn = (RegularButton) findViewById(R.id.loginbtn);
        username = (EditText) findViewById(R.id.username);
        password = (EditText) findViewById(R.id.password);
        Typeface default_typeface = Typeface.createFromAsset(getAssets(), "fonts/Poppins-Regular.ttf");
        username.setTypeface(default_typeface);
        password.setTypeface(default_typeface);


        PoppinsRegular calculate = (PoppinsRegular) findViewById(R.id.calculater);
        PoppinsRegular forgot_pwd = (PoppinsRegular) findViewById(R.id.forgot_pass);
        calculate.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(LoginActivity.this, Name_Calculator.class);
                startActivity(intent);
            }
        });
        forgot_pwd.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.numbers-site.example/my-account/lost-password/"));
                startActivity(browserIntent);
            }
        });
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // These are minimum lengths only: a one-character username or a two-character
                // password is rejected, so "ab" passes as a username but not as a password.
                if (username.getText().toString().length() < 2) {
                    snaksbar("Please enter your username");
                } else if (password.getText().toString().length() < 3) {
                    snaksbar("Please enter your password");

                } else {
                    // Each valid click starts a new LoginApi task.
                    new LoginApi().execute();
                }
            }
        });
    }

    public void snaksbar(String msg) {
        // The indefinite length is replaced by an 8000 ms duration, so the message shows for eight
        // seconds unless "ok" is tapped; the empty listener is enough because tapping a Snackbar
        // action dismisses it.
        Snackbar snackbar = Snackbar.make(cord, msg, Snackbar.LENGTH_INDEFINITE).setDuration(8000)
                .setAction("ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View sbView = snackbar.getView();
        // snackbar_text is the design library's id for the message TextView inside the Snackbar
        // view.
        TextView textView = (TextView) sbView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }

    /**
     * Its fields carry state from doInBackground to onPostExecute: the raw body, the parsed "data"
     * object, the roles array and the encoded password.
     */
    private class LoginApi extends AsyncTask<String, String, String> {

        ProgressDialog dialog;

        String resStr;
        Response response = null;
        JSONObject user = null;
        JSONArray roles_array = null;
        String pwd_value;

        public LoginApi() {
            dialog = new ProgressDialog(LoginActivity.this);

        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("plz wait..");
            dialog.show();

        }

        @Override
        protected String doInBackground(String... params) {
            try {
                password_bytes = password.getText().toString().getBytes("UTF-8");
                // Base64.DEFAULT appends a line break, so a password of "abc" is sent as "YWJj"
                // followed by a newline.
                pwd_value = Base64.encodeToString(password_bytes, Base64.DEFAULT);

                // customCredential is sent empty, and both flags are sent as the literal text
                // "false".
                RequestBody formBody = new FormBody.Builder()

                        .add("username", username.getText().toString())
                        .add("password", pwd_value)
                        .add("customCredential", "")
                        .add("isPersistent", "false")
                        .add("setCookie", "false")
                        .build();

                OkHttpClient client = new OkHttpClient.Builder().build();

                Request request = new Request.Builder().url("https://www.numbers-site.example/wp-json/api-numerology/login")
                        .post(formBody)
                        .build();
                Call call = client.newCall(request);
                // A blocking call, run here on the worker thread; an IOException leaves resStr
                // null.
                response = call.execute();
                resStr = response.body().string();
                // A plain substring test, not a parse; a matching body must still hold a "data"
                // object and a "roles" array, or the JSONException stops the saves part way
                // through.
                if (resStr.contains("ID")) {
                    JSONObject object = new JSONObject(resStr);
                    user = object.getJSONObject("data");
                    roles_array = object.getJSONArray("roles");
                    Prefs prefs = new Prefs(LoginActivity.this);
                    // Holds the server's "ok" value for now; onPostExecute later overwrites
                    // login_sts with "1".
                    prefs.save_data("login_sts", user.getString("ok"));
                    prefs.save_data("ID", user.getString("ID"));
                    prefs.save_data("user_login_name", user.getString("user_login"));
                    prefs.save_data("user_nicename", user.getString("user_nicename"));
                    prefs.save_data("user_email", user.getString("user_email"));
                    prefs.save_data("user_registered_DATE", user.getString("user_registered"));
                    prefs.save_data("display_name", user.getString("display_name"));
                    prefs.save_data("OTHER_DATA", roles_array.toString());

                }

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }


            // String.valueOf turns a null resStr into "null", so onPostExecute never receives
            // null; that text contains none of the tested words and reaches the toast branch.
            return String.valueOf(resStr);
        }

        @Override
        protected void onPostExecute(String result) {
            super.onPostExecute(result);
            dialog.dismiss();
            if (result.contains("ID")) {

                Prefs prefs = new Prefs(LoginActivity.this);
                try {
                    // Saved only once the server has accepted them.
                    prefs.save_data("username", username.getText().toString());
                    prefs.save_data("password", pwd_value);
                    prefs.save_data("ID", user.getString("ID"));
                    prefs.save_data("user_login_name", user.getString("user_login"));
                    prefs.save_data("user_nicename", user.getString("user_nicename"));
                    prefs.save_data("user_email", user.getString("user_email"));
                    // optString(0) yields an empty string for an empty roles array, matching the
                    // null case.
                    prefs.save_data("role", roles_array == null ? "" : roles_array.optString(0));
                    prefs.save_data("login_sts", "1");
                } catch (JSONException e) {
                    e.printStackTrace();
                }

                Intent intent = new Intent(LoginActivity.this, Form_Tab_Holder.class);
                startActivity(intent);
                finish();
            } else if (result.contains("username") || result.contains("password")) {
                snaksbar("invalid username or password");
            } else {
                // Shows the raw response body, or a fixed message when no body was read.
                Toast.makeText(LoginActivity.this, resStr == null ? "Something went wrong" : result, Toast.LENGTH_SHORT).show();
            }
        }

    }
}
