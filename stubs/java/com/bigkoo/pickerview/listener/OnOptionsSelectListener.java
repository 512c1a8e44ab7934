/* Stand-in for Android-PickerView 4.1 (not served by Maven Central): told which option was confirmed. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface OnOptionsSelectListener {
    /** Single-level lists give the index as options1; option2 and options3 are 0. */
    void onOptionsSelect(int options1, int options2, int options3, View v);
}
