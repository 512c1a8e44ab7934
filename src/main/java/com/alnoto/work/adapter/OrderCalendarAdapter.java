/*
 * Draws day cells for a calendar view: each cell shows the day number, a selected or unselected
 * background, and a dot when its date is in the point list. Today, current-period and
 * adjacent-month cells all share one binding. setPointList replaces the dates and asks the
 * calendar to redraw.
 */
package com.alnoto.work.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.necer.calendar.ICalendar;
import com.necer.painter.CalendarAdapter;
import com.alnoto.R;
import com.alnoto.utils.TimeUtils;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.LocalDate;

public class OrderCalendarAdapter extends CalendarAdapter {
    private ICalendar mCalendar;
    private List<LocalDate> mPointList;

    public OrderCalendarAdapter(ICalendar calendar) {
        mCalendar = calendar;
        mPointList = new ArrayList<>();
    }

    @Override
    public View getCalendarItemView(Context context) {
        // With a null parent, the root's layout_ attributes are not applied.
        View view = LayoutInflater.from(context).inflate(R.layout.item_order_calendar, null);
        return view;
    }

    @Override
    public void onBindToadyView(View toadyView, LocalDate pager, List<LocalDate> selectList) {
        bindCalendarView(toadyView, pager, selectList);
    }

    @Override
    public void onBindCurrentMonthOrWeekView(View currentMonthOrWeekView, LocalDate pager, List<LocalDate> selectList) {
        bindCalendarView(currentMonthOrWeekView, pager, selectList);
    }

    @Override
    public void onBindLastOrNextMonthView(View lastOrNextView, LocalDate pager, List<LocalDate> selectList) {
        bindCalendarView(lastOrNextView, pager, selectList);
    }

    private void bindCalendarView(View currentMonthOrWeekView, LocalDate pager, List<LocalDate> selectList) {
        View ll_content = currentMonthOrWeekView.findViewById(R.id.ll_content);
        TextView tv_item = (TextView) currentMonthOrWeekView.findViewById(R.id.tv_item);
        View iv_dot = currentMonthOrWeekView.findViewById(R.id.iv_dot);
        tv_item.setText(String.valueOf(pager.getDayOfMonth()));

        // 是否选中
        if (selectList.contains(pager)) {
            tv_item.setTextColor(Color.WHITE);
            ll_content.setBackgroundResource(R.drawable.shape_calendar_select_bg);
        } else {
            String dateStr = pager.toString();
            // The date parses to midnight and is compared with the current instant, so today stays
            // dark because it is already past midnight, while tomorrow turns light grey.
            boolean isShow = TimeUtils.string2Date(dateStr, "yyyy-MM-dd").after(TimeUtils.getNowDate()); //晚于当前时间的日期显示浅色
            tv_item.setTextColor(Color.parseColor(isShow ? "#FFABB4C2" : "#FF424455"));
            ll_content.setBackgroundResource(R.drawable.shape_calendar_unselect_bg);
        }

        // 是否有数据
        if (mPointList.contains(pager)) {
            iv_dot.setVisibility(View.VISIBLE);
        } else {
            iv_dot.setVisibility(View.GONE);
        }
    }

    /**
     * Clears the old dates, parses each string as a LocalDate, then redraws. A string not in
     * yyyy-MM-dd form throws, which keeps the dates parsed before it and skips the redraw.
     */
    public void setPointList(List<String> pointList) {
        mPointList.clear();
        for (int i = 0; i < pointList.size(); i++) {
            LocalDate localDate;
            try {
                localDate = new LocalDate(pointList.get(i));
            } catch (Exception e) {
                throw new RuntimeException("setPointList的参数需要 yyyy-MM-dd 格式的日期");
            }
            mPointList.add(localDate);

        }
        mCalendar.notifyCalendar();
    }
}
