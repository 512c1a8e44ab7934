/*
 * Shows an upload progress dialog as soon as it is built, updates it with percentages while the
 * upload runs, and closes it when the call ends. A body whose code is "0" hands its data to the
 * caller's CallBack. Any other outcome, including a transport failure, only shows a failure toast.
 */
package com.alnoto.http.upload;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alnoto.http.CommonBiz;
import com.alnoto.http.entity.BaseBean;
import com.alnoto.http.entity.UploadLoadResult;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.widget.UploadDialog;

import retrofit2.Call;
import retrofit2.Response;

public class UploadProgressCallBack extends RetrofitCallback<BaseBean<UploadLoadResult>> {
    private CommonBiz.CallBack mCallBack;
    private final UploadDialog mDialog;
    /**
     * Bound to the main looper so progress updates can reach the dialog from whatever thread
     * reports them.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());

    public UploadProgressCallBack(Context context, CommonBiz.CallBack callBack) {
        this.mCallBack = callBack;
        // The dialog is shown from the constructor, so creating this callback puts the dialog on
        // screen before the request has started.
        mDialog = new UploadDialog(context);
        mDialog.show();
    }

    @Override
    public void onSuccess(Call<BaseBean<UploadLoadResult>> call, Response<BaseBean<UploadLoadResult>> response) {
        mDialog.dismiss();
        BaseBean<UploadLoadResult> result = response.body();
        if (result != null && TextUtils.equals("0", result.code)) {
            mCallBack.success(result.data);
        } else {
            ToastUtil.show("上传失败");
        }
    }

    @Override
    public void onFailure(Call<BaseBean<UploadLoadResult>> call, Throwable t) {
        mDialog.dismiss();
        ToastUtil.show("上传失败");
    }

    @Override
    public void onLoading(long total, long progress) {
        super.onLoading(total, progress);
        // The percentage is computed before posting; for example, 512 of 2048 bytes gives 512 *
        // 100 / 2048 = 25. Multiplying before dividing stops the integer result from truncating to
        // 0.
        mainHandler.post(() -> mDialog.setProgress((int) (progress * 100 / total)));
    }
}
