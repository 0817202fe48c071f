/*
 * Screen for a password reset by email: the button checks the entered address against the platform
 * email pattern and shows an 8-second snackbar when it does not match, while the "login" text view
 * closes the activity. The click handler only reacts to an invalid address. LoginApi is an
 * AsyncTask that, while a progress dialog is shown, posts the username and a Base64-encoded
 * password as form fields with OkHttp on a background thread and returns the response body as a
 * string.
 */
package com.solrarix.ddh;

import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.Snackbar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Patterns;
import android.view.View;
import android.widget.TextView;

import com.softlabsindia.custom.CustomEditTextNormal;
import com.softlabsindia.custom.PoppinsRegular;
import com.softlabsindia.custom.RegularButton;

import java.io.IOException;
import java.nio.charset.StandardCharsets;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class ForgotpassPassword extends AppCompatActivity {

    RegularButton login_btn;
    CustomEditTextNormal username,password;
    CoordinatorLayout cord;
    public static boolean isValidEmail(CharSequence target) {
        return !TextUtils.isEmpty(target) && Patterns.EMAIL_ADDRESS.matcher(target).matches();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_forgotpass_password);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        cord = (CoordinatorLayout)findViewById(R.id.CoordinatorLayout);
        login_btn = (RegularButton)findViewById(R.id.loginbtn);
        username = (CustomEditTextNormal)findViewById(R.id.username);

        // Tapping this text finishes the activity, returning to whatever screen opened it.
        PoppinsRegular forgot = (PoppinsRegular) findViewById(R.id.login);
        forgot.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        login_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!isValidEmail(username.getText().toString())){
                    snaksbar("Please enter your email id");
                }
            }
        });
    }
    public void snaksbar(String messg){
        // LENGTH_INDEFINITE is replaced by setDuration(8000), so the message stays 8 seconds; the
        // "ok" action has an empty handler, and tapping it simply dismisses the snackbar.
        final Snackbar snackbar = Snackbar.make(cord, messg, Snackbar.LENGTH_INDEFINITE)
                .setDuration(8000).setAction("ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                });
        snackbar.setActionTextColor(Color.RED);
        View snackbarView = snackbar.getView();
        // Fetches the support library's internal message view by its id so the message text can be
        // coloured yellow.
        TextView textView = (TextView) snackbarView.findViewById(android.support.design.R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();
    }
    private class LoginApi extends AsyncTask<String, String, String>{
        /**
         * Built with the activity context when the task object is created, so the task must be
         * created while the activity is alive.
         */
        ProgressDialog dialog = new ProgressDialog(ForgotpassPassword.this);
        Response response = null;
        JSONObject user = null;
        JSONArray roles_array = null;
        String resStr;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("plz wait..");
            dialog.show();
        }
        /**
         * StandardCharsets needs API 19 (KITKAT), hence the annotation on this method.
         */
        @RequiresApi(api = Build.VERSION_CODES.KITKAT)
        @Override
        protected String doInBackground(String... strings) {
            try {
               // Base64.DEFAULT appends a newline and wraps long output, so "abc" is sent as
               // "YWJj" followed by a newline.
               String base64 =  Base64.encodeToString(password.getText().toString().getBytes(StandardCharsets.UTF_8),Base64.DEFAULT);
                OkHttpClient okHttpClient = new OkHttpClient.Builder()
                        .build();
                RequestBody formbody = new FormBody.Builder()
                        .add("username", username.getText().toString())
                        .add("password", base64)
                        .add("customCredential","")
                        .add("isPersistent","false")
                        .add("setCookie","false")
                        .build();
                Request request = new Request.Builder()
                        .url("https://www.astro-portal.example/wp-json/api-numerology/login")
                        .post(formbody).build();
                // execute() blocks until the server replies, which is acceptable only because
                // doInBackground runs off the main thread.
                response = okHttpClient.newCall(request).execute();
                // string() reads the whole body into memory and closes it.
                resStr = response.body().string();
            } catch (IOException e) {
                e.printStackTrace();
            }
            // If the request threw an IOException, resStr is still null and String.valueOf turns
            // it into the text "null".
            return String.valueOf(resStr);
        }
        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // Dismisses the progress dialog on the main thread once the background call finishes,
            // whether it succeeded or not.
            dialog.dismiss();
        }
    }
}
