package com.softlabsindia.custom;

import android.content.Context;
import android.graphics.Typeface;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;

/**
 * Text view, in the font fonts/Poppins-Regular.ttf from the app's assets.
 */
public class PoppinsRegular extends AppCompatTextView {

    public PoppinsRegular(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(Typeface.createFromAsset(context.getAssets(), "fonts/Poppins-Regular.ttf"));
    }
}
