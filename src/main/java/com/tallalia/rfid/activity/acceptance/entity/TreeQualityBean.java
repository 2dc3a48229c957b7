/*
 * Holds design, real, checked and not-ok totals with a pass rate as a plain bean. It shares five
 * property names with HolesQualityDetailsBean but has no link to it, and it stores each value as
 * set without deriving passRate from the counts.
 */
package com.tallalia.rfid.activity.acceptance.entity;

public class TreeQualityBean {
    private int designSum;
    private int realSum;
    private int checkSum;
    private int notOkSum;
    private double passRate; // 合格率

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

    public void setPassRate(double passRate) {
        this.passRate = passRate;
    }

}
