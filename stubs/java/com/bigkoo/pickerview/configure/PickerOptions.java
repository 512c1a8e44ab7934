/* Stand-in for Android-PickerView 4.1 (not served by Maven Central): the settings a builder collects for its picker. */
package com.bigkoo.pickerview.configure;

import android.content.Context;
import android.view.ViewGroup;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class PickerOptions {
    public final Context context;
    public OnOptionsSelectListener optionsSelectListener;
    public OnTimeSelectListener timeSelectListener;

    public String titleText = "";
    public String submitText = "确定";
    public String cancelText = "取消";
    /** 0: no colour set. */
    public int titleBgColor;
    public float lineSpacingMultiplier = 1.6f;
    /** Parent to show the picker in; null shows it as a dialog. */
    public ViewGroup decorView;
    /** App layout shown above the wheels instead of the default title bar; 0 for none. */
    public int layoutRes;
    public CustomListener customListener;

    /** year, month, day, hour, minute, second: which wheels show. */
    public boolean[] type = {true, true, true, false, false, false};
    public String[] labels = {"", "", "", "", "", ""};
    public Calendar startDate;
    public Calendar endDate;

    public PickerOptions(Context context) {
        this.context = context;
    }
}
