/*
 * Helps download and install app update packages and decides how often an update prompt appears.
 * getUserApkDownSavePath builds the package path under the root chosen by getRootDirPath: the
 * external app files directory when write permission is granted and storage is mounted, otherwise
 * the internal files directory. installProcess checks whether the app may install packages on
 * Android O and above. If it may, it launches the installer through installNormal; if not, it
 * shows a confirm dialog whose confirm hands the path to the caller's InstallListener.
 * isShowUpdateDialog and refreshUpdateDialogShow must build the same preference keys from
 * authorization and showType.
 */
package com.alnoto.utils;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;
import android.text.format.DateFormat;

import androidx.core.content.FileProvider;

import com.alnoto.http.utils.PrefUtils;
import com.alnoto.widget.ConfirmDialog;
import com.alnoto.widget.UpdateDialog;

import java.io.File;

public class AppUpdateUtils {
    public static final int INSTALL_PERMISSION_CODE = 101;

    private static final String EXTERNAL_STORAGE_PERMISSION =
            "android.permission.WRITE_EXTERNAL_STORAGE";

    /**
     * Public and not final, so other code can change where packages are saved.
     */
    public static String APP_UPDATE_DOWN_APK_PATH =
            "apk" + File.separator + "downApk";
    /**
     * For fileName "v2" this returns root + "/apk/downApk/v2.apk"; the directory is created when
     * missing, and the result of mkdirs is ignored.
     */
    public static String getUserApkDownSavePath(Context context, String fileName) {
        String realPath = getRootDirPath(context) + File.separator + APP_UPDATE_DOWN_APK_PATH + File.separator;
        File file = new File(realPath);
        if (!file.exists()) {
            file.mkdirs();
        }
        return realPath + fileName + ".apk";
    }
    public static String getRootDirPath(Context context) {
        String rootPath = "";
        // The external root is tried only with write permission and mounted storage; in every
        // other case rootPath stays empty and the internal files directory is used.
        if (hasExternalStoragePermission(context) && Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = context.getExternalFilesDir("");
            if (file == null || !file.exists()) {
                // When getExternalFilesDir gives null or a missing directory, the usual
                // Android/data/<package>/files path is built by hand and created.
                File fileDir = new File(new File(new File(Environment.getExternalStorageDirectory(), "Android"), "data"), context.getPackageName());
                File file2 = new File(fileDir, "files");
                if (!file2.exists()) {
                    if (file2.mkdirs()) {
                        rootPath = file2.getAbsolutePath();
                    }
                } else {
                    rootPath = file2.getAbsolutePath();
                }
            } else {
                rootPath = file.getAbsolutePath();
            }
        }
        if (TextUtils.isEmpty(rootPath)) {
            rootPath = context.getFilesDir().getAbsolutePath();
        }
        return rootPath;

    }
    public static boolean hasExternalStoragePermission(Context context) {
        // checkCallingOrSelfPermission also counts a caller in another process, so this can be
        // true during an IPC call made on behalf of that caller.
        int perm = context.checkCallingOrSelfPermission(EXTERNAL_STORAGE_PERMISSION);
        return perm == PackageManager.PERMISSION_GRANTED;
    }
    public static void installProcess(Context context, String apkFilePath, UpdateDialog.InstallListener installListener) {
        // Android 8.0及以上，需要先确认是否有安装未知来源应用的权限
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Before Android O no such check is needed, which is why the else branch installs
            // directly.
            boolean haveInstallPermission = context.getPackageManager().canRequestPackageInstalls();
            if (haveInstallPermission) {
                // 有权限，开始安装应用程序

                installNormal(context, apkFilePath);
            } else {
                // 弹窗提示前往打开设置开启权限
                ConfirmDialog confirmDialog = new ConfirmDialog(context, new ConfirmDialog.ConfirmCallBack() {
                    @Override
                    public void confirm(Dialog dialog) {
                        dialog.dismiss();
                        // Confirm neither opens settings nor installs; it only passes the path on,
                        // and with a null listener the dialog simply closes.
                        if (installListener != null) {
                            installListener.install(apkFilePath);
                        }
                    }
                });
                confirmDialog.setTitle(
                        "\u5b89\u88c5\u5e94\u7528\u9700\u8981\u6253\u5f00\u672a\u77e5\u6765\u6e90\u6743\u9650\uff0c\u8bf7\u53bb\u8bbe\u7f6e\u4e2d\u5f00\u542f\u6743\u9650");
                confirmDialog.setLeft("\u53d6\u6d88");
                confirmDialog.setRight("\u786e\u8ba4");
                confirmDialog.show();
            }
        } else {

            installNormal(context, apkFilePath);
        }
    }
    public static void installNormal(Context mContext, String apkFilePath) {
        // A null path is ignored without any error to the caller.
        if (apkFilePath == null)
            return;

        try {
            Intent install = new Intent(Intent.ACTION_VIEW);
            File installFile = new File(apkFilePath);
            // NEW_TASK lets the installer start even when the context is not an Activity.
            install.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                // 第二个参数要和manifest一致
                Uri contentUri = FileProvider.getUriForFile(mContext, "com.ywg.fileProvider", installFile);
                // Without this grant the installer could not read the content URI.
                install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                install.setDataAndType(contentUri, "application/vnd.android.package-archive");
            } else {
                install.setDataAndType(Uri.fromFile(installFile), "application/vnd.android.package-archive");
            }
            mContext.startActivity(install);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
    /**
     * Keys join authorization and showType; for authorization "abc" and type 1 the key is "abc1"
     * plus the eight-digit current date, so each day starts with no stored value. Stored values
     * default to true, and any showType other than 0, 1 or 2 returns false.
     */
    public static boolean isShowUpdateDialog(Context mContext, int showType, String authorization) {
        String key = authorization + showType;
        switch (showType) {
            case 0:
                // 强提示，一直提示
                return true;
            case 1:
                // 每天提示一次
                key  = key + DateFormat.format("yyyyMMdd", TimeUtils.getNowDate());
                return PrefUtils.getBoolean(mContext, key, true);
            case 2:
                // 只提示一次
                return PrefUtils.getBoolean(mContext, key, true);
        }
        return false;
    }

    /**
     * Writes false under the key isShowUpdateDialog reads, which suppresses the prompt for the
     * rest of the day (type 1) or for good (type 2); type 0 writes nothing and so keeps showing.
     */
    public static void refreshUpdateDialogShow(Context mContext, int showType, String authorization) {
        String key = authorization + showType;
        if (showType == 1) {
            key = key + DateFormat.format("yyyyMMdd", TimeUtils.getNowDate());
            PrefUtils.putBoolean(mContext, key, false);
        } else if (showType == 2) {
            PrefUtils.putBoolean(mContext, key, false);
        }
    }
}
