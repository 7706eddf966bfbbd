/*
 * Builds a display address from province, city and county ids by searching a nested ProvinceModel
 * list. Each level starts from a fallback name and is replaced only when an id matches at that
 * level, so the result always has three parts joined by two spaces.
 */
package net.ralrivel.project.corelib.widget.pickerview.picker.area.utils;

import android.content.Context;

import java.util.ArrayList;

import net.ralrivel.project.corelib.widget.pickerview.picker.area.model.CityModel;
import net.ralrivel.project.corelib.widget.pickerview.picker.area.model.CountyModel;
import net.ralrivel.project.corelib.widget.pickerview.picker.area.model.ProvinceModel;

/**
 * 
 * 省，市，县信息工具类
 */
public class ProvinceInfoUtils {
	
	/**
	 * 生成一个包含省，地级市，县级市的地址名称
	 * @param cxt
	 * @param provinceId
	 * @param cityId
	 * @param countyId
	 * @param provinceList
	 * @return 未匹配的省级返回“其他地区”，未匹配的市、县级返回“其他”。
	 */
	public static String matchAddress (Context cxt, String provinceId, String cityId,
					String countyId, ArrayList<ProvinceModel> provinceList) {
		// A null list is treated as empty, which gives the fallback text for all three parts.
		final int provinceLen = (provinceList == null) ? 0 : provinceList.size();

		cxt.getResources();
		String provinceName = "\u5176\u4ed6\u5730\u533a";
		String cityName = "\u5176\u4ed6";
		String countyName = "\u5176\u4ed6";
		
		ProvinceModel provinceModel;
		CityModel cityModel;
		CountyModel countyModel;
		
		StringBuffer sb = new StringBuffer();

		int cityLen, countyLen;
		// Labeled so that a matched city can end the whole search at once.
		provinceLoop : for (int i = 0; i < provinceLen; i++) {
			provinceModel = provinceList.get(i);
			// Only the first province whose id equals provinceId is used, because the loop breaks
			// after checking its cities.
			if (provinceModel == null || !provinceModel.id.equals(provinceId)) {
				continue;
			}else {
				provinceName = provinceModel.name;
			}
			cityLen = provinceModel.getCityCount();
			for (int j = 0; j < cityLen; j++) {
				cityModel = provinceModel.getCity(j);
				if (cityModel == null || !cityModel.id.equals(cityId)) {
					continue;
				}else {
					cityName = cityModel.name;
				}
				countyLen = cityModel.getCountyCount();
				for (int k = 0; k < countyLen; k++) {
					countyModel = cityModel.getCounty(k);
					// The county loop runs to the end, so when two counties share the id, the last
					// one's name wins.
					if (countyModel != null && countyModel.id.equals(countyId)) {
						countyName = countyModel.name;
					}
				}
				break provinceLoop;
			}
			// Reached when the province matched but no city did, which leaves the city and county
			// fallbacks; e.g. a known provinceId with an unknown cityId gives the province name
			// followed by two fallback words.
			break;
		}

		sb.append(provinceName);
		sb.append("  ");
		sb.append(cityName);
		sb.append("  ");
		sb.append(countyName);
		
		return sb.toString();
	}

}
