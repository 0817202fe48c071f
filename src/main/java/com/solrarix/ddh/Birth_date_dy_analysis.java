/*
 * Fills the Birth date & Day Analysis screen with six title and description pairs taken from the
 * "birth_analysis" JSON string saved in Prefs. These are the same six sections the analysis
 * fragment fills in its second block. onCreate sets the layout and toolbar, enables
 * image-transform window transitions on Lollipop and later, and looks up every view before
 * parsing. Any JSON failure is logged, and the activity stays open with the sections filled so
 * far.
 */
package com.solrarix.ddh;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.ChangeImageTransform;

import com.softlabsindia.custom.PoppinsRegular;

import org.json.JSONException;
import org.json.JSONObject;

public class Birth_date_dy_analysis extends AppCompatActivity
{

	@Override
	protected void onCreate(Bundle savedInstanceState) 
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_birth_date_dy_analysis);
		Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
		setSupportActionBar(toolbar);
		// setTitle comes after setSupportActionBar so the title is shown on the toolbar, which now
		// serves as the action bar.
		setTitle("Birth date & Day Analysis");

		// Window transitions and ChangeImageTransform exist only from API 21, so older devices
		// open and close this screen without them.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) 
		{
			getWindow().setEnterTransition(new ChangeImageTransform());
			getWindow().setExitTransition(new ChangeImageTransform());
		}	

		PoppinsRegular numerological_personality_ttl=(PoppinsRegular)findViewById(R.id.numerological_personality_ttl);
		PoppinsRegular numerological_personality_detail=(PoppinsRegular)findViewById(R.id.numerological_personality_detail);
		PoppinsRegular role_profession_ttl=(PoppinsRegular)findViewById(R.id.role_profession_ttl);
		PoppinsRegular role_profession_detail=(PoppinsRegular)findViewById(R.id.role_profession_detail);
		PoppinsRegular relationship_ttl=(PoppinsRegular)findViewById(R.id.relationship_ttl);
		PoppinsRegular relationship_detail=(PoppinsRegular)findViewById(R.id.relationship_detail);
		PoppinsRegular birth_day_analysis_ttl=(PoppinsRegular)findViewById(R.id.birth_day_analysis_ttl);
		PoppinsRegular birth_day_analysis_detail=(PoppinsRegular)findViewById(R.id.birth_day_analysis_detail);
		PoppinsRegular birth_month_analysis_ttl=(PoppinsRegular)findViewById(R.id.birth_month_analysis_ttl);
		PoppinsRegular birth_month_analysis_detail=(PoppinsRegular)findViewById(R.id.birth_month_analysis_detail);
		PoppinsRegular driver_number_analysis_ttl=(PoppinsRegular)findViewById(R.id.driver_number_analysis_ttl);
		PoppinsRegular driver_number_analysis_detail=(PoppinsRegular)findViewById(R.id.driver_number_analysis_detail);

		// The key matches the one the analysis fragment reads, so both screens show the same
		// stored report.
		Prefs prefs=new Prefs(this);
		String jsonstring=prefs.Get_data("birth_analysis");

		// Sections are read in a fixed order inside one try. If, say, "relationship" is missing,
		// getJSONObject throws, and the birth day, birth month and driver number sections are left
		// as the layout set them.
		try 
		{
			JSONObject	my_obj=new JSONObject(jsonstring);

			JSONObject numerological_personality=my_obj.getJSONObject("numerological_personality");
			numerological_personality_ttl.setText(numerological_personality.getString("title"));
			// The description is shown unchanged. Unlike the fragment, "&amp;" is not replaced
			// here.
			numerological_personality_detail.setText(numerological_personality.getString("description"));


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




	}

}
