/*
 * Carries design figures, measured figures and a pass rate for one set of holes as a plain mutable
 * bean. It can be built empty and filled through setters, or built in one step with all eight
 * values. It has no JSON or HTTP annotations, so any mapper takes its keys from the accessor
 * names.
 */
package com.tallalia.rfid.activity.acceptance.entity;

public class HolesDetailsBean {
    private double designArea;
    private double designDensity;
    private double beltArea;
    private int designNum;
    private int realNum;
    private double realDensity;
    private int pointNum;
    private double passRate; // 合格率

    public HolesDetailsBean() {

    }

    /**
     * Arguments are taken by position in field order, and the first three are all double, so
     * swapping designArea and beltArea still compiles: new HolesDetailsBean(12.5, 3.0, 4.0, 38,
     * 36, 2.9, 5, 0.95) sets designArea 12.5, beltArea 4.0, realNum 36 and passRate 0.95.
     */
    public HolesDetailsBean(double designArea, double designDensity, double beltArea, int designNum,
                            int realNum, double realDensity, int pointNum, double passRate) {
        super();
        this.designArea = designArea;
        this.designDensity = designDensity;
        this.beltArea = beltArea;
        this.designNum = designNum;
        this.realNum = realNum;
        this.realDensity = realDensity;
        this.pointNum = pointNum;
        this.passRate = passRate;
    }

    public double getDesignArea() {
        return designArea;
    }

    public void setDesignArea(double designArea) {
        this.designArea = designArea;
    }

    public double getDesignDensity() {
        return designDensity;
    }

    public void setDesignDensity(double designDensity) {
        this.designDensity = designDensity;
    }

    public double getBeltArea() {
        return beltArea;
    }

    public void setBeltArea(double beltArea) {
        this.beltArea = beltArea;
    }

    public int getDesignNum() {
        return designNum;
    }

    public void setDesignNum(int designNum) {
        this.designNum = designNum;
    }

    public int getRealNum() {
        return realNum;
    }

    public void setRealNum(int realNum) {
        this.realNum = realNum;
    }

    public double getRealDensity() {
        return realDensity;
    }

    public void setRealDensity(double realDensity) {
        this.realDensity = realDensity;
    }

    public int getPointNum() {
        return pointNum;
    }

    public void setPointNum(int pointNum) {
        this.pointNum = pointNum;
    }

    public double getPassRate() {
        return passRate;
    }

    public void setPassRate(double passRate) {
        this.passRate = passRate;
    }

}
