/* Stand-in for NCalendar's CalendarAdapter (not served by Maven Central): supplies and binds the view of one calendar day cell. */
package com.necer.painter;

import android.content.Context;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.List;

public abstract class CalendarAdapter {

    public abstract View getCalendarItemView(Context context);

    public abstract void onBindToadyView(View toadyView, LocalDate localDate, List<LocalDate> selectedDateList);

    public abstract void onBindCurrentMonthOrWeekView(View currentMonthOrWeekView, LocalDate localDate, List<LocalDate> selectedDateList);

    public abstract void onBindLastOrNextMonthView(View lastOrNextMonthView, LocalDate localDate, List<LocalDate> selectedDateList);
}
