/*
 * Holds one city's id and name plus an ordered list of counties built up by addCounty calls. The
 * getters read that list by position, so the id list and name list they return share indexes with
 * getCountyList. The county list stays null until the first non-null county is added, and each
 * reader treats a null list as zero counties.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.area.model;

import java.util.ArrayList;
import java.util.List;

import net.ralrivel.project.corelib.widget.pickerview.picker.common.model.PickerItem;

/**
 * 城市实体类
 */
public class CityModel implements PickerItem{

    /**
     * 城市ID
     */
    public String id;
	
	/**
	 * 城市名称
	 */
    public String name;
	
	/**
	 * 城市下的区县列表
	 */
    private ArrayList<CountyModel> mCountyList;
    
    /**
     * 添加一个区县
     * @param county
     */
    public void addCounty(final CountyModel county) {
		// A null county is dropped, so this method never puts null into the list.
		if (county == null) {
			return;
		}
		
		if (mCountyList == null) {
			mCountyList = new ArrayList<CountyModel>();
		}
		mCountyList.add(county);
    }
    
    /**
     * 根据索引返回一个区县
     * @param Position
     * @return
     */
    public CountyModel getCounty(final int Position) {
    	// Out-of-range positions give null instead of an exception, and so does any position when
    	// no county was added; e.g. with 3 counties, position 3 or -1 returns null.
    	return (Position >= 0 && Position < getCountyCount()) ? mCountyList.get(Position) : null;
    }
    
    /**
     * 获得区县列表
     * @return
     */
    public ArrayList<CountyModel> getCountyList() {
    	// Returns null when no county has been added, so callers that only need the size should
    	// use getCountyCount.
    	return mCountyList;
    }
    
    /**
     * 获得区县个数
     * @return
     */
    public int getCountyCount() {
    	return (null == mCountyList) ? 0 : mCountyList.size();
    }
    
    /**
     * 获得区县代码列表，以对应{@link #getCountyList()}的索引
     * @return
     */
    public List<String> getCountyIdList() {
    	// Loops up to getCountyCount, so an empty or never-filled county list yields an empty,
    	// non-null list.
    	final int len = getCountyCount();
    	List<String> list = new ArrayList<String>(); 
    	
    	for (int j = 0; j < len; j++) {
			list.add(mCountyList.get(j).id);
    	}
    	return list;
    }

    /**
     * 获得区县名称列表，以对应{@link #getCountyList()}的索引
     * @return
     */
    public List<String> getCountyNameList() {
    	final int len = getCountyCount();
    	List<String> list = new ArrayList<String>(); 
    	
    	for (int j = 0; j < len; j++) {
			list.add(mCountyList.get(j).name);
    	}
    	return list;
    }

	@Override
	public String getText() {
		// A null name gives "", so the text returned is never null.
		return (name == null) ? "" : name;
	}

	@Override
	public String toString() {
		return name + "[" + id + "]";
	}

}
