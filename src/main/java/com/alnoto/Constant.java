/*
 * Shared string keys for stored preferences such as the user, token and login flags, the WeChat
 * app id, and request codes; MainActivity matches the install-settings result by
 * REQUEST_CODE_PERMISSION_MULTI.
 */
package com.alnoto;

public interface Constant {

    String WX_SHARE = "wx_share";
    String LOGIN_USER = "login_user";
    String TOKEN = "token";


    /**
     * 微信appid
     */
    String WX_APPID = "WX_APP_ID_PLACEHOLDER";



    int REQUEST_CODE_PERMISSION_MULTI = 101;
    int REQUEST_CAMERA_MULTI = 102;
    int REQUEST_TAKE_PHOTO = 103;
    int REQUEST_SELECT_PICTURE = 104;
    int REQUEST_SCAN = 105;
    int REQUEST_LOCATION_MULTI = 107;

    String IS_FIRST_LOGIN = "is_first_login";

    String IS_AUTH_LOGIN = "is_auth_login";

    /**
     * 默认审批项目id
     */
    String DEFAULT_PROJECT_ID = "default_project_id";
}
