/* Stand-in for MPAndroidChart (not served by Maven Central; a renderer, so a plain stand-in): animation phases.
   Animations are not played in this stand-in, so both phases stay at 1 (everything fully drawn). */
package com.github.mikephil.charting.animation;

public class ChartAnimator {

    public float getPhaseX() {
        return 1f;
    }

    public float getPhaseY() {
        return 1f;
    }
}
