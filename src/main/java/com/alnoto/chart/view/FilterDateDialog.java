/*
 * Date picker dialog for a report filter that stores the confirmed date, as a string, in a request
 * map under a filter key. On confirm it formats the picked date by mType, puts it in the map,
 * posts a refresh event on the default EventBus and dismisses. The last confirmed date is kept and
 * restored into the picker when the dialog is created again. setFilterInfo sets the key and type
 * and should be called before the user confirms.
 */
package com.alnoto.chart.view;

import android.app.Dialog;
import android.os.Bundle;
import android.view.View;

import com.alnoto.chart.PopHelper;
import com.alnoto.chart.entity.ReportFilter;
import com.alnoto.utils.TimeUtils;
import com.alnoto.widget.pickviewdialog.BaseDialogFragment;
import com.alnoto.widget.pickviewdialog.DatePickerDialog;

import java.util.Calendar;
import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

/**
 * 日期筛选弹窗
 */
public class FilterDateDialog extends DatePickerDialog implements PopHelper.RequestMapCallBack {

    //请求参数
    private final HashMap<String, Object> mRequestMap = new HashMap<>();
    //请求参数key
    private String key;
    //上一次选择的时间
    private Calendar selectedDate;

    public static FilterDateDialog newInstance() {
        return BaseDialogFragment.newInstance(FilterDateDialog.class);
    }

    /**
     * The key is the filter's engName; the overload below takes the key directly.
     */
    public void setFilterInfo(int type, ReportFilter filterInfo) {
        super.setType(type);
        this.key = filterInfo.engName;
    }

    public void setFilterInfo(int type, String key) {
        super.setType(type);
        this.key = key;
    }


    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        Dialog dialog = super.createDialog(savedInstanceState);

        // Before the first confirm selectedDate is null, so the picker keeps its own default.
        if (selectedDate != null) {
            datePicker.setSelectedDate(selectedDate);
        }
        return dialog;
    }

    @Override
    protected void attachActions(View confirmButton, View cancelButton) {
        cancelButton.setOnClickListener(view -> dismiss());

        confirmButton.setOnClickListener(view -> {

            selectedDate = getSelectedDate();

            //将选择的日期放入请求参数中
            String timeStr;
            // Type 0 gives a year only, 1 a full date, 2 year and month, and any other type date
            // plus hours and minutes.
            if (mType == 0) {
                timeStr = TimeUtils.millis2String(selectedDate.getTimeInMillis(), "yyyy");
            } else if (mType == 1) {
                timeStr = TimeUtils.millis2String(selectedDate.getTimeInMillis(), "yyyy-MM-dd");
            } else if (mType == 2) {
                timeStr = TimeUtils.millis2String(selectedDate.getTimeInMillis(), "yyyy-MM");
            } else {
                timeStr = TimeUtils.millis2String(selectedDate.getTimeInMillis(), "yyyy-MM-dd HH:mm");
            }

            // Confirming again overwrites the value under the same key, so the map keeps one entry
            // per key.
            mRequestMap.put(key, timeStr);

            //通知请求新的数据
            EventBus.getDefault().post("notify_report_data");

            dismiss();

        });
    }

    @Override
    public HashMap<String, Object> getRequestMap() {
        return mRequestMap;
    }

    @Override
    public boolean isValid() {
        //不为空，就是有选择过
        return !mRequestMap.isEmpty();
    }
}
