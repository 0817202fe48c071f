/*
 * Shows three groups of yogs in a tabbed vertical list, each group read from one JSON string saved
 * under the "yoags" preference; every row carries a title, a value and a nine-cell number grid.
 * Selecting or reselecting a tab calls one of three loaders. Each loader parses the matching array
 * into the list shared with the RecyclerView adapter, then either notifies the adapter or hides
 * the list and shows an alert. The adapter binds each Modal to a row and gives its grid an adapter
 * that marks the cells whose yantra entry matches the fixed cell number. The adapter must exist
 * before any loader runs, since each loader notifies it.
 */
package com.solrarix.ddh;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.softlabsindia.custom.PoppinsMedium;
import com.softlabsindia.custom.PoppinsRegular;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class YogsFragment extends Fragment {

    TopHeaderAdopter top_adpts;
    /**
     * This one list instance is given to the adapter by reference, and the loaders clear and
     * refill it in place so the adapter sees the new rows after notifyDataSetChanged.
     */
    List<YogsFragment.Modal> list = new ArrayList<>();
    /**
     * Jobject and Jarray are fields reused by all three loaders, and each load replaces them.
     */
    JSONObject Jobject = null;
    JSONArray Jarray = null;
    private RecyclerView.Adapter mAdapter2;
    private RecyclerView.LayoutManager mLayoutManager2;
    private RecyclerView mRecyclerView;
    JSONArray yantra;
    private RecyclerView recycle;

    public YogsFragment() {
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_yogs, container, false);

        TabLayout tabLayout = (TabLayout) rootView.findViewById(R.id.tabs);
        recycle=(RecyclerView)rootView.findViewById(R.id.list);

        // Tab Layout OnClick

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Positions 0, 1 and 2 map to the positive, small and negative loaders, and any
                // other position loads nothing.
                if(tab.getPosition() ==0)
                {
                    load_positive();
                }
                else if(tab.getPosition() ==1)
                {
                    load_small();
                }
                else if(tab.getPosition() ==2)
                {
                    load_negative();
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

                // Reselecting also reloads from preferences, so tapping a tab refreshes its list
                // even when that tab is already shown.
                if(tab.getPosition() ==0)
                {
                    load_positive();
                }
                else if(tab.getPosition() ==1)
                {
                    load_small();
                }
                else if(tab.getPosition() ==2)
                {
                    load_negative();
                }

            }
        });


        recycle.setLayoutManager(new LinearLayoutManager(getActivity(),LinearLayoutManager.VERTICAL,false));
        recycle.getLayoutManager().scrollToPosition(0);
        top_adpts = new TopHeaderAdopter(getActivity(), list);
        recycle.setHasFixedSize(true);
        recycle.setAdapter(top_adpts);

        // Postive Is Shown By Default
        load_positive();
        return rootView;
    }

    // Load Postive

    private void load_positive()
    {
        list.clear();
        Jarray = null;
        // Every load re-reads and re-parses the whole stored string, and only the array key
        // differs between the three loaders.
        String data = new Prefs(getActivity()).Get_data("yoags");
        try {
            Jobject = new JSONObject(data);
            // If this key is absent, getJSONArray throws, Jarray stays null and the catch leads to
            // the empty-case branch below.
            Jarray = Jobject.getJSONArray("postive_yogs");

            for (int i = 0; i < Jarray.length(); i++) {
                JSONObject obj = Jarray.getJSONObject(i);
                String title = obj.getString("title");
                String value = obj.getString("value");
                // The shared yantra field is overwritten on each pass, but every Modal keeps its
                // own reference to the array read for it.
                yantra = obj.getJSONArray("yantra");
                YogsFragment.Modal modal = new YogsFragment.Modal(title,value,yantra);
                list.add(modal);
            }

        } catch (JSONException e) {
            // A failure on entry i leaves entries 0 to i-1 in the list while Jarray is already
            // set, so the partly filled list is still shown. For example, if entry 1 of three
            // lacks "value", one row appears.
            e.printStackTrace();
        }

        // Jarray is reset before parsing, so a missing key never leaves the previous tab's array
        // here. With no array, or an empty one, the adapter is not notified and the list is hidden instead.
        if (Jarray != null && Jarray.length() > 0) {
            top_adpts.notifyDataSetChanged();
            recycle.setVisibility(View.VISIBLE);
        } else {
            alert("There have no postive yogs");
            recycle.setVisibility(View.GONE);
        }

    }

    // Load Small Yogs

    private void load_small()
    {
        list.clear();
        Jarray = null;
        String data = new Prefs(getActivity()).Get_data("yoags");
        try {
            Jobject = new JSONObject(data);
            // Same flow as load_positive with the "small_yogs" key; the alert text is the only
            // other difference.
            Jarray = Jobject.getJSONArray("small_yogs");

            for (int i = 0; i < Jarray.length(); i++) {
                JSONObject obj = Jarray.getJSONObject(i);
                String title = obj.getString("title");
                String value = obj.getString("value");
                yantra = obj.getJSONArray("yantra");
                YogsFragment.Modal modal = new YogsFragment.Modal(title,value, yantra);
                list.add(modal);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Jarray != null && Jarray.length() > 0) {
            top_adpts.notifyDataSetChanged();
            recycle.setVisibility(View.VISIBLE);
        } else {
            alert("There have no small yogs");
            recycle.setVisibility(View.GONE);
        }

    }

    // Load Negative Yogs

    private void load_negative()
    {
        list.clear();
        Jarray = null;
        String data = new Prefs(getActivity()).Get_data("yoags");
        try {
            Jobject = new JSONObject(data);
            // Same flow again with the "negative_yogs" key.
            Jarray = Jobject.getJSONArray("negative_yogs");

            for (int i = 0; i < Jarray.length(); i++) {
                JSONObject obj = Jarray.getJSONObject(i);
                String title = obj.getString("title");
                String value = obj.getString("value");
                yantra = obj.getJSONArray("yantra");
                YogsFragment.Modal modal = new YogsFragment.Modal(title, value, yantra);
                list.add(modal);
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (Jarray != null && Jarray.length() > 0) {
            top_adpts.notifyDataSetChanged();
            recycle.setVisibility(View.VISIBLE);
        } else {
            alert("There have no negative yogs");
            recycle.setVisibility(View.GONE);
        }

    }

    // Alert

    public void alert(String msg) {

        // The dialog is built on the fragment's activity, so a loader needs the fragment attached
        // when it reaches the empty case.
        AlertDialog.Builder alert = new AlertDialog.Builder(getActivity());
        alert.setMessage(msg);
        alert.setTitle("Alert !");
        // Being cancelable lets the Back key dismiss the dialog as well as the Close button.
        alert.setCancelable(true);
        alert.setPositiveButton("Close",
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        dialog.cancel();
                    }
                });
        AlertDialog dialog = alert.create();
        dialog.show();
    }

    /**
     * Holds one parsed entry, meaning its title, its value and its raw yantra array, which the
     * grid adapter later reads by index.
     */
    public class Modal {

        public String title;
        public String value;
        public JSONArray array;

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
        public JSONArray getArray() {
            return array;
        }

        public void setArray(JSONArray array) {
            this.array = array;
        }

        public Modal(String title, String value, JSONArray array) {
            this.title = title;
            this.value = value;
            this.array = array;
        }
    }


    /**
     * Its row count is the size of the list it was given, so it changes only as the loaders refill
     * that list.
     */
    public class TopHeaderAdopter extends RecyclerView.Adapter<TopHeaderAdopter.ViewHolder> {

        List<YogsFragment.Modal> list;
        private Context ctx;

        public class ViewHolder extends RecyclerView.ViewHolder {

            PoppinsRegular ttls,ttls2;
            GridView grid;

            public ViewHolder(View itemView) {
                super(itemView);

                ttls = (PoppinsRegular) itemView.findViewById(R.id.ttls);
                ttls2 = (PoppinsRegular) itemView.findViewById(R.id.ttls2);
                grid = (GridView) itemView.findViewById(R.id.grid);

            }
        }

        public TopHeaderAdopter(Activity ctx, List<YogsFragment.Modal> list) {
            this.ctx = ctx;
            this.list = list;
        }


        @Override
        public YogsFragment.TopHeaderAdopter.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // The row is inflated against the parent but not attached, so RecyclerView can add and
            // lay it out itself.
            View v = LayoutInflater.from(ctx)
                    .inflate(R.layout.yoga_cust_llts, parent, false);
            return new YogsFragment.TopHeaderAdopter.ViewHolder(v);
        }


        @Override
        public void onBindViewHolder(YogsFragment.TopHeaderAdopter.ViewHolder holder, int position) {

            YogsFragment.Modal data = list.get(position);
            holder.ttls.setText(data.getTitle());
            holder.ttls2.setText(data.getValue());
            // Cells of the 3x3 grid, row by row
            String[] grid_numbers = {"4","9","2","3","5","7","8","1","6"};
            // A new grid adapter is made on every bind, so a recycled row never keeps the previous
            // entry's cells.
            Gridadpts adpt=new Gridadpts(ctx,data.getArray(),grid_numbers);
            holder.grid.setAdapter(adpt);

        }


        private class Gridadpts extends BaseAdapter {



            LayoutInflater inflater;
            Context context;
            String[] grid_numbers;
            JSONArray array;

            public Gridadpts(Context context, JSONArray array,String[] grid_numbers) {

                this.array = array;
                this.grid_numbers = grid_numbers;
                this.context = context;

                inflater=(LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

            }

            @Override
            public int getCount() {
                // The cell count comes from the fixed numbers, so exactly nine cells are drawn
                // whatever the yantra's length.
                return grid_numbers.length;
            }

            @Override
            public Object getItem(int position) {
                // Returns the position itself, not the cell number.
                return position;
            }

            @Override
            public long getItemId(int position) {
                return position;
            }

            @Override
            public View getView(int position, View convertView, ViewGroup parent) {

                // Each cell is inflated anew, and convertView is not consulted.
                View v=inflater.inflate(R.layout.grid_llts,null);

                // Init Views.

                PoppinsMedium tvs=(PoppinsMedium)v.findViewById(R.id.num_is);
                LinearLayout llts=(LinearLayout)v.findViewById(R.id.llts);

                // The number is set before the match check, so a cell still shows its number when
                // the check throws.
                tvs.setText(grid_numbers[position]);
                // Highlight the cell when the yantra holds the same number at this position
                try {
                    // Cell i is highlighted only when yantra[i] equals grid_numbers[i]. For example,
                    // a yantra starting ["4","0"] highlights cell 0 and not cell 1. Yantra entries
                    // must be JSON strings because of the cast.
                    if(grid_numbers[position].equalsIgnoreCase((String)array.get(position)))
                    {
                        llts.setBackgroundResource(R.drawable.cream_bgs);
                    }
                    else {
                        llts.setBackgroundResource(R.drawable.dashboard_bgs);
                    }
                } catch (JSONException e) {
                    // A yantra shorter than the cell index makes get throw, and the cell then
                    // keeps its layout's own background. For example, a yantra of five entries
                    // leaves cells 5 to 8 with neither drawable set.
                    e.printStackTrace();
                }
                return v;
            }

        }

        @Override
        public int getItemCount() {
            // This is the size of the shared list, so it is 0 right after a loader clears it and
            // before entries are added.
            return list.size();
        }
    }
}
