/*
 * Fills a read-only analysis screen from two JSON strings kept in Prefs: "business" supplies one
 * title and description, and "birth_analysis" supplies name, nickname and first-character
 * sections. Every lookup sits in one try block in that order, so a parse or missing-key failure
 * leaves the failing field and all later ones blank. A bad "business" string therefore blanks the
 * whole screen, while a bad "birth_analysis" still shows the business section. The first-character
 * description is rendered as HTML in a WebView rather than as plain text.
 */
package com.solrarix.ddh;

import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.transition.ChangeImageTransform;
import android.webkit.WebView;

import com.softlabsindia.custom.PoppinsMedium;
import com.softlabsindia.custom.PoppinsRegular;

import org.json.JSONException;
import org.json.JSONObject;

public class NameAnalysis extends AppCompatActivity {
/**
 * Held as fields but read only within onCreate.
 */
JSONObject name_analysis,nickname_analysis,firstchar_analysis,business;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_name_analysis);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // Window enter and exit transitions exist only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getWindow().setEnterTransition(new ChangeImageTransform());
            getWindow().setExitTransition(new ChangeImageTransform());

        }
        PoppinsMedium top_ttls = (PoppinsMedium) findViewById(R.id.top_ttls);
        PoppinsRegular name = (PoppinsRegular) findViewById(R.id.name);
        PoppinsRegular major_ruling_planet = (PoppinsRegular) findViewById(R.id.major_ruling_planet);
        PoppinsRegular contributing_ruling_planet = (PoppinsRegular) findViewById(R.id.contributing_ruling_planet);
        PoppinsRegular numerological_personality_detail = (PoppinsRegular) findViewById(R.id.numerological_personality_detail);

        PoppinsMedium top_ttls2 = (PoppinsMedium) findViewById(R.id.top_ttls2);
        PoppinsRegular name2 = (PoppinsRegular) findViewById(R.id.name2);
        PoppinsRegular major_ruling_planet2 = (PoppinsRegular) findViewById(R.id.major_ruling_planet2);
        PoppinsRegular contributing_ruling_planet2 = (PoppinsRegular) findViewById(R.id.contributing_ruling_planet2);
        PoppinsRegular numerological_personality_detail2 = (PoppinsRegular) findViewById(R.id.numerological_personality_detail2);
        PoppinsRegular ttls = (PoppinsRegular) findViewById(R.id.ttls);

        PoppinsRegular ttls3 = (PoppinsRegular) findViewById(R.id.ttls_3);

        PoppinsRegular desc3 = (PoppinsRegular) findViewById(R.id.desc_3);
        Prefs prefs = new Prefs(this);
        String data = prefs.Get_data("birth_analysis");
        String business_str = prefs.Get_data("business");
        WebView description = (WebView) findViewById(R.id.webs);


        try {
            // Parsed first, so a failure here skips every birth_analysis field below.
            business = new JSONObject(business_str);
            ttls3.setText(business.getString("title"));
            desc3.setText(business.getString("description"));

            // Expects three nested objects; each getJSONObject throws if its key is missing, and
            // all three are fetched before any section is displayed, so one missing key blanks all
            // three sections.
            JSONObject birth_analysis = new JSONObject(data);
            name_analysis = birth_analysis.getJSONObject("name_analysis");
            nickname_analysis = birth_analysis.getJSONObject("nickname_analysis");
            firstchar_analysis = birth_analysis.getJSONObject("firstchar_analysis");

            top_ttls.setText(name_analysis.getString("title"));
            name.setText(name_analysis.getString("fullname"));
            major_ruling_planet.setText(name_analysis.getString("major_ruling_planet"));
            contributing_ruling_planet.setText(name_analysis.getString("contributing_ruling_planet"));
            numerological_personality_detail.setText(name_analysis.getString("description"));

            top_ttls2.setText(nickname_analysis.getString("title"));
            name2.setText(nickname_analysis.getString("nickname"));
            major_ruling_planet2.setText(nickname_analysis.getString("major_ruling_planet"));
            contributing_ruling_planet2.setText(nickname_analysis.getString("contributing_ruling_planet"));
            numerological_personality_detail2.setText(nickname_analysis.getString("description"));

            ttls.setText(firstchar_analysis.getString("title"));
            // The text is loaded as text/html in UTF-8 with a null base URL, so markup in the
            // description is rendered rather than shown as text.
            description.loadDataWithBaseURL(null, firstchar_analysis.getString("description"), "text/html", "UTF-8", null);
        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
