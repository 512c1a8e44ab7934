/*
 * Shows at most one shared loading dialog of 100 by 100 dp, held in a static field, and
 * dismissDialog closes it and clears the field. Both methods swallow any exception, so failures
 * leave no trace.
 */
package com.alnoto.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.alnoto.R;
import com.alnoto.http.utils.DensityUtils;

public class LoadingUtil {

    private static Dialog loadingDialog;

    public static void showLoadingDialog(Context mContext) {
        try {
            // A second call while the dialog is showing is ignored; a dialog that exists but is
            // not showing gets replaced.
            if (loadingDialog != null && loadingDialog.isShowing()) {
                return;
            }

            loadingDialog = new Dialog(mContext, R.style.loadingdialog);
            View view = View.inflate(mContext, R.layout.pri_loading, null);
            loadingDialog.setContentView(view);
            loadingDialog.setCanceledOnTouchOutside(true);
            // setCanceledOnTouchOutside(true) also turns cancelable on, so this later
            // setCancelable(false) turns it back off; the back key and outside touches then do not
            // close the dialog.
            loadingDialog.setCancelable(false);

            Window window = loadingDialog.getWindow();
            if (window != null) {
                // Leaves the screen behind undimmed.
                window.clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
                WindowManager.LayoutParams p = window.getAttributes();
                p.width = DensityUtils.dp2px(mContext, 100f);
                p.height = DensityUtils.dp2px(mContext, 100f);
                window.setAttributes(p);
            }
            loadingDialog.show();
        } catch (Exception e) {
        }

    }

    public static void dismissDialog() {
        try {
            if (loadingDialog != null && loadingDialog.isShowing()) {
                // The field is cleared only when the dialog was showing; otherwise the old dialog
                // stays referenced until the next show replaces it.
                loadingDialog.dismiss();
                loadingDialog = null;
            }
        } catch (Exception e) {
        }
    }
}
