/*
 * Collects a person's name, gender, birth date and optional birth time, posts them with the stored
 * credentials to the form endpoint, and, when the reply holds birth data, saves its sections and
 * moves on to HomeActivity. onCreateView finds the views, fills the three date spinners and
 * installs listeners that copy each choice into the fields day, month, years, gen, birthhour and
 * birthminute. The submit listener reads those fields, validates them and hands a FormBody to
 * SubmitForm. SubmitForm sends the request off the main thread and writes each JSON section it
 * finds through Prefs.save_data. Its onPostExecute then decides from the raw reply text whether to
 * navigate or show a snackbar.
 */
package com.solrarix.ddh;

import android.app.DatePickerDialog;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.design.widget.Snackbar;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import com.softlabsindia.custom.CustomEditTextNormal;
import com.softlabsindia.custom.PoppinsRegular;
import com.softlabsindia.custom.RegularButton;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Calendar;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Form_Fragment extends Fragment {


    CustomEditTextNormal full_name, nick_name, bussiness_name;
    LinearLayout male, female;
    PoppinsRegular male_txt, fe_text;
    CustomEditTextNormal time_picker;

    /**
     * Sent as the gender field and changed only by the two gender click listeners; it starts as
     * "male", so a form sent without tapping either option posts male.
     */
    String gen = "male";

    ArrayAdapter<String> day_adpt, month_adpts, year_adpts;

    /**
     * S_HOUR and S_MM are set by the time picker to the last chosen hour (0 to 23) and minute.
     */
    int E_HOUR, S_HOUR, E_MM, S_MM;

    /**
     * Hour on a 12-hour clock, in 1 to 12, worked out in the time picker for display only.
     */
    int convert_hours;

    int min_start_count;
    Spinner day_spin, month_spin, year_spin;


    /**
     * Each list starts with a placeholder at index 0, so spinner position i maps straight to list
     * index i; the submit check rejects the placeholder words.
     */
    ArrayList<String> day_list = new ArrayList<>();
    ArrayList<String> year_list = new ArrayList<>();
    ArrayList<String> month_list = new ArrayList<>();
    /**
     * Display names for the month spinner, at the same positions as month_list, which holds the
     * value that is actually sent.
     */
    ArrayList<String> month_name_list = new ArrayList<>();

    /**
     * birthhour and birthminute start empty and stay empty unless the time picker is used, so the
     * form posts empty strings when no time is chosen.
     */
    String birthseconds, birthhour = "", birthminute = "";

    /**
     * Current date choices as text: either the placeholder words or, after a pick, the numbers
     * that go into the form body.
     */
    String day = "", month = "", years = "";
    /**
     * Anchor view for every snackbar shown by snaksbar.
     */
    FrameLayout cord;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_form_, container, false);

        cord = (FrameLayout) view.findViewById(R.id.cord);

        time_picker = (CustomEditTextNormal) view.findViewById(R.id.tim_picker);

        full_name = (CustomEditTextNormal) view.findViewById(R.id.full_name);
        nick_name = (CustomEditTextNormal) view.findViewById(R.id.nick_name);

        bussiness_name = (CustomEditTextNormal) view.findViewById(R.id.bussiness_name);

        day_spin = (Spinner) view.findViewById(R.id.days_spin);
        month_spin = (Spinner) view.findViewById(R.id.months);
        year_spin = (Spinner) view.findViewById(R.id.years);
        male_txt = (PoppinsRegular) view.findViewById(R.id.male_text);
        fe_text = (PoppinsRegular) view.findViewById(R.id.fe_text);


        male = (LinearLayout) view.findViewById(R.id.male);
        female = (LinearLayout) view.findViewById(R.id.female);

        // Gender toggle: the tapped option gets the highlight background and white text, the other
        // option goes back to the plain background with black text, and gen follows the tap.
        male.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                male.setBackgroundResource(R.drawable.male_female_bgs);
                female.setBackgroundResource(R.drawable.dashboard_bgs);

                fe_text.setTextColor(Color.BLACK);
                male_txt.setTextColor(Color.WHITE);


                gen = "male";
            }
        });

        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                female.setBackgroundResource(R.drawable.male_female_bgs);
                male.setBackgroundResource(R.drawable.dashboard_bgs);

                male_txt.setTextColor(Color.BLACK);
                fe_text.setTextColor(Color.WHITE);


                gen = "female";

            }
        });

        RegularButton submit = (RegularButton) view.findViewById(R.id.submit);

        // Tapping the time box opens the 12-hour time dialog, which fills the box and sets
        // birthhour and birthminute.
        time_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                time_picker(time_picker);

            }
        });

        // Placeholder plus the days 1 to 31, giving 32 entries.
        day_list.add("Date");

        for (int i = 1; i <= 31; i++) {
            day_list.add(String.valueOf(i));
        }

        // Thirteen display entries, the placeholder and then Jan to Dec, so position 3 shows Mar.
        month_name_list.add("Month");
        month_name_list.add("Jan");

        month_name_list.add("Feb");

        month_name_list.add("Mar");

        month_name_list.add("Apr");

        month_name_list.add("May");

        month_name_list.add("June");

        month_name_list.add("July");

        month_name_list.add("Aug");

        month_name_list.add("Sep");

        month_name_list.add("Oct");

        month_name_list.add("Nov");

        month_name_list.add("Dec");


        // Numbers 1 to 12 as text, with no leading zero, at the same positions as the names;
        // picking Sep (position 9) stores month "9".
        month_list.add("Month");
        for (int i = 1; i <= 12; i++) {
            month_list.add(String.valueOf(i));
        }
        // Years run from 1901 up to and including the current year, read once when the view is
        // built; position 1 is 1901.
        int year_s = Calendar.getInstance().get(Calendar.YEAR);

        year_list.add("Year");
        for (int i = 1901; i <= year_s; i++) {
            year_list.add("" + i);
        }

        // Without a separate dropdown resource, each adapter uses the platform's one-line list
        // item for both the closed spinner and its dropdown.
        day_adpt = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, day_list);
        month_adpts = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, month_name_list);
        year_adpts = new ArrayAdapter<String>(getActivity(), android.R.layout.simple_list_item_1, year_list);


        day_spin.setAdapter(day_adpt);
        month_spin.setAdapter(month_adpts);
        year_spin.setAdapter(year_adpts);


        // Position 0 stores "Date", which the submit check treats as no day chosen.
        day_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                day = day_list.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The spinner shows month names, but the numeric value is kept
        month_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {

                month = month_list.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        year_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {


                years = year_list.get(i);

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });

        // The checks run in order and stop at the first failure, so only one message shows: a name
        // of at least two characters, then day, month and year each moved off its placeholder. The
        // birth time is never checked.
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {


                if (full_name.getText().toString().length() < 2) {

                    snaksbar("Please enter your full name");

                } else if (day.equalsIgnoreCase("Date")) {

                    snaksbar("Please select date");

                } else if (month.equalsIgnoreCase("Month")) {

                    snaksbar("Please select month");

                } else if (years.equalsIgnoreCase("Year")) {

                    snaksbar("Please select year");

                } else {
                    // The role is read by the key "role" and sent as userrole, next to the stored
                    // username, password and user id.
                    Prefs prefs = new Prefs(getActivity());
                    String role = prefs.Get_data("role");
                    String url = "https://www.numbers-portal.example/wp-json/api-numerologer/form/";

                    // Nickname and business name go in exactly as typed and may be empty.
                    FormBody body = new FormBody.Builder()
                            .add("username", prefs.get_username())
                            .add("password", prefs.get_password())
                            .add("userid", prefs.get_user_id())
                            .add("userrole", role)
                            .add("fullname", full_name.getText().toString())
                            .add("nickname", nick_name.getText().toString())
                            .add("businessname", bussiness_name.getText().toString())
                            .add("gender", gen)
                            .add("birthday", day)
                            .add("birthmonth", month)
                            .add("birthyear", years)
                            .add("birthhour", birthhour)
                            .add("birthminute", birthminute)
                            .build();

                    // A new task is built on every valid tap, since an AsyncTask can be executed
                    // only once.
                    new SubmitForm(body).execute(url);


                }


            }
        });


        return view;
    }

    /**
     * Opens a date dialog on today's date. On selection it writes dd-MM-yyyy into box and
     * overwrites day, month and years with zero-padded values. DatePicker months count from zero,
     * hence the +1: picking the ninth month gives monthOfYear 8 and month "09".
     */
    public void date_picker(final CustomEditTextNormal box) {


        Calendar mCal = Calendar.getInstance();
        int year = mCal.get(Calendar.YEAR);
        int month = mCal.get(Calendar.MONTH);
        int day = mCal.get(Calendar.DAY_OF_MONTH);

        new DatePickerDialog(getActivity(), new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker datePicker, int yer, int monthOfYear, int dayOfMonth) {

                int index = monthOfYear + 1;

                String days = String.format("%02d", dayOfMonth);
                String months = String.format("%02d", index);

                box.setText(days + "-" + months + "-" + yer);

                Form_Fragment.this.day = days;
                Form_Fragment.this.month = months;
                years = "" + yer;

            }
        }, year, month, day).show();

    }

    /**
     * Shows a 12-hour time dialog that starts at the current time. On selection it writes hh:mm
     * plus AM or PM into edittext, and sets birthhour as a two-digit 24-hour value and birthminute
     * as two digits.
     */
    private void time_picker(final CustomEditTextNormal edittext) {


        Calendar calendar = Calendar.getInstance();
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        int minute = calendar.get(Calendar.MINUTE);
        int seconds = calendar.get(Calendar.SECOND);


        TimePickerDialog timePickerDialog = new TimePickerDialog(getActivity(),
                new TimePickerDialog.OnTimeSetListener() {


                    public void onTimeSet(TimePicker view, int hourOfDay, int minute) {

                        String timeSet = "";

                        birthhour = String.valueOf(hourOfDay);


                        // Convert the 24-hour value to a 12-hour clock value
                        if (hourOfDay == 13) {
                            convert_hours = 1;
                        } else if (hourOfDay == 14) {
                            convert_hours = 2;
                        } else if (hourOfDay == 15) {
                            convert_hours = 3;
                        } else if (hourOfDay == 16) {
                            convert_hours = 4;
                        } else if (hourOfDay == 17) {
                            convert_hours = 5;
                        } else if (hourOfDay == 18) {
                            convert_hours = 6;
                        } else if (hourOfDay == 19) {
                            convert_hours = 7;
                        } else if (hourOfDay == 20) {
                            convert_hours = 8;
                        } else if (hourOfDay == 21) {
                            convert_hours = 9;
                        } else if (hourOfDay == 22) {
                            convert_hours = 10;
                        } else if (hourOfDay == 23) {
                            convert_hours = 11;
                        } else if (hourOfDay == 0) {
                            // Midnight shows as 12; the fall-through below leaves 1 to 12 as they
                            // are, so noon stays 12 and 9 stays 9.
                            convert_hours = 12;
                        } else
                            convert_hours = hourOfDay;

                        // A calendar set to the chosen hour supplies the AM/PM marker: hours 0 to
                        // 11 give AM and 12 to 23 give PM, so 20:56 shows as "08:56PM".
                        Calendar date = Calendar.getInstance();
                        date.set(Calendar.HOUR_OF_DAY, hourOfDay);
                        date.set(Calendar.MINUTE, minute);
                        date.set(Calendar.SECOND, seconds);
                        date.clear(Calendar.SECOND);
                        if (date.get(Calendar.AM_PM) == Calendar.AM) {

                            timeSet = "AM";

                        } else if (date.get(Calendar.AM_PM) == Calendar.PM) {
                            timeSet = "PM";
                        }

                        view.setIs24HourView(false);

                        min_start_count = minute;

                        S_HOUR = hourOfDay;

                        S_MM = min_start_count;

                        String hr = String.format("%02d", convert_hours);
                        String min = String.format("%02d", S_MM);

                        // The marker follows the minutes with no space, e.g. "09:05AM".
                        edittext.setText(hr + ":" + min + timeSet);

                        // The sent value stays on the 24-hour clock and is padded, so 8 PM gives
                        // "20" and 9 AM gives "09"; birthminute reuses the padded minute string.
                        birthhour = String.format("%02d", hourOfDay);

                        birthminute = min;
                    }
                }, hour, minute, false);

        timePickerDialog.show();
        // Set after show; from then on the back key does not dismiss the dialog, and the user
        // leaves it through its own buttons.
        timePickerDialog.setCancelable(false);


    }

    /**
     * POSTs the prepared form body to the URL passed to execute. Fields written in doInBackground
     * are read in onPostExecute once the background work has finished.
     */
    private class SubmitForm extends AsyncTask<String, String, String> {
        /**
         * Built when the task is constructed, so the task must be created while the fragment is
         * attached to an activity.
         */
        ProgressDialog dialog = new ProgressDialog(getActivity());
        String jsonData = "";
        Response responses = null;
        String get_intro;
        private final FormBody formBody;

        SubmitForm(FormBody formBody) {
            this.formBody = formBody;
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please wait...");
            // Outside taps do not close the progress dialog while the request runs.
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        }

        int Status = 0;
        String ID = "";
        JSONObject Jobject = null;
        JSONObject birth_analysis = null;
        JSONArray missing_result = null;
        JSONObject future_trends = null;
        JSONObject business = null;
        JSONObject yoags = null;
        JSONObject lpg = null;
        JSONObject birth_data = null;


        @Override
        protected String doInBackground(String... strings) {

            try {

                Prefs prefs = new Prefs(getActivity());

                OkHttpClient client = new OkHttpClient();
                Request request = new Request.Builder()
                        .url(strings[0])
                        .post(formBody)
                        .build();

                // Runs synchronously on the task's worker thread; an IOException here skips all
                // parsing and leaves jsonData empty.
                responses = client.newCall(request).execute();

                // The whole body is read as one string, and jsonData keeps this raw text even when
                // it is not valid JSON.
                jsonData = responses.body().string();

                Jobject = new JSONObject(jsonData);


                // Store each section of the response that is present
                if (Jobject.has("birth_data")) {

                    // Each section is stored as its JSON text under the same key it has in the
                    // reply; no save_data call is made for a section the reply lacks.
                    birth_data = Jobject.getJSONObject("birth_data");
                    prefs.save_data("birth_data", birth_data.toString());

                }


                if (Jobject.has("birth_analysis")) {

                    birth_analysis = Jobject.getJSONObject("birth_analysis");
                    prefs.save_data("birth_analysis", birth_analysis.toString());


                }

                if (Jobject.has("lpg")) {

                    lpg = Jobject.getJSONObject("lpg");
                    prefs.save_data("lpg", lpg.toString());
                }

                if (Jobject.has("yoags")) {
                    yoags = Jobject.getJSONObject("yoags");
                    prefs.save_data("yoags", yoags.toString());
                }


                if (Jobject.has("missing_result")) {
                    // missing_result is read as an array and the other sections as objects. A
                    // section of the wrong type throws JSONException, and the sections after it
                    // are then not stored.
                    missing_result = Jobject.getJSONArray("missing_result");
                    prefs.save_data("missing_result", missing_result.toString());
                }


                if (Jobject.has("future_trends")) {
                    future_trends = Jobject.getJSONObject("future_trends");
                    prefs.save_data("future_trends", future_trends.toString());
                }

                if (Jobject.has("business")) {
                    business = Jobject.getJSONObject("business");
                    prefs.save_data("business", business.toString());
                }


            } catch (JSONException e) {
                // Errors are only logged; onPostExecute then judges the outcome from jsonData
                // alone.
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

            // Gives the text "null" when the reply had no birth_analysis or parsing failed before
            // it.
            return String.valueOf(birth_analysis);
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);

            // Rotated or left while the request ran: the screen and its dialog are gone.
            if (getActivity() == null) {
                return;
            }

            // Dismissed only after the attach check, because the dialog belongs to the activity
            // that created it.
            dialog.dismiss();


            // Success is a substring match on the raw reply, not on the parsed objects, so any
            // reply text containing birth_data counts. An empty reply after a network error goes
            // to the snackbar.
            if (jsonData.contains("birth_data")) {
                // Marks the form as filled before leaving, then replaces the hosting activity with
                // HomeActivity.
                new Prefs(getActivity()).save_data("form_fil_sts", "1");
                Intent home = new Intent(getActivity(), HomeActivity.class);
                startActivity(home);
                getActivity().finish();
            } else {

                snaksbar("No data available");

            }


        }
    }

    private int getPaddedNumber(int number) {
        return Integer.valueOf(String.format("%02d", number));
    }

    /**
     * Shows str over cord with yellow text and a red "ok" action. setDuration(8000) replaces
     * LENGTH_INDEFINITE, so the bar hides after eight seconds. Tapping ok closes it sooner,
     * because the Snackbar dismisses itself on an action click even though the listener is empty.
     */
    public void snaksbar(String str) {
        Snackbar snackbar = Snackbar.make(cord, str, Snackbar.LENGTH_INDEFINITE)
                .setDuration(8000)
                .setAction("ok", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {

                    }
                });

        snackbar.setActionTextColor(Color.RED);
        View snackbarView = snackbar.getView();
        // snackbar_text is the design library's id for the message view inside the Snackbar
        // layout.
        TextView textView = (TextView) snackbarView.findViewById(R.id.snackbar_text);
        textView.setTextColor(Color.YELLOW);
        snackbar.show();

    }


    /**
     * Posts a fixed set of sample form values to a separate form path, then shows the
     * birth_analysis object from the reply in a toast.
     */
    private class LoginApi extends AsyncTask<String, String, String> {

        ProgressDialog dialog = new ProgressDialog(getActivity());
        Response response = null;
        String resStr;

        JSONObject birth_analysis = null;

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("plz wait..");
            dialog.show();
        }

        @Override
        protected String doInBackground(String... strings) {

            try {

                Prefs prefs = new Prefs(getActivity());

                OkHttpClient client = new OkHttpClient.Builder().build();

                FormBody body = new FormBody.Builder()
                        .add("username", prefs.get_username())
                        .add("password", prefs.get_password())
                        .add("userid", "180")
                        .add("userrole", "numerologer")
                        .add("fullname", "Sample User")
                        .add("nickname", "sample")
                        .add("businessname", "samplebiz")
                        .add("gender", "male")
                        .add("birthday", "26")
                        .add("birthmonth", "09")
                        .add("birthyear", "1986")
                        .add("birthhour", "20")
                        .add("birthminute", "56")
                        .add("birthseconds", "20")
                        .add("customCredential", "")
                        .add("isPersistent", "true")
                        .add("setCookie", "true")
                        .build();

                Request request = new Request.Builder().url("https://www.numbers-portal.example/numeo/wp-json/api-numerologer/form/").post(body).build();

                response = client.newCall(request).execute();

                resStr = response.body().string();

                Log.d("resStr", resStr);

                birth_analysis = new JSONObject(resStr).getJSONObject("birth_analysis");

            } catch (IOException e) {
                e.printStackTrace();
            } catch (JSONException e) {
                e.printStackTrace();
            }

            return resStr;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            if (getActivity() == null) {
                return;
            }
            dialog.dismiss();

            // s is null when the request failed before the body was read. A reply that arrives but
            // lacks birth_analysis still shows the toast with the text "null".
            if (s != null) {

                Toast.makeText(getActivity(), "" + birth_analysis, Toast.LENGTH_SHORT).show();

            } else {

                Toast.makeText(getActivity(), "Something went wrong", Toast.LENGTH_SHORT).show();

            }
        }
    }
}
