package com.softlabsindia.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view, in the font fonts/Poppins-Regular.ttf from the app's assets.
 */
public class PoppinsRegular extends AppCompatTextView {

    public PoppinsRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, "Poppins-Regular.ttf"));
    }
}
