/* Stand-in for NCalendar (not served by Maven Central): whether the calendar shows a whole month or one week. */
package com.necer.enumeration;

public enum CalendarState {
    MONTH, WEEK
}
