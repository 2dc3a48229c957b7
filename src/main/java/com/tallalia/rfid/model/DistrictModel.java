/*
 * Plain holder for one district, the leaf of the province → city → district tree that
 * XmlParserHandler fills from element attributes; toString returns only the name, so any text
 * built from it shows just that.
 */
package com.tallalia.rfid.model;

/**
 * District of assets/province_data.xml; zipcode is the region code the forms submit.
 */
public class DistrictModel {
    private String name;
    private String zipcode;

    public DistrictModel() {
    }

    public DistrictModel(String name, String zipcode) {
        this.name = name;
        this.zipcode = zipcode;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getZipcode() {
        return zipcode;
    }

    public void setZipcode(String zipcode) {
        this.zipcode = zipcode;
    }

    @Override
    public String toString() {
        return name;
    }
}
