/* Stand-in for NCalendar's WeekBar (not served by Maven Central): the row above the calendar, a plain view here. */
package com.necer.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class WeekBar extends View {
    public WeekBar(Context context) {
        super(context);
    }

    public WeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public WeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
