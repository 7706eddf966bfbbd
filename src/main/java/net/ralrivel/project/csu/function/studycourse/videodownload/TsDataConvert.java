/*
 * Wraps each segment URL into a TsDownloadEntity with only its URL set, keeping the list order.
 * Null or empty input returns null rather than an empty list.
 */
package net.ralrivel.project.csu.function.studycourse.videodownload;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import net.ralrivel.project.csu.function.studycourse.videodownload.entity.TsDownloadEntity;

public class TsDataConvert {

	public static List<TsDownloadEntity> getTsDownloadList(ArrayList<String> tsUrlList) {
		if (tsUrlList == null || tsUrlList.isEmpty()) {
			return null;
		}
		
		List<TsDownloadEntity> tsDownloadList = new ArrayList<TsDownloadEntity>();
		for (String tsUrl : tsUrlList) {
			
			TsDownloadEntity tsDownloadEntity = new TsDownloadEntity();
			tsDownloadEntity.setTsUrl(tsUrl);
			
			tsDownloadList.add(tsDownloadEntity);
		}
		return tsDownloadList;
	}
}
