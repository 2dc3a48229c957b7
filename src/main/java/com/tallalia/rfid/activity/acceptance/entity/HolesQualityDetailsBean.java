/*
 * Groups qualified and unqualified dig-hole counts, the design, real, checked, ok and not-ok
 * totals, a belt area and a pass rate into one plain bean with no annotations. Each value is
 * stored exactly as set, and nothing derives passRate or any total from the others.
 */
package com.tallalia.rfid.activity.acceptance.entity;

public class HolesQualityDetailsBean {

    /**
     * The capitalized fields still appear under lower-case-first property names such as
     * digHoleQualifiedNum, because bean mappers take names from the accessors, not the fields.
     */
    private int DigHoleQualifiedNum;
    private int DigHoleUnQualifiedNum;
    private int LoftingNum;
    private int checkSum;
    private double beltArea;
    private int designSum;
    private int notOkSum;
    private int okSum;
    private double passRate;
    private int realSum;

    public int getDigHoleQualifiedNum() {
        return DigHoleQualifiedNum;
    }

    public void setDigHoleQualifiedNum(int digHoleQualifiedNum) {
        DigHoleQualifiedNum = digHoleQualifiedNum;
    }

    public int getDigHoleUnQualifiedNum() {
        return DigHoleUnQualifiedNum;
    }

    public void setDigHoleUnQualifiedNum(int digHoleUnQualifiedNum) {
        DigHoleUnQualifiedNum = digHoleUnQualifiedNum;
    }

    /**
     * This pair reads and writes LoftingNum under the property name oftingNum, and reflective
     * mappers use that name as the key, so rename the pair and its callers together.
     */
    public int getOftingNum() {
        return LoftingNum;
    }

    public void setOftingNum(int oftingNum) {
        LoftingNum = oftingNum;
    }

    public int getCheckSum() {
        return checkSum;
    }

    public void setCheckSum(int checkSum) {
        this.checkSum = checkSum;
    }

    public double getBeltArea() {
        return beltArea;
    }

    public void setBeltArea(double beltArea) {
        this.beltArea = beltArea;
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

    public double getPassRate() {
        return passRate;
    }

    public void setPassRate(double passRate) {
        this.passRate = passRate;
    }

    public int getNotOkSum() {
        return notOkSum;
    }

    public void setNotOkSum(int notOkSum) {
        this.notOkSum = notOkSum;
    }

    public int getOkSum() {
        return okSum;
    }

    public void setOkSum(int okSum) {
        this.okSum = okSum;
    }
}
