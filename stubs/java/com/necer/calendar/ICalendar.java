/* Stand-in for NCalendar (not served by Maven Central): a calendar that can be told to redraw its cells. */
package com.necer.calendar;

public interface ICalendar {
    void notifyCalendar();
}
