package com.softlabsindia.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view for titles and grid numbers, in the font fonts/poppins_medium.ttf from the app's assets.
 */
public class PoppinsMedium extends AppCompatTextView {

    public PoppinsMedium(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, "poppins_medium.ttf"));
    }
}
