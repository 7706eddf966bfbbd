/*
 * SAX callback that builds a tree of provinces, cities and counties into a list the caller owns.
 * Each start tag creates a model and attaches it to the parent that is currently open. End tags
 * close that parent, so later children cannot attach to it. Because attachment depends on which
 * parent is still open, the handler relies on the parser delivering tags in document order.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.area.utils;

import java.util.List;

import net.ralrivel.project.corelib.widget.pickerview.picker.area.model.CityModel;
import net.ralrivel.project.corelib.widget.pickerview.picker.area.model.CountyModel;
import net.ralrivel.project.corelib.widget.pickerview.picker.area.model.ProvinceModel;

import org.xml.sax.Attributes;
import org.xml.sax.helpers.DefaultHandler;

/**
 * 解析 city.xml：&lt;province id name&gt;&lt;city id name&gt;&lt;county|district id name/&gt;&lt;/city&gt;&lt;/province&gt;
 */
public class ProvinceInfoHandler extends DefaultHandler {
    private final List<ProvinceModel> mProvinceList;
    private ProvinceModel mProvince;
    private CityModel mCity;

    public ProvinceInfoHandler(List<ProvinceModel> provinceList) {
        mProvinceList = provinceList;
    }

    @Override
    public void startElement(String uri, String localName, String qName, Attributes attributes) {
        // localName is empty when the parser is not namespace-aware, and qName is used then.
        String tag = localName == null || localName.length() == 0 ? qName : localName;
        // A missing attribute gives a null id or name.
        String id = attributes.getValue("id");
        String name = attributes.getValue("name");
        if ("province".equals(tag)) {
            mProvince = new ProvinceModel();
            mProvince.id = id;
            mProvince.name = name;
            mProvinceList.add(mProvince);
        } else if ("city".equals(tag)) {
            mCity = new CityModel();
            mCity.id = id;
            mCity.name = name;
            // A city with no open province is created but attached nowhere.
            if (mProvince != null) {
                mProvince.addCity(mCity);
            }
        } else if ("county".equals(tag) || "district".equals(tag)) {
            CountyModel county = new CountyModel();
            county.id = id;
            county.name = name;
            if (mCity != null) {
                mCity.addCounty(county);
            }
        }
    }

    @Override
    public void endElement(String uri, String localName, String qName) {
        String tag = localName == null || localName.length() == 0 ? qName : localName;
        if ("province".equals(tag)) {
            mProvince = null;
        } else if ("city".equals(tag)) {
            mCity = null;
        }
    }
}
