/*
 * Names the statuses of a source list request; TIME_OUT is its only value.
 */
package com.cyroto.difflib;

/**
 * 请求getsourcelist时状态
 */
public enum EnumGetSourceListStatus {
    TIME_OUT,
}
