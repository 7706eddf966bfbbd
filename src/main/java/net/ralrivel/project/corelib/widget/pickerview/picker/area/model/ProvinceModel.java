/*
 * Province item for pickers that holds an id, a display name and a city list created on demand;
 * getText supplies the label the picker shows.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.area.model;

import java.util.ArrayList;

import net.ralrivel.project.corelib.widget.pickerview.picker.common.model.PickerItem;

/**
 * 省份实体类
 */
public class ProvinceModel implements PickerItem {

    /**
     * 省份ID
     */
    public String id;

    /**
     * 省份名称
     */
    public String name;

    /**
     * 省份下的城市列表
     */
    private ArrayList<CityModel> mCityList;

    public void addCity(final CityModel city) {
        if (city == null) {
            return;
        }
        // The list is created on the first add, so getCityList returns null until a city has been
        // added.
        if (mCityList == null) {
            mCityList = new ArrayList<CityModel>();
        }
        mCityList.add(city);
    }

    public CityModel getCity(final int position) {
        // Negative or out-of-range positions give null instead of throwing.
        return (position >= 0 && position < getCityCount()) ? mCityList.get(position) : null;
    }

    public ArrayList<CityModel> getCityList() {
        return mCityList;
    }

    public int getCityCount() {
        return (null == mCityList) ? 0 : mCityList.size();
    }

    @Override
    public String getText() {
        return (name == null) ? "" : name;
    }

    @Override
    public String toString() {
        return name + "[" + id + "]";
    }
}
