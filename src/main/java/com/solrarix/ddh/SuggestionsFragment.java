/*
 * Shows a scrolling list of thirteen fixed name rows, each paired with the same value text, and
 * opens the suggestion detail screen when any row is tapped. onCreateView fills the name list and
 * hands it to the inner BaseAdapter, which reads it by position to build rows. It then attaches
 * the click listener and the reveal animation to the inflated layout before returning it.
 */
package com.solrarix.ddh;

import android.app.Activity;
import android.app.ActivityOptions;
import android.app.Fragment;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.softlabsindia.custom.PoppinsLight;
import com.softlabsindia.custom.PoppinsRegular;
import com.softlabsindia.custom.RevealEffects;

import java.util.ArrayList;

public class SuggestionsFragment extends Fragment {

    ArrayList<String> name_list=new ArrayList<>();
    ListView lv;

    public SuggestionsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_suggestions, container, false);

        lv=(ListView)rootView.findViewById(R.id.list);

        // The list is a field that outlives the view, so clearing it first keeps a recreated view
        // from showing each name twice.
        name_list.clear();
        name_list.add("Name 1");
        name_list.add("Name 2");
        name_list.add("Name 3");
        name_list.add("Name 4");
        name_list.add("Name 5");
        name_list.add("Name 6");
        name_list.add("Name 7");
        name_list.add("Name 8");
        name_list.add("Name 9");
        name_list.add("Name 10");
        name_list.add("Name 11");
        name_list.add("Name 12");
        name_list.add("Name 13");


        // The adapter keeps a reference to this same list rather than a copy, so its row count is
        // the list's size, here 13.
        Custadpts adpt=new Custadpts(getActivity(),name_list);
        lv.setAdapter(adpt);
        lv.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                // Scene transition options need API 21, and older devices start the same activity
                // without them. The tapped position is not put on the Intent, so every row opens
                // the same screen.
                if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.LOLLIPOP)
                {
                    Intent in=new Intent(getActivity(),Suggestion_Detail.class);
                    ActivityOptions opt=ActivityOptions.makeSceneTransitionAnimation(getActivity());
                    startActivity(in,opt.toBundle());
                }
                else {
                    Intent in=new Intent(getActivity(),Suggestion_Detail.class);
                    startActivity(in);
                }
            }
        });

        new RevealEffects().Layout_Animations(getActivity(),rootView,5,2);
        return rootView;
    }

    private class Custadpts extends BaseAdapter {



        LayoutInflater inflater;
        Context context;
        ArrayList<String> name_list;

        public Custadpts(Activity cont, ArrayList<String> name_list) {

            this.name_list = name_list;
            context = cont;

            // The inflater is fetched once here and reused by getView for every row.
            inflater=(LayoutInflater)context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        }

        @Override
        public int getCount() {
            return name_list.size();
        }

        @Override
        public Object getItem(int position) {
            // Returns the position itself, boxed as an Integer, not the name string at that
            // position.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {

            // Each call inflates a new row from the layout, and convertView is not consulted.
            View v=inflater.inflate(R.layout.birth_data_cust_llts,null);

            PoppinsRegular tvs=(PoppinsRegular)v.findViewById(R.id.name);
            PoppinsLight vls=(PoppinsLight)v.findViewById(R.id.value);

            tvs.setText(name_list.get(position));
            vls.setText("Test User");

            return v;
        }

    }
}
