package com.alnoto.work.constant;

/**
 * Codes for the matter tabs. MATTER_POOL is 110, which keeps it apart from the 0 to 4 status
 * codes.
 */
public interface MatterConstant {

    //全部
    int MATTER_POOL = 110;

    //待处理
    int MATTER_TODO = 0;

    //已发起
    int MATTER_LAUNCH = 1;

    //即将到时
    int MATTER_OVER_TIME = 2;

    //已办理
    int MATTER_HAVE_DONE = 3;

    //已超时
    int MATTER_OVER_SEE = 4;
}
