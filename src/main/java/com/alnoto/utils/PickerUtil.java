package com.alnoto.utils;

import android.content.Context;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;

import java.util.Calendar;

/**
 * Picker dialogs shared by several screens.
 */
public class PickerUtil {

    public interface OnDateSelectListener {
        /**
         * @param month 1-based, January is 1
         */
        void onDateSelect(int year, int month, int dayOfMonth);
    }

    /**
     * Shows a year-and-month picker starting at the current month and reports the picked month.
     */
    public static void showDatePick(Context context, OnDateSelectListener listener) {
        TimePickerView pickerView = new TimePickerBuilder(context, (date, v) -> {
            Calendar calendar = Calendar.getInstance();
            calendar.setTime(date);
            listener.onDateSelect(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                    calendar.get(Calendar.DAY_OF_MONTH));
        }).setType(new boolean[]{true, true, false, false, false, false})
                .setTitleText("选择月份")
                .build();
        pickerView.show();
    }
}
