/*
 * Shows the user's full name, nickname and email as a labelled list. onCreateView fills two
 * parallel lists, one with labels and one with the matching values read from Prefs, and Custadpts
 * pairs them by position into rows. Keys that save_data never stored show as blank values. The
 * nested SubmitForm task fetches a URL off the main thread, parses the reply as JSON and writes
 * its credit field into the credit label, showing a modal progress dialog while it runs.
 */
package com.solrarix.ddh;

import android.app.Activity;
import android.app.Fragment;
import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.softlabsindia.custom.PoppinsLight;
import com.softlabsindia.custom.PoppinsMedium;
import com.softlabsindia.custom.PoppinsRegular;
import com.softlabsindia.custom.RevealEffects;

import java.io.IOException;
import java.util.ArrayList;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class Profile_Fragment extends Fragment{

    ListView lv;
    /**
     * Labels and values are parallel lists: index i of each describes the same row, so both must
     * be appended in the same order.
     */
    ArrayList<String> name_list=new ArrayList<>();
    ArrayList<String> value_list=new ArrayList<>();

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(
                R.layout.fragment_profile_, container, false);




        lv=(ListView) rootView.findViewById(R.id.list);

        name_list.add("Full name");
        name_list.add("Nickname");
        name_list.add("Email");

        Prefs prefs=new Prefs(getActivity());

        // These values are added in the same order as the labels above: full name, nickname,
        // email.
        value_list.add(prefs.get_full_name());
        value_list.add(prefs.get_nick_name());
        value_list.add(prefs.get_email_id());

        Custadpts adapter = new Custadpts(getActivity(), name_list,value_list);
        lv.setAdapter(adapter);

        RevealEffects effects=new RevealEffects();
        // Runs the shared reveal animation over the inflated view before it is handed back.
        effects.Layout_Animations(getActivity(),rootView,5,2);
        return rootView;
    }

    /**
     * Adapter over the two parallel lists. The row count follows name_list, so value_list must be
     * at least as long.
     */
    private class Custadpts extends BaseAdapter {

        ArrayList<String> name_list;
        ArrayList<String> value_list;
        LayoutInflater inflater;
        Context context;

        public Custadpts(Activity other,ArrayList<String> name_list,ArrayList<String> value_list) {
            super();
            this.name_list = name_list;
            this.value_list = value_list;
            this.context = other;

            inflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public int getCount() {
            return name_list.size();
        }

        @Override
        public Object getItem(int i) {
            // Returns the position itself as an Integer rather than an entry from either list.
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            // Inflates a new row for every call and fills it from both lists at the same index.
            View row = inflater.inflate(R.layout.birth_data_cust_llts, null);
            PoppinsRegular name=(PoppinsRegular) row.findViewById(R.id.name);
            PoppinsLight value=(PoppinsLight) row.findViewById(R.id.value);

            name.setText(name_list.get(position));
            value.setText(value_list.get(position));
            return row;
        }
    }

    PoppinsMedium credit;
    /**
     * The progress dialog is built from getActivity() when the task is constructed, so the task
     * must be created while the fragment is attached. The first execute argument is the URL to
     * fetch.
     */
    private class SubmitForm extends AsyncTask<String, String, String> {

        String jsonData = "";
        Response responses = null;
        ProgressDialog dialog = new ProgressDialog(getActivity());
        int Status = 0;
        String ID = "";
        JSONObject Jobject = null;


        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            dialog.setMessage("Please wait...");
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();

        }

        @Override
        protected String doInBackground(String... strings) {
            Log.d("strings", strings[0]);

            try {

                // Sends a plain GET with a new client each run. execute blocks, which is allowed
                // because doInBackground runs off the main thread.
                OkHttpClient client = new OkHttpClient();

                Request request = new Request.Builder()
                        .url(strings[0])
                        .build();


                responses = client.newCall(request).execute();

                // The whole body is read into memory as text and then parsed. On an IO or JSON
                // error the exception is logged, and the text read so far is returned, or an empty
                // string if none was read.
                jsonData = responses.body().string();

                Jobject = new JSONObject(jsonData);


            } catch (IOException e) {
                e.printStackTrace();

            } catch (JSONException e) {
                e.printStackTrace();
            }
            return jsonData;
        }

        @Override
        protected void onPostExecute(String s) {
            super.onPostExecute(s);
            // The dialog is dismissed before parsing, so it closes whether or not the credit field
            // is found.
            dialog.dismiss();

            try {

                // Reads credit as a string, so a reply like {"credit":5} shows "Credit 5". A reply
                // without that field throws JSONException, which is logged and leaves the label
                // unchanged.
                String status=Jobject.getString("credit");

                credit.setText("Credit "+status);



            } catch (JSONException e) {
                e.printStackTrace();



            }


        }
    }
}
