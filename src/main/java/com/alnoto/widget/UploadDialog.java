/*
 * Upload progress dialog that cannot be cancelled and uses a transparent style. Callers pass a
 * percentage to setProgress, which updates both the circular ring and the text label.
 */
package com.alnoto.widget;

import android.content.Context;
import android.widget.TextView;

import butterknife.BindView;

import com.king.view.circleprogressview.CircleProgressView;
import com.alnoto.R;

public class UploadDialog extends BaseDialog {

    @BindView(R.id.cpv)
    CircleProgressView cpv;
    @BindView(R.id.tv_progress)
    TextView tvProgress;

    public UploadDialog(Context context) {
        super(context, R.layout.dialog_upload, R.style.transDialog);
    }

    @Override
    public boolean cancelAble() {
        return false;
    }

    @Override
    public boolean isSupportTransparent() {
        return true;
    }

    /**
     * There is no range check, so the value is shown as given: 42 shows 正在上传42%.
     */
    public void setProgress(int progress) {
        cpv.setProgress(progress);
        tvProgress.setText("正在上传" + progress + "%");
    }
}
