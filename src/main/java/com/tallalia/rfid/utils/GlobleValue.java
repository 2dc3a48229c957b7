/*
 * Keeps one list of nursery requests and one curing task in static fields, so any code in the
 * process can store them and read them back later.
 */
package com.tallalia.rfid.utils;

import com.tallalia.rfid.model.CuringTask;
import com.tallalia.rfid.model.NurseryRequest;

import java.util.List;

public class GlobleValue {
    /**
     * Starts as null and stays null until a setter stores a value; each setter replaces the
     * previous value.
     */
    private static List<NurseryRequest> nurseryRequests;
    private static CuringTask curingTask;

    public static List<NurseryRequest> getNurseryRequests() {
        return nurseryRequests;
    }

    public static void setNurseryRequests(List<NurseryRequest> requests) {
        nurseryRequests = requests;
    }

    public static CuringTask getCuringTask() {
        return curingTask;
    }

    public static void setCuringTask(CuringTask curingTask) {
        GlobleValue.curingTask = curingTask;
    }
}
