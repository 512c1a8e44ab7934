/*
 * An OperationDialog that shows the view_close_order layout with the caller's callback and returns
 * true from cancelAble.
 */
package com.alnoto.widget;

import android.content.Context;

import com.alnoto.R;

public class CloseOrderDialog extends OperationDialog {
    public CloseOrderDialog(Context context, CallBack callBack) {
        super(context, R.layout.view_close_order, callBack);
    }

    @Override
    public boolean cancelAble() {
        return true;
    }
}
