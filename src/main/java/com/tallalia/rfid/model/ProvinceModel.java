/*
 * Top node of the region tree XmlParserHandler builds: a province name and its cities in file
 * order. cityList starts empty so cities can be added at once; the setter and two-argument
 * constructor keep the caller's list itself.
 */
package com.tallalia.rfid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * Province of assets/province_data.xml with its cities.
 */
public class ProvinceModel {
    private String name;
    private List<CityModel> cityList = new ArrayList<CityModel>();

    public ProvinceModel() {
    }

    public ProvinceModel(String name, List<CityModel> cityList) {
        this.name = name;
        this.cityList = cityList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<CityModel> getCityList() {
        return cityList;
    }

    public void setCityList(List<CityModel> cityList) {
        this.cityList = cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
