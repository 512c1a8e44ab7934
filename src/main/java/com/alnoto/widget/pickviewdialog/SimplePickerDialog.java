/*
 * Feeds the item list into one NumberPicker whose values run from 0 to size - 1, with the texts
 * shown as displayed values, so the picker's value is the list index. The title is set after the
 * base dialog is built, because the title view can only be found in the built dialog.
 */
package com.alnoto.widget.pickviewdialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.alnoto.R;

import java.util.List;

/**
 * Single-column picker over a list of texts, with an optional title in the button bar. After
 * 确定, getSelectedItemPosition gives the index of the picked text in the list.
 */
public class SimplePickerDialog extends BaseDialogFragment {

    private List<String> mItems;
    private String mTitle;
    private NumberPicker mPicker;

    public static SimplePickerDialog newInstance(ActionListener actionListener, List<String> items) {
        return newInstance(actionListener, items, null);
    }

    public static SimplePickerDialog newInstance(ActionListener actionListener, List<String> items, String title) {
        SimplePickerDialog dialog = new SimplePickerDialog();
        dialog.mActionListener = actionListener;
        dialog.mItems = items;
        dialog.mTitle = title;
        return dialog;
    }

    public int getSelectedItemPosition() {
        // Reads the live picker, so it only works after the dialog's content view has been
        // created.
        return mPicker.getValue();
    }

    @Override
    protected Dialog createDialog(Bundle savedInstanceState) {
        Dialog dialog = super.createDialog(savedInstanceState);
        TextView title = dialog.findViewById(R.id.pickview_dialog_title);
        title.setText(mTitle);
        return dialog;
    }

    @Override
    protected View createContentView(Context context) {
        mPicker = new NumberPicker(context);
        String[] values = mItems.toArray(new String[0]);
        mPicker.setMinValue(0);
        // With an empty list, the max value is left untouched and no texts are set.
        if (values.length > 0) {
            mPicker.setMaxValue(values.length - 1);
            mPicker.setDisplayedValues(values);
        }
        // Wrapping is turned off, so the first and last items are the two ends of the wheel.
        mPicker.setWrapSelectorWheel(false);
        mPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        return mPicker;
    }
}
