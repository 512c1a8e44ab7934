/*
 * Builds one NumberPicker per field but adds only the first N to the layout, with N taken from the
 * type; the others stay unattached and still hold values. setSelectedDate writes every wheel,
 * while getSelectedDate reads a wheel only when it is attached, which isShown tests through the
 * parent. Changes to year or month reset the day wheel's maximum to that month's length.
 */
package com.alnoto.widget.pickviewdialog;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import java.util.Calendar;
import java.util.Locale;

/**
 * Wheels for year, month, day, hour and minute, of which the type shows a prefix:
 * 0 year; 1 year-month-day; 2 and 3 year-month; any other type year-month-day hour:minute.
 * Fields without a wheel read as their smallest value (month January, day 1, time 00:00).
 */
public class DateTimePicker extends LinearLayout {

    private final NumberPicker mYear;
    private final NumberPicker mMonth;
    private final NumberPicker mDay;
    private final NumberPicker mHour;
    private final NumberPicker mMinute;

    public DateTimePicker(Context context, int type) {
        super(context);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        int fields;
        if (type == 0) {
            fields = 1;
        } else if (type == 1) {
            fields = 3;
        } else if (type == 2 || type == 3) {
            fields = 2;
        } else {
            fields = 5;
        }
        // Each wheel after year is shown once fields reaches its rank, so the shown wheels are
        // always a prefix; for example, fields 2 adds only year and month.
        mYear = addWheel(context, 1900, 2100, fields >= 1);
        mMonth = addWheel(context, 1, 12, fields >= 2);
        mDay = addWheel(context, 1, 31, fields >= 3);
        mHour = addWheel(context, 0, 23, fields >= 4);
        mMinute = addWheel(context, 0, 59, fields >= 5);
        // Shows month, day, hour and minute with two digits, so 3 appears as 03.
        NumberPicker.Formatter twoDigits = value -> String.format(Locale.getDefault(), "%02d", value);
        mMonth.setFormatter(twoDigits);
        mDay.setFormatter(twoDigits);
        mHour.setFormatter(twoDigits);
        mMinute.setFormatter(twoDigits);
        // Only year and month listen, because only they change how many days the month has.
        NumberPicker.OnValueChangeListener listener = (picker, oldVal, newVal) -> updateDayRange();
        mYear.setOnValueChangedListener(listener);
        mMonth.setOnValueChangedListener(listener);
        setSelectedDate(Calendar.getInstance());
    }

    private NumberPicker addWheel(Context context, int min, int max, boolean shown) {
        NumberPicker picker = new NumberPicker(context);
        picker.setMinValue(min);
        picker.setMaxValue(max);
        // Blocking descendant focus keeps the wheel's inner text field from taking focus, so
        // values change by scrolling rather than typing.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        if (shown) {
            // Zero width with weight 1 splits the row equally among the shown wheels.
            LayoutParams params = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
            addView(picker, params);
        }
        return picker;
    }

    private void updateDayRange() {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        // clear() drops the time fields, so only year and month decide the result; for example,
        // 2024 with month 2 gives 29 days and 2023 gives 28. NumberPicker pulls the day value down
        // if it now exceeds the new maximum.
        calendar.set(mYear.getValue(), mMonth.getValue() - 1, 1);
        mDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
    }

    public void setSelectedDate(Calendar calendar) {
        mYear.setValue(calendar.get(Calendar.YEAR));
        mMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        // The day range is set before the day value, so a day such as 31 is not fitted against the
        // previous month's range.
        updateDayRange();
        mDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        mHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        mMinute.setValue(calendar.get(Calendar.MINUTE));
    }

    public Calendar getSelectedDate() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds; for example, type 2 showing 2024 and 05 returns
        // 2024-05-01 00:00:00.
        calendar.clear();
        calendar.set(mYear.getValue(),
                isShown(mMonth) ? mMonth.getValue() - 1 : Calendar.JANUARY,
                isShown(mDay) ? mDay.getValue() : 1,
                isShown(mHour) ? mHour.getValue() : 0,
                isShown(mMinute) ? mMinute.getValue() : 0,
                0);
        return calendar;
    }

    private boolean isShown(NumberPicker picker) {
        return picker.getParent() == this;
    }
}
