/*
 * Static entry points for account requests: login, logout, sending verification codes, resetting
 * or changing passwords and checking for a new version. Each method builds its arguments and calls
 * the shared App.api client. It then passes the result through CommonResponseTransformer and then
 * ThreadTransFormer, returning the Observable for the caller to subscribe to. Methods with several
 * parameters pack them into a HashMap whose keys are the request field names.
 */
package com.alnoto.login.biz;

import com.alibaba.sdk.android.push.noonesdk.PushServiceFactory;
import com.alnoto.App;
import com.alnoto.http.entity.Empty;
import com.alnoto.http.transformer.CommonResponseTransformer;
import com.alnoto.http.transformer.ThreadTransFormer;
import com.alnoto.login.entity.User;
import com.alnoto.login.entity.VersionBean;

import io.reactivex.Observable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

/**
 * 用户登录、修改密码等操作
 */
public class UserBiz {

    /*登录*/
    public static Observable<User> loginByPassword(String mobile , String password) {
        // The credentials go straight to the api as two arguments rather than a map.
        return App.api.loginByPassword(mobile,password)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }
    /**
     * 更新密码
     *
     * @param mobile     手机号码
     * @param password   新密码
     * @param vcode      验证码
     * @param activeCode 激活码
     * @param jobnumber  工号
     */
    public static Observable<Empty> updatePassword(String mobile, String password,String vcode,String activeCode,String jobnumber) {
        // HashMap accepts null values, so a null argument is still put under its key and passed
        // on.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("vcode", vcode);
        params.put("activeCode", activeCode);
        params.put("jobnumber", jobnumber);
        return App.api
                .updatePassword(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 退出登陆
     */
    public static Observable<Empty> loginOut(){
        // The device id is read from the cloud push service at call time and sent with the logout
        // request.
        return App.api.loginOut(PushServiceFactory.getCloudPushService().getDeviceId())
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 发送验证码
     *
     * @param mobile 手机号码
     */
    public static Observable<Empty> sendVcode(String mobile) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        return App.api
                .sendVcode(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 发送修改密码验证码
     *
     * @param mobile 手机号
     */
    public static Observable<Empty> sendResetPwdVcode(String mobile) {
        // Same single-key body as sendVcode but sent to a separate api method for password-reset
        // codes.
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        return App.api
                .sendResetPwdVcode(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 重置密码
     *
     * @param mobile   手机号
     * @param password 密码
     * @param vcode    验证码
     */
    public static Observable<Empty> resetpwd(String mobile, String password,String vcode) {
        Map<String, Object> params = new HashMap<>();
        params.put("mobile", mobile);
        params.put("password", password);
        params.put("vcode", vcode);
        return App.api.resetpwd(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 更新登录状态的密码（原密码）
     *
     * @param newPassword 新密码
     * @param password    密码
     * @param jobNumber   工号
     */
    public static Observable<Empty> updateLoginPassword(String newPassword, String password,String jobNumber) {
        Map<String, Object> params = new HashMap<>();
        // Keys here are newPassword, password and jobNumber, unlike updatePassword, which uses
        // jobnumber in lower case.
        params.put("newPassword", newPassword);
        params.put("password", password);
        params.put("jobNumber", jobNumber);
        return App.api.updateLoginPassword(params)
                .compose(new CommonResponseTransformer<>())
                .compose(new ThreadTransFormer<>());
    }

    /**
     * 检查版本更新
     */
    public static Observable<VersionBean> versionCheck() {
        // The timeout sits after response handling and before the thread transformer; if no item
        // arrives within 500 ms of subscribing, the stream fails with a TimeoutException.
        return App.api.versionCheck(1)
                .compose(new CommonResponseTransformer<>())
                .timeout(500, TimeUnit.MILLISECONDS)
                .compose(new ThreadTransFormer<>());
    }
}
