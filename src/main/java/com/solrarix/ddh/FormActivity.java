/*
 * Collects a user's full name, nick name, business name, gender, birth date and birth time, checks
 * them, and sends them with the stored account details to a remote form endpoint. Click and
 * spinner listeners write each current choice into activity fields, and the submit handler reads
 * those fields when it builds the request URL. SubmitForm sends the request off the main thread.
 * When the response body holds birth_data, it saves several JSON sections in Prefs, marks the form
 * as filled and opens HomeActivity; otherwise it shows a toast.
 */
package com.solrarix.ddh;

import android.app.DatePickerDialog;
import android.app.ProgressDialog;
import android.app.TimePickerDialog;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.Spinner;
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

public class FormActivity extends AppCompatActivity
{
    /**
     * S_HOUR and S_MM receive the 24-hour hour and the minute picked in the time dialog, and
     * min_start_count holds that same minute on the way to S_MM.
     */
    int S_HOUR, S_MM,E_HOUR,E_MM;
    int min_start_count;
    CustomEditTextNormal time_picker, full_name, nick_name, bussiness_name;
    PoppinsRegular male_txt, fe_text;
    /**
     * The 12-hour form of the picked hour, set in onTimeSet just before it is formatted for
     * display.
     */
    int convert_hours;
    LinearLayout male, female;
    /**
     * Sent as the gender parameter; it starts as "male" and only the two gender tiles change it.
     */
    String gen="male";
    Spinner day_spin, month_spin, year_spin;
    /**
     * Index 0 of each list holds a placeholder word that the submit checks treat as "nothing
     * chosen".
     */
    ArrayList<String> day_list = new ArrayList<String>();
    ArrayList<String> year_list = new ArrayList<String>();
    ArrayList<String> month_list = new ArrayList<String>();
    ArrayList<String> month_name_list = new ArrayList<String>();
    ArrayAdapter<String> day_adpt, month_adpts, year_adpts;
    /**
     * Two-digit strings written by the time dialog and sent unchanged in the URL; they stay empty
     * until a time has been picked.
     */
    String birthhour="",birthminute="",birthseconds;
    /**
     * Each holds the list entry at the spinner's selected position, so the placeholder word until
     * the user picks a real value.
     */
    String day="",month="",years="";
    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_form);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        time_picker = (CustomEditTextNormal) findViewById(R.id.tim_picker);
        full_name = (CustomEditTextNormal) findViewById(R.id.full_name);
        nick_name = (CustomEditTextNormal) findViewById(R.id.nick_name);
        bussiness_name = (CustomEditTextNormal) findViewById(R.id.bussiness_name);
        day_spin = (Spinner) findViewById(R.id.days_spin);
        month_spin = (Spinner) findViewById(R.id.months);
        year_spin = (Spinner) findViewById(R.id.years);
        male_txt = (PoppinsRegular) findViewById(R.id.male_text);
        fe_text = (PoppinsRegular) findViewById(R.id.fe_text);
        male = (LinearLayout)findViewById(R.id.male);
        female = (LinearLayout) findViewById(R.id.female);

        // The two gender tiles behave as a pair: a tap gives the tapped tile the highlight
        // background and white text, resets the other to the plain background and black text, and
        // records the choice in gen.
        male.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                male.setBackgroundResource(R.drawable.male_female_bgs);
                female.setBackgroundResource(R.drawable.dashboard_bgs);
                fe_text.setTextColor(Color.BLACK);
                male_txt.setTextColor(Color.WHITE);
                gen="male";
            }
        });
        // Mirror of the male tile handler with the roles swapped.
        female.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                female.setBackgroundResource(R.drawable.male_female_bgs);
                male.setBackgroundResource(R.drawable.dashboard_bgs);
                male_txt.setTextColor(Color.BLACK);
                fe_text.setTextColor(Color.WHITE);
                gen="female";
            }
        });

        RegularButton submit_btn = (RegularButton) findViewById(R.id.submit);
        // The birth time field opens a dialog instead of accepting typed input; the dialog fills
        // both the field text and birthhour and birthminute.
        time_picker.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view)
            {
                time_picker(time_picker);
            }
        });
        // Days 1 to 31 follow the "Date" placeholder, so a spinner position equals the day number.
        day_list.add("Date");
        for(int i=1; i<=31; i++)
        {
            day_list.add(String.valueOf(i));
        }
        // These names are only what the month spinner shows; the value sent comes from month_list
        // below.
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
        // Kept parallel to month_name_list, so the same index gives the month number instead of
        // its name.
        month_list.add("Month");
        for(int i=1; i<=12; i++)
        {
            month_list.add(String.valueOf(i));
        }
        // Years run from 1901 up to the device's current year, after the "Year" placeholder at
        // index 0.
        int year_s = Calendar.getInstance().get(Calendar.YEAR);
        year_list.add("Year");
        for(int i=1901; i<=year_s; i++)
        {
            year_list.add(String.valueOf(i));
        }
        day_adpt = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, day_list);
        // The month spinner shows names, but its listener reads month_list, which lines up
        // position for position.
        month_adpts = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, month_name_list);
        year_adpts = new ArrayAdapter<String>(this, android.R.layout.simple_list_item_1, year_list);
        day_spin.setAdapter(day_adpt);
        month_spin.setAdapter(month_adpts);
        year_spin.setAdapter(year_adpts);

        day_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Because day_list has the placeholder at 0, position 5 gives "5".
                day = day_list.get(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        month_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Reads month_list, not the shown name list, so picking "Mar" at position 3 stores
                // "3".
                month = month_list.get(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });
        year_spin.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener()
        {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l)
            {
                // Position 1 is always "1901", and later positions count up one year each.
                years = year_list.get(i);
            }
            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {}
        });

        submit_btn.setOnClickListener(new View.OnClickListener()
        {
            @Override
            public void onClick(View view)
            {
                // The checks run in order and only the first failing one shows a toast; each name
                // field needs at least two characters.
                if(full_name.getText().toString().length()<2)
                {
                    Toast.makeText(FormActivity.this, "please enter your full name",Toast.LENGTH_SHORT).show();
                }
                else if(nick_name.getText().toString().length()<2)
                {
                    Toast.makeText(FormActivity.this, "please enter your nick name",Toast.LENGTH_SHORT).show();
                }
                else if(bussiness_name.getText().toString().length()<2)
                {
                    Toast.makeText(FormActivity.this, "please enter your bussines name",Toast.LENGTH_SHORT).show();
                }
                else if(day.equalsIgnoreCase("Date"))
                {
                    Toast.makeText(FormActivity.this,"please select date",Toast.LENGTH_SHORT).show();
                }
                else if(month.equalsIgnoreCase("Month"))
                {
                    Toast.makeText(FormActivity.this,"please select month",Toast.LENGTH_SHORT).show();
                }
                else if(years.equalsIgnoreCase("Year"))
                {
                    Toast.makeText(FormActivity.this,"please select year",Toast.LENGTH_SHORT).show();
                }
                else if(time_picker.getText().toString().length()<5)
                {
                    Toast.makeText(FormActivity.this, "please select birth time",Toast.LENGTH_SHORT).show();
                }
                else
                {
                    // Prefs supplies the username, user id and role that tie the submission to the
                    // signed-in account.
                    Prefs prefs = new Prefs(FormActivity.this);
                    String role = prefs.Get_data("role");
                    // The three free-text names and the username pass through Uri.encode; the
                    // other values come from fixed lists or numbers and are added as they are.
                    String urls = "https://api.example/wp-json/api-numerologer/form/?username="+Uri.encode(prefs.get_username())+
                            "&userid="+prefs.get_user_id()+"&userrole="+role+"&fullname="+Uri.encode(full_name.getText().toString())
                            +"&nickname="+Uri.encode(nick_name.getText().toString())+"&businessname="+Uri.encode(bussiness_name.getText().toString())+"&gender="+gen
                            +"&birthday="+day+"&birthmonth="+month+"&birthyear="+years+"&birthhour="+birthhour
                            +"&birthminute="+birthminute;
                    // Any space still in the string becomes %20 and any newline is removed before
                    // the URL is used.
                    String urls_f = urls.replace(" ", "%20").replace("\n", "");
                    // The request runs on a background thread through SubmitForm, which owns the
                    // progress dialog and the navigation that follows.
                    new SubmitForm().execute(urls_f);
                }
            }
        });
    }
    public void date_picker(final CustomEditTextNormal box)
    {
        Calendar today = Calendar.getInstance();
        int mYear = today.get(Calendar.YEAR);
        int mMonth = today.get(Calendar.MONTH);
        int mDay = today.get(Calendar.DAY_OF_MONTH);
        DatePickerDialog datePickerDialog = new DatePickerDialog(this,new DatePickerDialog.OnDateSetListener() {
            @Override
            public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth)
            {
                String st_dayOfMonth = String.format("%02d",dayOfMonth);
                String st_monthOfYear = String.format("%02d",monthOfYear+1);
                box.setText(st_dayOfMonth + "-" + st_monthOfYear + "-" + year);
                day = st_dayOfMonth;
                month = st_monthOfYear;
                years = ""+year;
            }
        }, mYear, mMonth, mDay);
        datePickerDialog.show();
    }
    /**
     * Opens a 12-hour time dialog that starts at the current time; its listener formats the chosen
     * time for the field and stores the 24-hour values that the submit handler sends.
     */
    private void time_picker(final CustomEditTextNormal edittext)
    {
        Calendar cal = Calendar.getInstance();
        int hour = cal.get(Calendar.HOUR_OF_DAY);
        int minute = cal.get(Calendar.MINUTE);
        // The current second is taken when the dialog opens, not when the time is set.
        final int second = cal.get(Calendar.SECOND);
        final TimePickerDialog myTimePickerDialog=new TimePickerDialog(this, new TimePickerDialog.OnTimeSetListener() {
            @Override
            public void onTimeSet(TimePicker view, int i, int j)
            {
                String am_pm="";
                // This raw value is replaced below by a zero-padded one before anything reads it.
                birthhour=String.valueOf(i);

                // convert the 24-hour value to a 12-hour clock value
                if(i==13)
                {
                    // Hours 13 to 23 each map to the hour minus 12 in these branches; for example,
                    // 20 becomes 8.
                    convert_hours=1;
                }
                else if(i==14)
                {
                    convert_hours=2;
                }
                else if(i==15)
                {
                    convert_hours=3;
                }
                else if(i==16)
                {
                    convert_hours=4;
                }
                else if(i==17)
                {
                    convert_hours=5;
                }
                else if(i==18)
                {
                    convert_hours=6;
                }
                else if(i==19)
                {
                    convert_hours=7;
                }
                else if(i==20)
                {
                    convert_hours=8;
                }
                else if(i==21)
                {
                    convert_hours=9;
                }
                else if(i==22)
                {
                    convert_hours=10;
                }
                else if(i==23)
                {
                    convert_hours=11;
                }
                else if(i==0)
                {
                    // Midnight, hour 0, is shown as 12; hours 1 to 12 fall through unchanged, so
                    // noon stays 12.
                    convert_hours=12;
                }
                else
                {
                    convert_hours=i;
                }

                // This Calendar only decides the AM or PM suffix from the 24-hour hour: below 12
                // gives AM, and 12 or more gives PM.
                Calendar calendar = Calendar.getInstance();
                calendar.set(Calendar.HOUR_OF_DAY, i);
                calendar.set(Calendar.MINUTE, j);
                calendar.set(Calendar.SECOND, second);
                calendar.clear(Calendar.SECOND);
                if(calendar.get(Calendar.AM_PM) == Calendar.AM)
                {
                    am_pm = "AM";
                }
                else if(calendar.get(Calendar.AM_PM) == Calendar.PM)
                {
                    am_pm = "PM";
                }
                view.setIs24HourView(false);
                min_start_count = j;
                S_HOUR = i;
                S_MM = min_start_count;
                // Example: picking 20:56 gives the text "08:56PM", birthhour "20" and birthminute
                // "56"; picking 00:05 gives "12:05AM" with birthhour "00".
                String st_convert_hour = String.format("%02d",convert_hours);
                String st_convert_min = String.format("%02d", S_MM);
                edittext.setText(st_convert_hour + ":" + st_convert_min + am_pm);
                // The server gets the 24-hour hour, zero-padded to two digits, while the field
                // shows the 12-hour form.
                birthhour=String.format("%02d",i);
                birthminute=st_convert_min;
            }
        }, hour, minute, false);
        myTimePickerDialog.show();
        // Once shown, the dialog cannot be dismissed with the back key, so the user has to set a
        // time or use a dialog button.
        myTimePickerDialog.setCancelable(false);
    }
    private int getPaddedNumber(int value) {
        return Integer.valueOf(String.format("%02d", value));
    }
    private class LoginApi extends AsyncTask<String, String, String>
    {
        ProgressDialog dialog = new ProgressDialog(FormActivity.this);
        Response response = null;
        String resStr;
        JSONObject birth_analysis=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("plz wait..");
            dialog.show();
        }
        @Override
        protected String doInBackground(String... strings)
        {
            try {
               Prefs prefs =new Prefs(FormActivity.this);
                FormBody formBody = new FormBody.Builder()
                        .add("username", prefs.get_username())
                        .add("password", prefs.get_password())
                        .add("userid", "180")
                        .add("userrole", "numerologer")
                        .add("fullname", "John Doe")
                        .add("nickname", "john")
                        .add("businessname", "acme")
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
                OkHttpClient client = new OkHttpClient.Builder().build();
                Request request = new Request.Builder().
                        url("https://api.example/numeo/wp-json/api-numerologer/form/").
                        post(formBody).build();
                response = client.newCall(request).execute();
                resStr = response.body().string();
                Log.d("resStr", resStr);
                birth_analysis = new JSONObject(resStr).getJSONObject("birth_analysis");
            } catch (IOException e) {
                e.printStackTrace();
            }catch (JSONException e)
            {
                e.printStackTrace();
            }
            return resStr;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            dialog.dismiss();
            if(s!=null)
            {
                Toast.makeText(FormActivity.this, ""+birth_analysis, Toast.LENGTH_SHORT).show();
            }
            else
            {
                Toast.makeText(FormActivity.this, "Something went wrong", Toast.LENGTH_SHORT).show();
            }
        }
    }
    /**
     * Posts to the prepared URL, parses the JSON reply and stores its sections, then in
     * onPostExecute either moves on to HomeActivity or reports that no data came back.
     */
    private class SubmitForm extends AsyncTask<String, String, String>
    {

        Response responses = null;
        /**
         * jsonData starts empty, so a request that fails before a body is read leaves it empty and
         * onPostExecute takes the "No data" path.
         */
        String jsonData="",get_intro;
        /**
         * The progress dialog stays up while the request runs and ignores taps outside it.
         */
        ProgressDialog dialog = new ProgressDialog(FormActivity.this);
        int Status=0;
        String ID = "";
        /**
         * Filled on the background thread, with any fields that are not reached left null.
         */
        JSONObject Jobject =null,birth_analysis=null,future_trends=null,business=null,yoags=null,lpg=null;
        JSONArray missing_result=null;
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(String... urls)
        {
            Log.d("strings",urls[0]);
            try {
                OkHttpClient client = new OkHttpClient();
                // The password goes in the body, so the URL logged above never holds it.
                Request request = new Request.Builder().url(urls[0])
                        .post(new FormBody.Builder().add("password", new Prefs(FormActivity.this).get_password()).build()).build();
                responses = client.newCall(request).execute();
                // The whole body is read into memory as one string before it is parsed.
                jsonData = responses.body().string();
                Jobject = new JSONObject(jsonData);

                // A plain substring test on the raw text decides whether to read the sections.
                // Each get call throws JSONException if its key is missing or has the wrong type;
                // the catch below only logs it, so the remaining saves in this block are skipped.
                if(jsonData.contains("birth_data"))
                {
                    get_intro = Jobject.getString("introduction");
                    JSONObject birth_data = Jobject.getJSONObject("birth_data");
                    birth_analysis = Jobject.getJSONObject("birth_analysis");
                    missing_result = Jobject.getJSONArray("missing_result");
                    future_trends = Jobject.getJSONObject("future_trends");
                    business = Jobject.getJSONObject("business");
                    yoags = Jobject.getJSONObject("yoags");
                    lpg = Jobject.getJSONObject("lpg");
                    // Each section is stored as JSON text under the same key it had in the reply.
                    Prefs store_birth_data = new Prefs(FormActivity.this);
                    store_birth_data.save_data("birth_data",birth_data.toString());
                    store_birth_data.save_data("birth_analysis",birth_analysis.toString());
                    store_birth_data.save_data("missing_result",missing_result.toString());
                    store_birth_data.save_data("future_trends",future_trends.toString());
                    store_birth_data.save_data("business",business.toString());
                    store_birth_data.save_data("yoags",yoags.toString());
                    store_birth_data.save_data("lpg",lpg.toString());
                }
            }
            catch (JSONException e)
            {
                e.printStackTrace();
            }
            catch (IOException e) {
                e.printStackTrace();
            }

            // String.valueOf turns a null introduction into the text "null"; onPostExecute bases
            // its decision on jsonData, not on this value.
            return String.valueOf(get_intro);
        }

        @Override
        protected void onPostExecute(String json)
        {
            super.onPostExecute(json);
            dialog.dismiss();
            // The same substring test as in doInBackground, so navigation follows what the raw
            // body contains, whether or not every section was parsed and saved.
            if(jsonData.contains("birth_data"))
            {
                Prefs pref = new Prefs(FormActivity.this);
                // The "1" flag under form_fil_sts records in Prefs that this form has been
                // submitted.
                pref.save_data("form_fil_sts","1");
                final Intent intent = new Intent(FormActivity.this,HomeActivity.class);
                startActivity(intent);
                // finish removes the form from the back stack, so pressing back from HomeActivity
                // does not return to it.
                finish();
            }
            else
            {
                Toast.makeText(FormActivity.this, "No data available ", Toast.LENGTH_SHORT).show();
            }


        }
    }

}
