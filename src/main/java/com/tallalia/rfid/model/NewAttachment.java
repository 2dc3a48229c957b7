/*
 * Wraps a list of NewFile entries; the list is stored and returned as given and is null until set.
 */
package com.tallalia.rfid.model;

import java.io.Serializable;
import java.util.List;

public class NewAttachment implements Serializable {
    private List<NewFile> fileList;

    public List<NewFile> getFileList() {
        return fileList;
    }

    public void setFileList(List<NewFile> fileList) {
        this.fileList = fileList;
    }
}
