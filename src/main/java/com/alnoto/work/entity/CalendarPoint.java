/*
 * Holds the list of date strings that get a point on the calendar.
 */
package com.alnoto.work.entity;

import java.util.List;

/**
 * 日历点
 */

public class CalendarPoint {

    public List<String> dates;
}
