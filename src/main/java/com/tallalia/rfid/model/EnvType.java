package com.tallalia.rfid.model;

/**
 * 环境类型
 */
public class EnvType {
    /**
     * 1 开发版
     */
    public static final int DEVELOP = 1;
    /**
     * 2 测试版
     */
    public static final int CHECK = 2;
    /**
     * 3 生产版
     */
    public static final int PRODUCT = 3;
}
