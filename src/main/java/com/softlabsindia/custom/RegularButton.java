package com.softlabsindia.custom;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.AttributeSet;

/**
 * Button, in the font fonts/Poppins-Regular.ttf from the app's assets.
 */
public class RegularButton extends AppCompatButton {

    public RegularButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Fonts.get(context, "Poppins-Regular.ttf"));
    }
}
