package com.softlabsindia.custom;

import android.content.Context;
import android.graphics.Typeface;

import java.util.HashMap;
import java.util.Map;

/**
 * The app's fonts from assets/fonts, each read once and shared by every view that shows it.
 */
class Fonts {

    private static final Map<String, Typeface> loaded = new HashMap<>();

    static Typeface get(Context context, String file) {
        Typeface font = loaded.get(file);
        if (font == null) {
            font = Typeface.createFromAsset(context.getAssets(), "fonts/" + file);
            loaded.put(file, font);
        }
        return font;
    }
}
