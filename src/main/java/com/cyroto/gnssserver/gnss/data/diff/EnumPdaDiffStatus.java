package com.cyroto.gnssserver.gnss.data.diff;

/**
 * 差分登录状态, 与 com.cyroto.difflib.EnumDiffStatus 相同的常量与顺序 (按序号传递)
 */
public enum EnumPdaDiffStatus {
    /**
     * Values are passed by ordinal, so inserting or reordering breaks the match with
     * EnumDiffStatus.
     */
    UN_LOGIN,
    LOGINING,
    LOGIN_SUCCESED,
    LOGIN_FAILE,
    EXCEPTION_DIS_LOGIN,
    DIS_LOGIN
}
