/* Stand-in for NCalendar's Miui9Calendar (not served by Maven Central): a vertical container that keeps the month/week state and switches it. */
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;

public class Miui9Calendar extends LinearLayout implements ICalendar {
    private CalendarState calendarState = CalendarState.MONTH;

    public Miui9Calendar(Context context) {
        this(context, null);
    }

    public Miui9Calendar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public Miui9Calendar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
    }

    public CalendarState getCalendarState() {
        return calendarState;
    }

    /**
     * This only flips the stored state and requests a layout; the stub draws no cells, where
     * NCalendar animates folding the month into one week.
     */
    public void toWeek() {
        calendarState = CalendarState.WEEK;
        requestLayout();
    }

    public void toMonth() {
        calendarState = CalendarState.MONTH;
        requestLayout();
    }

    @Override
    public void notifyCalendar() {
        invalidate();
    }
}
