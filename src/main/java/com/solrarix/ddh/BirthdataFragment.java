/*
 * Shows saved birth data as a list of label and value rows. onCreateView parses the "birth_data"
 * JSON from Prefs and checks sixteen known keys in a fixed order. For each key with a non-empty
 * value, it appends a readable label to name_list and the value to value_list. The private adapter
 * then pairs the two lists by index to build one row per entry. A JSON failure is logged, and the
 * list still shows the rows added before it.
 */
package com.solrarix.ddh;

import android.app.Activity;
import android.app.Fragment;
import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;

import com.softlabsindia.custom.PoppinsLight;
import com.softlabsindia.custom.PoppinsRegular;
import com.softlabsindia.custom.RevealEffects;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class BirthdataFragment extends Fragment
{
	/**
	 * Parallel lists: every add to one is paired with an add to the other. The same index
	 * therefore gives a label and its value, and both lists always have equal size.
	 */
	ArrayList<String> name_list=new ArrayList<String>();
	ArrayList<String> value_list=new ArrayList<String>();
	JSONObject obj;
	ListView lv;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState)
	{
		View view = inflater.inflate(R.layout.fragment_birthdata, container, false);
		lv=(ListView)view.findViewById(R.id.list);
		Prefs prefs=new Prefs(getActivity());

		try 
		{
			obj=new JSONObject(prefs.Get_data("birth_data"));
			// The key test is a substring search on the serialized object text, and the value must
			// also be non-empty. For example, {"birth_name":"","nick_name":"X"} yields only the
			// row Nickname / X. Row order follows these checks, not the order of keys in the JSON.
			if(obj.toString().contains("birth_name") && !obj.getString("birth_name").equalsIgnoreCase(""))
			{
				name_list.add("Birth name");
				value_list.add(obj.getString("birth_name"));
			}
			if(obj.toString().contains("nick_name") && !obj.getString("nick_name").equalsIgnoreCase(""))
			{
				name_list.add("Nickname");
				value_list.add(obj.getString("nick_name"));
			}
			if(obj.toString().contains("date_of_birth") && !obj.getString("date_of_birth").equalsIgnoreCase(""))
			{
				name_list.add("Date of Birth");
				value_list.add(obj.getString("date_of_birth"));
			}
			if(obj.toString().contains("gender") && !obj.getString("gender").equalsIgnoreCase(""))
			{
				name_list.add("Gender");
				value_list.add(obj.getString("gender"));
			}
			if(obj.toString().contains("driver_number") && !obj.getString("driver_number").equalsIgnoreCase(""))
			{
				name_list.add("Driver Number");
				value_list.add(obj.getString("driver_number"));
			}
			if(obj.toString().contains("conductor_number") && !obj.getString("conductor_number").equalsIgnoreCase(""))
			{
				name_list.add("Conductor Number");
				value_list.add(obj.getString("conductor_number"));
			}
			if(obj.toString().contains("influencing_number") && !obj.getString("influencing_number").equalsIgnoreCase(""))
			{
				name_list.add("Influencing Number");
				value_list.add(obj.getString("influencing_number"));
			}

			if(obj.toString().contains("ruling_planet") && !obj.getString("ruling_planet").equalsIgnoreCase(""))
			{
				name_list.add("Ruling Planet");
				value_list.add(obj.getString("ruling_planet"));
			}
			if(obj.toString().contains("contributing_planet") && !obj.getString("contributing_planet").equalsIgnoreCase(""))
			{
				name_list.add("Contributing Planet");
				value_list.add(obj.getString("contributing_planet"));
			}

			if(obj.toString().contains("favourable_dates") && !obj.getString("favourable_dates").equalsIgnoreCase(""))
			{
				name_list.add("Favourable Dates");
				value_list.add(obj.getString("favourable_dates"));
			}

			if(obj.toString().contains("dates_to_avoid") && !obj.getString("dates_to_avoid").equalsIgnoreCase(""))
			{
				name_list.add("Dates to Avoid");
				value_list.add(obj.getString("dates_to_avoid"));
			}

			if(obj.toString().contains("favourable_colours") && !obj.getString("favourable_colours").equalsIgnoreCase(""))
			{
				name_list.add("Favourable Colours");
				value_list.add(obj.getString("favourable_colours"));
			}

			if(obj.toString().contains("colours_to_avoid") && !obj.getString("colours_to_avoid").equalsIgnoreCase(""))
			{
				name_list.add("Colours to avoid");
				value_list.add(obj.getString("colours_to_avoid"));
			}
			if(obj.toString().contains("wonder_letters") && !obj.getString("wonder_letters").equalsIgnoreCase(""))
			{
				name_list.add("Wonder Letters");
				value_list.add(obj.getString("wonder_letters"));
			}
			if(obj.toString().contains("gemstone") && !obj.getString("gemstone").equalsIgnoreCase(""))
			{
				name_list.add("Gemstone");
				value_list.add(obj.getString("gemstone"));
			}

			if(obj.toString().contains("kua") && !obj.getString("kua").equalsIgnoreCase(""))
			{
				// The "kua" value is shown under the label "Universal Support number" rather than
				// under its key name.
				name_list.add("Universal Support number");
				value_list.add(obj.getString("kua"));
			}
		}
		catch (JSONException e) 
		{
			e.printStackTrace();
		}
		// The adapter is attached after the try. A failure part-way still shows every row added
		// before it, and an unparsable record gives an empty list on a first creation.
		Custadpts custadp=new Custadpts(getActivity(),name_list,value_list);
		lv.setAdapter(custadp);
		new RevealEffects().Layout_Animations(getActivity(), view, 5, 2);
		return view;
	}

	/**
	 * Adapter over the two lists it is handed. It keeps references to the fragment's lists rather
	 * than copies and reads them when rows are drawn.
	 */
	private class Custadpts extends BaseAdapter
	{
		Context context;
		LayoutInflater inflater;
		ArrayList<String> name_list;
		ArrayList<String> value_list;

		public Custadpts(Activity context,ArrayList<String> name, ArrayList<String> value) 
		{
			this.name_list=name;
			this.value_list=value;
			this.context=context;
			inflater = (LayoutInflater)this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		}

		@Override
		public int getCount() 
		{
			// The row count comes from name_list alone, which relies on value_list having the same
			// size.
			return name_list.size();
		}

		@Override
		public Object getItem(int position)
		{
			// Returns the position itself, boxed, rather than a list entry. Callers wanting the
			// label must index name_list themselves.
			return position;
		}

		@Override
		public long getItemId(int position)
		{
			return position;
		}

		@Override
		public View getView(int position, View convertView, ViewGroup parent)
		{
			// Each call inflates birth_data_cust_llts with a null parent and fills it with the
			// label and value at the same position.
			View vi=inflater.inflate(R.layout.birth_data_cust_llts, null);
			PoppinsRegular name=(PoppinsRegular)vi.findViewById(R.id.name);
			PoppinsLight value=(PoppinsLight)vi.findViewById(R.id.value);


			name.setText(name_list.get(position));
			value.setText(value_list.get(position));


			return vi;
		}
	}

}
