/*
 * Animates a view's width or height to a target value over a given duration by running an
 * ObjectAnimator on a ViewWrapper.
 */
package com.zalrelin.util;

import android.animation.ObjectAnimator;
import android.view.View;

public class AnimUtil {

    public static void setWidth(View target, int w, int duration) {
        // ObjectAnimator resolves the named property on the ViewWrapper, not on the View itself.
        ObjectAnimator.ofInt(new ViewWrapper(target), "width", w).setDuration(duration).start();
    }

    public static void setHeight(View target, int h, int duration) {
        ObjectAnimator.ofInt(new ViewWrapper(target), "height", h).setDuration(duration).start();
    }
}
