/*
 * Pairs a file name with its storage path as public, Serializable string fields.
 */
package com.tallalia.rfid.model;

import java.io.Serializable;

public class NewFile implements Serializable {
    /**
     * 文件名称
     */
    public String FileName;

    /**
     * 文件存放路径
     */
    public String FilePath;
}
