package com.cyroto.difflib;

/**
 * Link states reported to ICallback.onState.
 */
public enum EnumDiffStatus {


    /**未登录*/
    UN_LOGIN,

    /**登录中*/
    LOGINING,

    /**登录成功*/
    LOGIN_SUCCESED,

    /**登录失败*/
    LOGIN_FAILE,

    /** 异常主动断开登录*/
    EXCEPTION_DIS_LOGIN,

    /** 主动断开登录*/
    DIS_LOGIN
}
