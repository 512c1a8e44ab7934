/* Stand-in for Android-PickerView 4.1 (not served by Maven Central): wires up the app's own picker title layout. */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    /** v is the root of the inflated custom layout. */
    void customLayout(View v);
}
