/*
 * Lists the link types that connect can build; CORS, the only value, maps to CorsConnect.
 */
package com.cyroto.difflib;

/**
 * 原始数据链路类型
 */
public enum EnumDiffOperate {
    CORS
}
