/*
 * Fetches the school-roll detail from Urls.MY_SCHOOLROLLDETAIL_URI as a SchoolInfoEntity, the same
 * URL constant and reply class MineModelImpl.getPersonalInformationData uses, with tag, params,
 * Handler and what code passed through unchanged.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.SchoolInfoEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.ISchoolInfoModel;

public class SchoolInfoModelImpl implements ISchoolInfoModel {
    @Override
    public void getSchoolInfoData(String httpTag, int msgWhat, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.MY_SCHOOLROLLDETAIL_URI, Configs.VERSION_1, params, mHandler, msgWhat,SchoolInfoEntity.class);
    }
}
