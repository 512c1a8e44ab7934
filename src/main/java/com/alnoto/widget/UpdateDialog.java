/*
 * Dialog that shows a new app version with its release notes, then downloads and installs it. The
 * constructor fills the version text and the notes list from the VersionCheck. The update button
 * hides the button row, shows a progress row and starts a FileDownloader task whose listener
 * updates the progress text. On success the dialog closes, the file path goes to
 * AppUpdateUtils.installProcess with the caller's InstallListener, and the version is reported
 * through WorkBiz. On error the button row returns so the user can try again.
 */
package com.alnoto.widget;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.ContentLoadingProgressBar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.liulishuo.filedownloader.BaseDownloadTask;
import com.liulishuo.filedownloader.FileDownloadListener;
import com.liulishuo.filedownloader.FileDownloader;
import com.alnoto.R;
import com.alnoto.http.adapter.ObserverAdapter;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.utils.AppUpdateUtils;
import com.alnoto.work.adapter.UpdateInfoAdapter;
import com.alnoto.work.biz.WorkBiz;
import com.alnoto.work.entity.VersionCheck;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateDialog extends BaseDialog {

    @BindView(R.id.tv_cancel)
    TextView tvCancel;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.ll_update)
    LinearLayout llUpdate;
    @BindView(R.id.progressBar)
    ContentLoadingProgressBar progressBar;
    @BindView(R.id.tv_progress)
    TextView tvProgress;
    @BindView(R.id.ll_progressBar)
    LinearLayout llProgressBar;

    private VersionCheck mVersionCheck;

    private InstallListener mInstallListener;

    public UpdateDialog(Context context, VersionCheck versionCheck, InstallListener
      installListener) {
        super(context, R.layout.dialog_update);
        // initView uses the bound views right after super returns, so they have to be bound by
        // that point.
        initView(versionCheck);
        mInstallListener = installListener;
    }

    private void initView(VersionCheck versionCheck) {
        mVersionCheck = versionCheck;
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        UpdateInfoAdapter adapter = new UpdateInfoAdapter(getData());
        recyclerView.setAdapter(adapter);

        tvVersion.setText(String.format("V%s", versionCheck.version));
        // Upgrade level 0 hides the cancel button, and cancelAble returns false, so at that level
        // only the update button is left.
        tvCancel.setVisibility(versionCheck.upgradeLevel == 0 ? View.GONE :
          View.VISIBLE);
    }

    private List<String> getData() {
        // The pipe is escaped because split takes a regular expression. Example: a|b|c gives three
        // list rows; trailing empty pieces are dropped, so a|b| gives two.
        String[] arr = mVersionCheck.remarks.split("\\|");
        return new ArrayList<>(Arrays.asList(arr));
    }

    @OnClick({R.id.tv_cancel, R.id.tv_update})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_cancel:
                //cancel
                AppUpdateUtils.refreshUpdateDialogShow(context, mVersionCheck
                  .upgradeLevel, mVersionCheck.version);
                dismiss();
                break;
            case R.id.tv_update:
                downApk();
                break;
        }
    }

    private void downApk() {
        // Shows a toast and stops when there is no VersionCheck or no download path, so the
        // buttons stay visible.
        if (mVersionCheck == null || TextUtils.isEmpty(mVersionCheck.versionPath)) {
            ToastUtil.show("下载路径未知");
            return;
        }

        llUpdate.setVisibility(View.GONE);
        llProgressBar.setVisibility(View.VISIBLE);
        String savePath = AppUpdateUtils.getUserApkDownSavePath(context, "yyg");
        // Force re-download fetches the file again even if one already exists at savePath. Up to 5
        // automatic retries run before error is called.
        FileDownloader.getImpl().create(mVersionCheck.versionPath)
          .setPath(savePath)
          .setAutoRetryTimes(5)
          .setForceReDownload(true)
          .setListener(new FileDownloadListener() {
              @Override
              protected void pending(BaseDownloadTask task, int soFarBytes, int
                totalBytes) {
                  tvProgress.setText("开始下载…");
              }

              @Override
              protected void progress(BaseDownloadTask task, int soFarBytes, int
                totalBytes) {
                  // Total is a float, so the division below is not integer division. Example: 512
                  // of 2048 bytes gives 0.25 × 100 = 25%.
                  float total = task.getSmallFileTotalBytes();
                  int current = (int) (task.getSmallFileSoFarBytes() / total * 100);
                  progressBar.setProgress(current);
                  tvProgress.setText("正在下载…" + current + "%");
              }

              @Override
              protected void completed(BaseDownloadTask task) {
                  tvProgress.setText("下载完成");
                  // Closes the dialog before the install starts. The result of the version report
                  // is ignored, since onNext is empty.
                  dismiss();
                  AppUpdateUtils.installProcess(context, task
                    .getTargetFilePath(), mInstallListener);
                  WorkBiz.versionUpdate(mVersionCheck.version).subscribe(new ObserverAdapter<Empty>() {
                      @Override
                      public void onNext(Empty empty) {

                      }
                  });
              }

              @Override
              protected void paused(BaseDownloadTask task, int soFarBytes, int
                totalBytes) {
              }

              @Override
              protected void error(BaseDownloadTask task, Throwable e) {
                  ToastUtil.show("下载失败");
                  // Swaps the rows back so the update button can be pressed again.
                  llProgressBar.setVisibility(View.GONE);
                  llUpdate.setVisibility(View.VISIBLE);
              }

              @Override
              protected void warn(BaseDownloadTask task) {
              }
          }).start();
    }

    @Override
    public boolean cancelAble() {
        // Returning false marks the dialog as not cancelable for the base dialog.
        return false;
    }

    /**
     * Passed to installProcess together with the downloaded file path.
     */
    public interface InstallListener{
        void install(String path);
    }
}
