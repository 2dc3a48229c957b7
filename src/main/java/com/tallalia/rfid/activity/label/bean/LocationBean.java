/*
 * Holds a flag string and a list of codes under the names IsInThinClass and SXMs; it is
 * Serializable, so it can travel in an Intent or Bundle.
 */
package com.tallalia.rfid.activity.label.bean;

import java.io.Serializable;
import java.util.List;

public class LocationBean implements Serializable {
String IsInThinClass;
    List<String> SXMs;

    public String getIsInThinClass() {
        return IsInThinClass;
    }

    public void setIsInThinClass(String isInThinClass) {
        IsInThinClass = isInThinClass;
    }

    public List<String> getSXMs() {
        return SXMs;
    }

    public void setSXMs(List<String> SXMs) {
        this.SXMs = SXMs;
    }
}
