/*
 * OperationDialog built on the view_back_order layout, passing the caller's callback through
 * unchanged.
 */
package com.alnoto.widget;

import android.content.Context;

import com.alnoto.R;

public class BackOrderDialog extends OperationDialog {

    public BackOrderDialog(Context context, CallBack callBack) {
        super(context, R.layout.view_back_order, callBack);
    }
}
