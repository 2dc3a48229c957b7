/*
 * Plain holder for a city's name and its DistrictModel list; toString returns only the name, so a
 * widget that labels items by toString shows the city name.
 */
package com.tallalia.rfid.model;

import java.util.ArrayList;
import java.util.List;

/**
 * City of assets/province_data.xml with its districts.
 */
public class CityModel {
    private String name;
    /**
     * Starts empty rather than null, so a city made with the no-argument constructor can take
     * districts through getDistrictList().add; the other constructor and setDistrictList put in
     * the caller's list instead.
     */
    private List<DistrictModel> districtList = new ArrayList<DistrictModel>();

    public CityModel() {
    }

    public CityModel(String name, List<DistrictModel> districtList) {
        this.name = name;
        this.districtList = districtList;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public List<DistrictModel> getDistrictList() {
        return districtList;
    }

    public void setDistrictList(List<DistrictModel> districtList) {
        this.districtList = districtList;
    }

    @Override
    public String toString() {
        return name;
    }
}
