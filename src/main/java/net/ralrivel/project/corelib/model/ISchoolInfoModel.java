/*
 * Declares one request for school information, taking a URL, an int, a parameter map and a
 * Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 个性化
 */
public interface ISchoolInfoModel extends IAeduMvpModel {

    void getSchoolInfoData(String url, int what, Map<String, String> params, Handler handler);
}
