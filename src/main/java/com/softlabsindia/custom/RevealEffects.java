package com.softlabsindia.custom;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LayoutAnimationController;

/**
 * Fades a screen's content in as it opens, one child after another.
 */
public class RevealEffects {

    /**
     * duration is in tenths of a second for each child; delay is the pause before the next child
     * starts, in tenths of that duration.
     */
    public void Layout_Animations(Activity activity, View view, int duration, int delay) {
        Animation fade_in = AnimationUtils.loadAnimation(activity, android.R.anim.fade_in);
        fade_in.setDuration(duration * 100L);
        ((ViewGroup) view).setLayoutAnimation(new LayoutAnimationController(fade_in, delay / 10f));
    }
}
