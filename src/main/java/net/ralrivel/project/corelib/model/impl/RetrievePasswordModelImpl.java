/*
 * Sends three password calls by check code: request a code, verify it, then change the password,
 * each reading a CommonEntity. The methods share no state, so nothing here enforces that order;
 * the caller keeps it and carries the code and account fields in params.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.IRetrievePasswordModel;

/**
 * 类描述：忘记/修改密码
 */
public class RetrievePasswordModelImpl implements IRetrievePasswordModel {
    @Override
    public void getCheckCodeData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.SYSTEM_GET_FORGOT_PASSWORD_CHECK_CODE_URI, Configs.VERSION_1, params, mHandler, what,CommonEntity.class);
    }
    @Override
    public void checkForgotPasswordCodeData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // Verification replies with the same CommonEntity as the other two steps, so its outcome
        // shows only in that shared class's fields.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.SYSTEM_CHECK_FORGOT_PASSWORD_CODE_URI, Configs.VERSION_1, params, mHandler, what,CommonEntity.class);
    }
    @Override
    public void changePasswordData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.SYSTEM_CHANGE_PASSWORD_BY_CHECK_CODE_URI, Configs.VERSION_1, params, mHandler, what,CommonEntity.class);
    }
}
