package com.softlabsindia.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.util.AttributeSet;

/**
 * Edit box, in the font fonts/Poppins-Regular.ttf from the app's assets.
 */
public class CustomEditTextNormal extends AppCompatEditText {

    public CustomEditTextNormal(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, "Poppins-Regular.ttf"));
    }
}
