/*
 * Reads a JSON array string stored under the "missing_result" preference key, turns each element
 * into a Modal holding a title, an HTML description, remedies HTML, a mantra and a yantra array,
 * and lists them in a vertical RecyclerView. The list built in onCreateView is handed by reference
 * to TopHeaderAdopter, which binds each Modal to a row. A row shows the title as plain text, the
 * description rendered from HTML, the remedies in a WebView with long-press suppressed, and the
 * yantra entries as GridView cells through a per-row Gridadpts adapter. If parsing throws, entries
 * added before the failing element stay in the list and the rest are skipped.
 */
package com.solrarix.ddh;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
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

public class Chhangling_numbers extends Fragment {
    TopHeaderAdopter top_adpts;
    /**
     * Parsed form of the stored preference string, kept after onCreateView returns.
     */
    JSONArray Jarray;
    private RecyclerView mRecyclerView, recycle;
    private RecyclerView.Adapter mAdapter2;
    private RecyclerView.LayoutManager mLayoutManager2;
    List<Modal> list = new ArrayList<>();
    /**
     * Overwritten on every loop pass, so after parsing it holds only the last element's yantra
     * array; each Modal keeps its own reference.
     */
    JSONArray yantra;
    public Chhangling_numbers() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.challeng_numbs_fragment, container, false);
        Prefs prefs = new Prefs(getActivity());
        String Missing_result = prefs.Get_data("missing_result");
        try {
            // One JSONException anywhere, such as a missing "mantra" field in the third element,
            // jumps to the catch and leaves only the first two elements in the list.
            Jarray = new JSONArray(Missing_result);
            for ( int i=0;i<Jarray.length();i++){
                JSONObject object = Jarray.getJSONObject(i);
                String key = object.getString("challenging_key");
                String value = object.getString("challenging_value");
                String remedies = object.getString("remedies");
                String mantra = object.getString("mantra");
                yantra = object.getJSONArray("yantra");

                Modal modal = new Modal(key,value,remedies,mantra,yantra);
                list.add(modal);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The adapter is attached only after the list is fully built, so the first layout pass
        // already sees every parsed entry.
        recycle = (RecyclerView) view.findViewById(R.id.list);
        recycle.setLayoutManager(new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false));
        recycle.getLayoutManager().scrollToPosition(0);

        top_adpts = new TopHeaderAdopter(getActivity(), list);
        recycle.setHasFixedSize(true);
        recycle.setAdapter(top_adpts);
        return view;
    }

        public class TopHeaderAdopter extends RecyclerView.Adapter<TopHeaderAdopter.ViewHolder> {

        private Context ctx;
        List<Modal> list;

        /**
         * Stores the caller's list itself, so getItemCount and onBindViewHolder read the same
         * entries the fragment parsed.
         */
        public TopHeaderAdopter(Activity ctx, List<Modal> list) {
            this.ctx = ctx;
            this.list = list;
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int i) {

            View row = LayoutInflater.from(ctx).inflate(R.layout.challange_llts_row, parent, false);

            return new ViewHolder(row);
        }

        @Override
        public void onBindViewHolder(ViewHolder holder, int i) {
            Modal modal = list.get(i);
            holder.ttls.setText(modal.getChallenging_key());
            // The two-argument fromHtml with FROM_HTML_MODE_COMPACT exists only from API 24 (N),
            // so older devices fall back to the one-argument form.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                holder.ttls2.setText(Html.fromHtml(modal.getChallenging_value(),Html.FROM_HTML_MODE_COMPACT));
            } else {
                holder.ttls2.setText(Html.fromHtml(modal.getChallenging_value()));
            }

            // A null base URL and an explicit text/html UTF-8 type let the remedies string be
            // rendered as inline HTML rather than fetched.
            holder.web.loadDataWithBaseURL(null, modal.getRemedies(), "text/html", "UTF-8", null);
            // Returning true consumes the long press, so the WebView starts no text selection or
            // context menu; the two lines after also turn off long-click and haptic feedback.
            holder.web.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    return true;
                }
            });
            holder.web.setLongClickable(false);
            holder.web.setHapticFeedbackEnabled(false);
            // Each row gets its own grid adapter because each Modal carries its own yantra array.
            Gridadpts gridadpts = new Gridadpts(ctx,modal.getArray());
            holder.grid.setAdapter(gridadpts);
        }

        @Override
        public int getItemCount() {
            return list.size();
        }

        private class Gridadpts extends BaseAdapter {
            JSONArray array;
            LayoutInflater inflater;
            Context context;
            public Gridadpts(Context ctx, JSONArray array) {
                this.array = array;
                this.context = ctx;
                this.inflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            }

            @Override
            public int getCount() {
                // The cell count equals the yantra array length, for example 9 entries give 9
                // cells.
                return array.length();
            }

            @Override
            public Object getItem(int i) {
                // Returns the position rather than the array entry; getView reads the array
                // directly.
                return i;
            }

            @Override
            public long getItemId(int i) {
                return i;
            }

            @Override
            public View getView(int i, View view, ViewGroup viewGroup) {
                View row = inflater.inflate(R.layout.grid_llts, null);
                PoppinsMedium num_is = (PoppinsMedium) row.findViewById(R.id.num_is);
                LinearLayout llts = (LinearLayout)row.findViewById(R.id.llts);
                try {
                    // Entries are cast to String; if get throws a JSONException the cell keeps the
                    // text from the inflated layout.
                    num_is.setText((String) array.get(i));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // The fifth cell (index 4) alone gets the dashboard background with black text;
                // every other cell gets the blue background with white text.
                if (i==4) {
                    llts.setBackgroundResource(R.drawable.dashboard_bgs);
                    num_is.setTextColor(Color.BLACK);
                }else {
                    num_is.setTextColor(Color.WHITE);
                    llts.setBackgroundResource(R.drawable.blue_bgs);
                }
                return row;
            }
        }

        /**
         * Looks up the four row views once per inflated row so binding does not repeat
         * findViewById.
         */
        public class ViewHolder extends RecyclerView.ViewHolder {
            WebView web;
            PoppinsRegular ttls;
            PoppinsRegular ttls2;
            GridView grid;
            public ViewHolder(View itemView) {
                super(itemView);
                web = (WebView)itemView.findViewById(R.id.webs);
                ttls = (PoppinsRegular)itemView.findViewById(R.id.ttls);
                ttls2 = (PoppinsRegular)itemView.findViewById(R.id.ttls2);
                grid = (GridView)itemView.findViewById(R.id.grid);

            }

        }


    }
    /**
     * Plain holder for one parsed element; being an inner class, each instance is tied to the
     * fragment that created it.
     */
    public class Modal{

        public String challenging_key;
        public String challenging_value;
        public String remedies;
        public String mantra;
        public JSONArray array;

        public Modal(String key, String value, String remedies, String mantra, JSONArray array) {
            this.challenging_key = key;
            this.challenging_value = value;
            this.remedies = remedies;
            this.mantra = mantra;
            this.array = array;
        }

        public String getChallenging_key() {
            return challenging_key;
        }

        public void setChallenging_key(String challenging_key) {
            this.challenging_key = challenging_key;
        }

        public String getChallenging_value() {
            return challenging_value;
        }

        public void setChallenging_value(String challenging_value) {
            this.challenging_value = challenging_value;
        }

        public String getRemedies() {
            return remedies;
        }

        public void setRemedies(String remedies) {
            this.remedies = remedies;
        }

        public String getMantra() {
            return mantra;
        }

        public void setMantra(String mantra) {
            this.mantra = mantra;
        }

        public JSONArray getArray() {
            return array;
        }

        public void setArray(JSONArray array) {
            this.array = array;
        }
    }

}
