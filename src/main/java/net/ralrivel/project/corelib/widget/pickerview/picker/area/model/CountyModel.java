/*
 * Plain id-and-name record for one county that supplies its name as picker text, with an empty
 * string for a missing name.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.area.model;

import net.ralrivel.project.corelib.widget.pickerview.picker.common.model.PickerItem;

/**
 * 区县实体类
 */
public class CountyModel implements PickerItem {

	/**
	 * 区县代码
	 */
    public String id;
	
	/**
	 * 区县名称
	 */
    public String name;

	@Override
	public String getText() {
		return (name == null) ? "" : name;
	}
	
	@Override
	public String toString() {
		return name + "[" + id + "]";
	}

}
