/*
 * Builds a screen from one JSON string stored in Prefs under "lpg". Each object in its "repeat"
 * array becomes a title and description row in a vertical RecyclerView, and its "grid" array
 * overrides the labels of a nine-cell GridView. The row adapter is given the fragment's own list
 * before that list is filled, all within one onCreateView call, so the rows appear when the view
 * is first laid out without any change notification. Modal carries one row, TopHeaderAdopter binds
 * the rows, and Custadpts pairs each fixed label with the grid entry at the same index.
 */
package com.solrarix.ddh;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.GridView;

import com.softlabsindia.custom.PoppinsMedium;
import com.softlabsindia.custom.PoppinsRegular;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class L_P_G_Fragment extends Fragment {
    private RecyclerView mRecyclerView;
    private RecyclerView.Adapter mAdapter2;
    private RecyclerView recycle;
    private RecyclerView.LayoutManager mLayoutManager2;
    /**
     * Shared by reference with TopHeaderAdopter, so the rows added here are the ones that adapter
     * counts and binds.
     */
    List<Modal> list = new ArrayList<Modal>();
    JSONObject Jobject = null;
    JSONArray Jarray = null, grid_array = null;
    /**
     * Fixed label for each of the nine grid cells, in adapter position order; its length, not the
     * JSON, sets the cell count.
     */
    String[] grid_numbers = {"4", "9", "2", "3", "5", "7", "8", "1", "6",};
    TopHeaderAdopter top_adpts;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {


        View rootView = inflater.inflate(R.layout.fragment_l__p__g_, container, false);
        GridView gridview = (GridView) rootView.findViewById(R.id.grid);

        recycle = (RecyclerView) rootView.findViewById(R.id.list);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycle.getLayoutManager().scrollToPosition(0);
        top_adpts = new TopHeaderAdopter(getActivity(), list);
        // Declares that changes to the adapter's content do not change the RecyclerView's own
        // size.
        recycle.setHasFixedSize(true);
        recycle.setAdapter(top_adpts);
        Prefs prefs = new Prefs(getActivity());
        String data = prefs.Get_data("lpg");
        // Parsing is skipped unless the stored text mentions "title" or "description"; in that
        // case the list and the grid both stay empty.
        if (data.contains("title") || data.contains("description")) {
            try {
                Jobject = new JSONObject(data);
                // Read before "grid": if "repeat" is missing, the exception jumps past the next
                // line, grid_array stays null and the grid is not shown either.
                Jarray = Jobject.getJSONArray("repeat");
                grid_array = Jobject.getJSONArray("grid");

                for (int i = 0; i < Jarray.length(); i++) {

                    JSONObject Obj = Jarray.getJSONObject(i);

                    // getString throws when a key is absent, which ends the loop; rows already
                    // added stay, and grid_array has already been set, so the grid still appears.
                    String title = Obj.getString("title");
                    String description = Obj.getString("description");
                    Modal modal = new Modal(title, description);
                    list.add(modal);

                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

            // An empty "grid" array also leaves the GridView without an adapter.
            if (grid_array != null && grid_array.length() > 0) {
                gridview.setAdapter(new Custadpts(getActivity(), grid_numbers, grid_array));
            }
        }


        return rootView;
    }

    public class Modal {

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getDescription() {
            return description;
        }

        public void setDescription(String description) {
            this.description = description;
        }

        public String title, description;

        public Modal(String title, String description) {
            this.title = title;
            this.description = description;


        }
    }

    /**
     * Grid adapter: the cell at position i shows grid_numbers[i] unless grid_array has a non-empty
     * value at i.
     */
    private class Custadpts extends BaseAdapter {
        String[] grid_numbers;
        JSONArray grid_array;
        Context context;

        LayoutInflater inflater;

        public Custadpts(Activity applicationContext, String[] grid_numbers, JSONArray grid_array) {
            this.grid_numbers = grid_numbers;
            this.grid_array = grid_array;
            this.context = applicationContext;
            inflater = (LayoutInflater) this.context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);


        }

        @Override
        public int getCount() {
            // Always nine cells from the fixed labels, whatever the length of grid_array.
            return grid_numbers.length;
        }

        @Override
        public Object getItem(int i) {
            return i;
        }

        @Override
        public long getItemId(int i) {
            return i;
        }

        @Override
        public View getView(int position, View view, ViewGroup viewGroup) {

            final View vi = inflater.inflate(R.layout.lpj_grid_llts, null);
            PoppinsMedium txt = (PoppinsMedium) vi.findViewById(R.id.num_is);
            txt.setText(grid_numbers[position]);
            try {
                // At position 0, an empty string keeps the label "4" and turns it red, while a
                // value of 13 replaces the label with "13". A position past the end of grid_array
                // throws JSONException, which is caught below, so that cell keeps its label in the
                // default colour.
                if (String.valueOf(grid_array.get(position)).equalsIgnoreCase("")) {
                    txt.setTextColor(Color.RED);
                } else {
                    txt.setText("" + grid_array.get(position));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }


            return vi;
        }
    }


    /**
     * RecyclerView adapter over the fragment's Modal list; each row shows a title and a
     * description.
     */
    public class TopHeaderAdopter extends RecyclerView.Adapter<TopHeaderAdopter.ViewHolder> {
        private Context ctx;
        List<L_P_G_Fragment.Modal> list;

        public TopHeaderAdopter(Activity ctx, List<Modal> list) {
            this.ctx = ctx;
            this.list = list;
        }

        // Create new views (invoked by the layout manager)
        @Override
        public TopHeaderAdopter.ViewHolder onCreateViewHolder(ViewGroup viewGroup,
                                                              int viewType) {
            // create a new view
            View itemLayoutView = LayoutInflater.from(ctx).inflate(R.layout.lpg_cust_llts, viewGroup, false);
            TopHeaderAdopter.ViewHolder viewHolder = new TopHeaderAdopter.ViewHolder(itemLayoutView);
            return viewHolder;

        }

        @Override
        public void onBindViewHolder(ViewHolder holder, final int position) {
            L_P_G_Fragment.Modal modal = list.get(position);
            holder.ttls.setText(modal.getTitle());
            holder.ttls2.setText(modal.getDescription());


        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        public class ViewHolder extends RecyclerView.ViewHolder {
            PoppinsRegular ttls, ttls2;
            GridView grid;

            public ViewHolder(final View itemView) {
                super(itemView);
                ttls = (PoppinsRegular) itemView.findViewById(R.id.ttls);
                ttls2 = (PoppinsRegular) itemView.findViewById(R.id.ttls2);
            }
        }
    }
}
