/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): easing functions passed to
   Chart.animateY; the chart does not play animations, it only redraws. */
package com.github.mikephil.charting.animation;

public class Easing {

    public interface EasingFunction {
        float getInterpolation(float input);
    }

    public static final EasingFunction EaseInOutQuad = t -> t < 0.5f ? 2f * t * t : -1f + (4f - 2f * t) * t;
}
