/*
 * Application subclass that, on process start, sets up third-party libraries, builds the shared
 * HTTP service and registers the IWXAPI handle, then exposes them through static fields. It also
 * keeps the logged-in user as JSON in preferences under Constant.LOGIN_USER. setLoginBean writes
 * that entry, getLoginBean reads and parses it, isLogin tests it, and clearLoginData removes it
 * together with the token. The static fields stay null until onCreate runs, so every static helper
 * here depends on the Application having been created first.
 */
package com.alnoto;

import android.app.Application;
import android.content.pm.PackageInfo;
import android.text.TextUtils;

import androidx.multidex.MultiDex;

import com.github.gzuliyujiang.dialog.DialogColor;
import com.github.gzuliyujiang.dialog.DialogConfig;
import com.google.gson.GsonBuilder;
import com.liulishuo.filedownloader.FileDownloader;
import com.socks.library.KLog;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.mmkv.MMKV;
import com.alnoto.http.Api;
import com.alnoto.http.core.ServiceProducers;
import com.alnoto.http.interceptor.BridgeInterceptor;
import com.alnoto.http.interceptor.DynamicUrlInterceptor;
import com.alnoto.http.interceptor.LogInterceptor;
import com.alnoto.http.interceptor.TokenInterceptor;
import com.alnoto.http.utils.PrefUtils;
import com.alnoto.http.utils.ToastUtil;
import com.alnoto.login.entity.User;
import com.alnoto.push.PushUtil;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Interceptor;

public class App extends Application {

    /**
     * Set in onCreate before initLibrary runs, so the static helpers below can reach preferences
     * and the package manager.
     */
    public static Application appContext;

    /**
     * Service built from the Api interface by initServiceProducer; it is null before onCreate.
     */
    public static Api api;


    public static IWXAPI wxApi;

    @Override
    public void onCreate() {
        super.onCreate();
        appContext = this;
        initLibrary();
    }



    private void initLibrary() {
        //云推送
        PushUtil.initCloudChannel(this);

        //分包
        MultiDex.install(this);

        //sp
        MMKV.initialize(this.getFilesDir().getAbsolutePath() + "/mmkv");

        //弹框
        ToastUtil.init(this);

        //下载
        FileDownloader.setup(this);
        // Logging is turned on only for debug builds, and BuildConfig.DEBUG is false in release.
        KLog.init(BuildConfig.DEBUG);

        //网络
        initServiceProducer();

        //微信
        wxApi = WXAPIFactory.createWXAPI(this, Constant.WX_APPID);
        wxApi.registerApp(Constant.WX_APPID);

        //dialog
        DialogConfig.setDialogStyle(0);
        DialogConfig.setDialogColor(new DialogColor()
                .cancelTextColor(0xff3d3d3d)
                .okTextColor(0xff408fff));
    }


    /**
     * 配置网络
     */
    private void initServiceProducer() {
        // Bridge and dynamic-URL interceptors go in the pre list, and token and log interceptors
        // go in the post list, each in the order added; ServiceProducers decides where each list
        // sits in the chain.
        List<Interceptor> pre = new ArrayList<>();
        List<Interceptor> post = new ArrayList<>();
        pre.add(new BridgeInterceptor());
        pre.add(new DynamicUrlInterceptor());
        post.add(new TokenInterceptor());
        post.add(new LogInterceptor());
        // The shared producer is configured with the base URL and interceptors first, and only
        // then is Api created from it on the next step.
        ServiceProducers.getInstance(new ServiceProducers.Builder()
                .url(BuildConfig.BASE_URL)
                .pre(pre)
                .post(post)
        );
        api = ServiceProducers.createService(Api.class);
    }


    /**
     * A null user is ignored, so passing null never clears a stored login; clearLoginData does
     * that.
     */
    public static void setLoginBean (User bean){
        if (null == bean) {
            return;
        }
        // Uses the same date pattern that getLoginBean parses with, so date fields round-trip;
        // changing one pattern without the other breaks reading.
        PrefUtils.putString(appContext, Constant.LOGIN_USER,new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create().toJson(bean));

    }

    public static void clearLoginData(){
        PrefUtils.removePre(appContext, Constant.LOGIN_USER);
        PrefUtils.removePre(appContext, Constant.TOKEN);
    }



    /**
     * 获取当前用户信息
     */
    public static User getLoginBean() {
        // Returns null when nothing is stored or when the stored JSON fails to parse; the error is
        // only logged, so isLogin then reports logged out.
        try {
            String json = PrefUtils.getString(appContext, Constant.LOGIN_USER, "");
            if (!TextUtils.isEmpty(json)) {
                return new GsonBuilder().setDateFormat("yyyy-MM-dd hh:mm:ss").create().fromJson(json, User.class);
            }
        } catch (Exception e) {
            KLog.e();
        }
        return null;
    }

    public static boolean isLogin() {
        return getLoginBean() != null;
    }

    /**
     * 获取版本号
     */

    public static int getVersionCode() {
        // Stays 0 if the package lookup throws.
        int versionCode = 0;
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionCode = packageInfo.versionCode;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionCode;
    }


    /****
     * 获取版本名称
     */

    public static String getVersionName() {
        // Stays an empty string if the package lookup throws.
        String versionName = "";
        try {
            PackageInfo packageInfo = appContext.getPackageManager().getPackageInfo(appContext.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
