/*
 * Holds six aggregate values as a plain bean: five int sums and a double pass rate. It has no JSON
 * annotations, so serializers use names such as locationSum taken from the accessors.
 */
package com.tallalia.rfid.activity.acceptance.entity;

public class BigDataBean {
    private int locationSum;
    private int designSum;
    private int realSum;
    private int checkSum;
    private int notOkSum;
    private double passRate;

    public int getLocationSum() {
        return locationSum;
    }

    public void setLocationSum(int locationSum) {
        this.locationSum = locationSum;
    }

    public int getDesignSum() {
        return designSum;
    }

    public void setDesignSum(int designSum) {
        this.designSum = designSum;
    }

    public int getRealSum() {
        return realSum;
    }

    public void setRealSum(int realSum) {
        this.realSum = realSum;
    }

    public int getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(int checkSum) {
        this.checkSum = checkSum;
    }

    public int getNotOkSum() {
        return notOkSum;
    }

    public void setNotOkSum(int notOkSum) {
        this.notOkSum = notOkSum;
    }

    public double getPassRate() {
        return passRate;
    }

    /**
     * passRate is stored as given and is not computed from checkSum or notOkSum here, so callers
     * must keep them consistent.
     */
    public void setPassRate(double passRate) {
        this.passRate = passRate;
    }
}
