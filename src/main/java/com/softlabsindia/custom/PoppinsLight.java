package com.softlabsindia.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view for list values, in the font fonts/Poppins-Light.ttf from the app's assets.
 */
public class PoppinsLight extends AppCompatTextView {

    public PoppinsLight(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, "Poppins-Light.ttf"));
    }
}
