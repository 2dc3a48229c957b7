/*
 * SAX callbacks build the region tree as the file streams past: a province or city element opens a
 * new model held in a field, each district joins the open city at once, closing a city attaches it
 * to the open province, and closing a province appends it to the result. Provinces and cities thus
 * keep document order, and getDataList holds the complete tree once the parse ends.
 */
package com.tallalia.rfid.service;

import com.tallalia.rfid.model.CityModel;
import com.tallalia.rfid.model.DistrictModel;
import com.tallalia.rfid.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.SAXException;
import org.xml.sax.helpers.DefaultHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * SAX handler of assets/province_data.xml:
 * &lt;root&gt;&lt;province name&gt;&lt;city name&gt;&lt;district name zipcode/&gt;...
 * builds the province → city → district tree for the region picker.
 */
public class XmlParserHandler extends DefaultHandler {

    private List<ProvinceModel> provinceList = new ArrayList<ProvinceModel>();
    private ProvinceModel provinceModel;
    private CityModel cityModel;

    public XmlParserHandler() {
    }

    public List<ProvinceModel> getDataList() {
        return provinceList;
    }

    @Override
    public void startDocument() throws SAXException {
        // A fresh list for each document, so a second parse with the same handler does not append
        // to the first result; a list taken earlier keeps the old entries.
        provinceList = new ArrayList<ProvinceModel>();
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) throws SAXException {
        // Parsers that are not namespace-aware report the name in qName, while namespace-aware
        // ones may leave it empty and give localName; this covers both.
        String tag = qName.length() > 0 ? qName : localName;
        if (tag.equals("province")) {
            provinceModel = new ProvinceModel();
            provinceModel.setName(attributes.getValue("name"));
            provinceModel.setCityList(new ArrayList<CityModel>());
        } else if (tag.equals("city")) {
            cityModel = new CityModel();
            cityModel.setName(attributes.getValue("name"));
            cityModel.setDistrictList(new ArrayList<DistrictModel>());
        } else if (tag.equals("district")) {
            DistrictModel districtModel = new DistrictModel();
            districtModel.setName(attributes.getValue("name"));
            districtModel.setZipcode(attributes.getValue("zipcode"));
            // A district outside any city has no list to join and is dropped.
            if (cityModel != null) {
                cityModel.getDistrictList().add(districtModel);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) throws SAXException {
        String tag = qName.length() > 0 ? qName : localName;
        if (tag.equals("city")) {
            if (provinceModel != null) {
                provinceModel.getCityList().add(cityModel);
            }
            // Clearing the open city keeps a later stray district from joining it.
            cityModel = null;
        } else if (tag.equals("province")) {
            provinceList.add(provinceModel);
            provinceModel = null;
        }
    }
}
