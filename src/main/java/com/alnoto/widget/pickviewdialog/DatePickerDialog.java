package com.alnoto.widget.pickviewdialog;

import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Date (and time) picker dialog. setType picks the wheels: 0 year; 1 year-month-day; 2 and 3
 * year-month; any other value (the default) year-month-day hour:minute. The picker opens at the
 * date given to setCalendar, or at the current time. getSelectedDate returns the picked value.
 */
public class DatePickerDialog extends BaseDialogFragment {

    private static final String[] PATTERNS = {"yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd HH:mm", "yyyy-MM-dd", "yyyy-MM", "yyyy"};

    protected int mType = 4;
    protected DateTimePicker datePicker;
    private Calendar mCalendar;
    private DismissListener mDismissListener;

    public static DatePickerDialog newInstance(ActionListener actionListener) {
        DatePickerDialog dialog = new DatePickerDialog();
        dialog.mActionListener = actionListener;
        return dialog;
    }

    public void setType(int type) {
        mType = type;
    }

    /**
     * Opens the picker at the date in text, written as "yyyy", "yyyy-MM", "yyyy-MM-dd",
     * "yyyy-MM-dd HH:mm" or "yyyy-MM-dd HH:mm:ss". A null or unreadable text keeps the current time.
     */
    public void setCalendar(String text) {
        mCalendar = null;
        if (text == null) {
            return;
        }
        for (String pattern : PATTERNS) {
            ParsePosition position = new ParsePosition(0);
            SimpleDateFormat format = new SimpleDateFormat(pattern, Locale.getDefault());
            format.setLenient(false);
            Date date = format.parse(text, position);
            if (date != null && position.getIndex() == text.length()) {
                mCalendar = Calendar.getInstance();
                mCalendar.setTime(date);
                return;
            }
        }
    }

    public Calendar getSelectedDate() {
        return datePicker.getSelectedDate();
    }

    public void setDismissListener(DismissListener dismissListener) {
        mDismissListener = dismissListener;
    }

    @Override
    protected View createContentView(Context context) {
        datePicker = new DateTimePicker(context, mType);
        if (mCalendar != null) {
            datePicker.setSelectedDate(mCalendar);
        }
        return datePicker;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        if (mDismissListener != null) {
            mDismissListener.onDismiss();
        }
    }

    public interface DismissListener {
        void onDismiss();
    }
}
