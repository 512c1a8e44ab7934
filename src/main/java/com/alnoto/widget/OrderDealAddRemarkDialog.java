/*
 * A reason dialog on the add-remark layout that, unlike its OperationDialog base, returns true
 * from cancelAble.
 */
package com.alnoto.widget;

import android.content.Context;

import com.alnoto.R;

public class OrderDealAddRemarkDialog extends OperationDialog {
    public OrderDealAddRemarkDialog(Context context, CallBack callBack) {
        super(context, R.layout.view_add_remark, callBack);
    }

    @Override
    public boolean cancelAble() {
        return true;
    }
}
