/*
 * Shows a saved numerology report inside a fragment by parsing two JSON strings kept in Prefs,
 * "birth_analysis" and "business", and copying their fields into the views of
 * fragment_analysis_fragment. onCreateView runs two separate try blocks over the birth analysis.
 * The first fills the full-name, nickname, business and first-character sections and hides each
 * container whose text is empty. The second fills six fixed title and description pairs. Parse or
 * lookup failures are only logged, so the view is still returned with whatever text was set before
 * the failure, and make_intent starts another activity from the hosting activity, with
 * scene-transition options on Lollipop and later.
 */
package com.solrarix.ddh;

import android.app.ActivityOptions;
import android.app.Fragment;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.softlabsindia.custom.PoppinsMedium;
import com.softlabsindia.custom.PoppinsRegular;
import com.softlabsindia.custom.RevealEffects;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

public class Analysis_fragment extends Fragment
{
	/**
	 * After onCreateView parses the birth analysis, nickname_analysis, firstchar_analysis and
	 * name_analysis hold its matching sub-objects. On a first creation they stay null if parsing
	 * fails before they are reached.
	 */
	JSONObject business,firstchar_analysis,nickname_analysis,name_analysis;

	ArrayList<String> name_list=new ArrayList<String>();
	ListView lv;

	LinearLayout numerological_personality_detail2_llts;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) 
	{

		View view = inflater.inflate(R.layout.fragment_analysis_fragment, container, false);
		numerological_personality_detail2_llts=(LinearLayout)view.findViewById(R.id.numerological_personality_detail2_llts);
		new RevealEffects().Layout_Animations(getActivity(), view, 5, 10);
		PoppinsMedium top_ttls=(PoppinsMedium)view.findViewById(R.id.top_ttls);
		PoppinsRegular name=(PoppinsRegular)view.findViewById(R.id.name);
		PoppinsRegular major_ruling_planet=(PoppinsRegular)view.findViewById(R.id.major_ruling_planet);
		PoppinsRegular contributing_ruling_planet=(PoppinsRegular)view.findViewById(R.id.contributing_ruling_planet);
		PoppinsRegular numerological_personality_detail=(PoppinsRegular)view.findViewById(R.id.numerological_personality_detail);
		PoppinsMedium top_ttls2=(PoppinsMedium)view.findViewById(R.id.top_ttls2);
		PoppinsRegular name2=(PoppinsRegular)view.findViewById(R.id.name2);
		PoppinsRegular major_ruling_planet2=(PoppinsRegular)view.findViewById(R.id.major_ruling_planet2);
		PoppinsRegular contributing_ruling_planet2=(PoppinsRegular)view.findViewById(R.id.contributing_ruling_planet2);
		PoppinsRegular numerological_personality_detail2=(PoppinsRegular)view.findViewById(R.id.numerological_personality_detail2);
		PoppinsRegular ttls=(PoppinsRegular)view.findViewById(R.id.ttls);
		LinearLayout buss_llts=(LinearLayout)view.findViewById(R.id.buss_llts);
		PoppinsRegular ttls_3=(PoppinsRegular)view.findViewById(R.id.ttls_3);
		PoppinsRegular desc_3=(PoppinsRegular)view.findViewById(R.id.desc_3);

		// Both strings are read up front and only parsed inside the try blocks below, so malformed
		// JSON ends in a caught and logged JSONException rather than leaving onCreateView.
		Prefs prefs=new Prefs(getActivity());
		String jsonstring=prefs.Get_data("birth_analysis");
		String business_json=prefs.Get_data("business");


		WebView webs=(WebView)view.findViewById(R.id.webs);



		try 
		{
			// The business object is parsed first, so malformed business JSON skips every step of
			// this block, the nickname and full-name sections included.
			JSONObject business=new JSONObject(business_json);

			JSONObject	my_obj=new JSONObject(jsonstring);
			nickname_analysis=my_obj.getJSONObject("nickname_analysis");
			name2.setText(nickname_analysis.getString("nickname"));
			major_ruling_planet2.setText(nickname_analysis.getString("major_ruling_planet"));
			contributing_ruling_planet2.setText(nickname_analysis.getString("contributing_ruling_planet"));


			// An empty title hides the whole business container, since equalsIgnoreCase with ""
			// acts like isEmpty. The title and description are still written below, only hidden.
			if(business.getString("title").equalsIgnoreCase(""))
			{
				buss_llts.setVisibility(View.GONE);
			}
			else
			{

				buss_llts.setVisibility(View.VISIBLE);
			}	

			ttls_3.setText(business.getString("title"));
			desc_3.setText(business.getString("description"));

			firstchar_analysis=my_obj.getJSONObject("firstchar_analysis");
			name_analysis=my_obj.getJSONObject("name_analysis");
			top_ttls.setText(name_analysis.getString("title"));
			name.setText(name_analysis.getString("fullname"));
			major_ruling_planet.setText(name_analysis.getString("major_ruling_planet"));
			contributing_ruling_planet.setText(name_analysis.getString("contributing_ruling_planet"));


			LinearLayout webs_llts=(LinearLayout)view.findViewById(R.id.webs_llts);

			// The web section is shown when either field has text. For example, a title of "" with
			// a non-empty HTML description still shows it; it is hidden only when both are empty.
			if(!firstchar_analysis.getString("description").equalsIgnoreCase("") ||  !firstchar_analysis.getString("title").equalsIgnoreCase(""))
			{

				webs_llts.setVisibility(View.VISIBLE);
			}
			else
			{
				webs_llts.setVisibility(View.GONE);

			}

			ttls.setText(firstchar_analysis.getString("title"));
			// The description is rendered as HTML text in UTF-8, with null base and history URLs.
			webs.loadDataWithBaseURL(null, firstchar_analysis.getString("description"), "text/html", "UTF-8", null);


			LinearLayout numerological_personality_detail_llts=(LinearLayout)view.findViewById(R.id.numerological_personality_detail_llts);

			// Here the text is set only when the description is non-empty. The nickname
			// description below is written even when its container is hidden.
			if(!name_analysis.getString("description").equalsIgnoreCase(""))
			{
				numerological_personality_detail_llts.setVisibility(View.VISIBLE);
				numerological_personality_detail.setText(name_analysis.getString("description"));
			}
			else
			{
				numerological_personality_detail_llts.setVisibility(View.GONE);
			}

			// This local looks up the same id that was stored earlier in the field of the same
			// name, so both refer to the one view.
			LinearLayout numerological_personality_detail2_llts=(LinearLayout)view.findViewById(R.id.numerological_personality_detail2_llts);
			if(!nickname_analysis.getString("description").equalsIgnoreCase(""))
			{		
				numerological_personality_detail2_llts.setVisibility(View.VISIBLE);
			}
			else
			{
				numerological_personality_detail2_llts.setVisibility(View.GONE);
			}

			numerological_personality_detail2.setText(nickname_analysis.getString("description"));

			LinearLayout nick_name_llts_header=(LinearLayout)view.findViewById(R.id.nick_name_llts_header);

			// The nickname header depends on the nickname title alone. The nickname, planets and
			// description written above do not affect it.
			if(nickname_analysis.getString("title").equalsIgnoreCase(""))
			{
				nick_name_llts_header.setVisibility(View.GONE);
			}
			else
			{
				nick_name_llts_header.setVisibility(View.VISIBLE);
			}

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}



		PoppinsRegular numerological_personality_ttl=(PoppinsRegular)view.findViewById(R.id.numerological_personality_ttl);
		PoppinsRegular numerological_personality_detail222=(PoppinsRegular)view.findViewById(R.id.numerological_personality_detail222);
		PoppinsRegular role_profession_ttl=(PoppinsRegular)view.findViewById(R.id.role_profession_ttl);
		PoppinsRegular role_profession_detail=(PoppinsRegular)view.findViewById(R.id.role_profession_detail);
		PoppinsRegular relationship_ttl=(PoppinsRegular)view.findViewById(R.id.relationship_ttl);
		PoppinsRegular relationship_detail=(PoppinsRegular)view.findViewById(R.id.relationship_detail);
		PoppinsRegular birth_day_analysis_ttl=(PoppinsRegular)view.findViewById(R.id.birth_day_analysis_ttl);
		PoppinsRegular birth_day_analysis_detail=(PoppinsRegular)view.findViewById(R.id.birth_day_analysis_detail);
		PoppinsRegular birth_month_analysis_ttl=(PoppinsRegular)view.findViewById(R.id.birth_month_analysis_ttl);
		PoppinsRegular birth_month_analysis_detail=(PoppinsRegular)view.findViewById(R.id.birth_month_analysis_detail);
		PoppinsRegular driver_number_analysis_ttl=(PoppinsRegular)view.findViewById(R.id.driver_number_analysis_ttl);
		PoppinsRegular driver_number_analysis_detail=(PoppinsRegular)view.findViewById(R.id.driver_number_analysis_detail);

		// The birth analysis is parsed again in its own try so that a failure in the first block
		// does not stop these six sections. Inside this block, a missing object or key skips every
		// section after it.
		try 
		{
			JSONObject	my_obj=new JSONObject(jsonstring);

			JSONObject numerological_personality=my_obj.getJSONObject("numerological_personality");
			numerological_personality_ttl.setText(numerological_personality.getString("title"));
			String str=numerological_personality.getString("description");
			// Only "&amp;" is turned back into "&". Other entities stay as they are, and only this
			// section gets the replacement.
			numerological_personality_detail222.setText(str.replace("&amp;", "&"));


			JSONObject role_profession=my_obj.getJSONObject("role_profession");
			role_profession_ttl.setText(role_profession.getString("title"));
			role_profession_detail.setText(role_profession.getString("description"));


			JSONObject relationship=my_obj.getJSONObject("relationship");
			relationship_ttl.setText(relationship.getString("title"));
			relationship_detail.setText(relationship.getString("description"));

			JSONObject birth_day_analysis=my_obj.getJSONObject("birth_day_analysis");
			birth_day_analysis_ttl.setText(birth_day_analysis.getString("title"));
			birth_day_analysis_detail.setText(birth_day_analysis.getString("description"));



			JSONObject birth_month_analysis=my_obj.getJSONObject("birth_month_analysis");
			birth_month_analysis_ttl.setText(birth_month_analysis.getString("title"));
			birth_month_analysis_detail.setText(birth_month_analysis.getString("description"));


			JSONObject driver_number_analysis=my_obj.getJSONObject("driver_number_analysis");
			driver_number_analysis_ttl.setText(driver_number_analysis.getString("title"));
			driver_number_analysis_detail.setText(driver_number_analysis.getString("description"));

		}
		catch (JSONException e)
		{
			e.printStackTrace();
		}

		return view;
	}
	/**
	 * Starts activity_class from the hosting activity, so the fragment must be attached for
	 * getActivity to supply both the Intent context and the transition options. From API 21 the
	 * start carries the bundle from makeSceneTransitionAnimation; earlier versions get a plain
	 * start because that API is absent there.
	 */
	public void make_intent(Class<?> activity_class)
	{
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
			startActivity(new Intent(getActivity(), activity_class),ActivityOptions.makeSceneTransitionAnimation(getActivity()).toBundle());
		}
		else
		{
			startActivity(new Intent(getActivity(),activity_class));
		}

	}
}
