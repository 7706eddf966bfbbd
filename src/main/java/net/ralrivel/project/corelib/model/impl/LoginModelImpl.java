/*
 * Sends a login with the given user name and password to Urls.LOGIN_URI and asks CSUHttpUtil to
 * read the reply as a UserEntity, passing the caller's tag, Handler and what code on unchanged.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import com.google.gson.reflect.TypeToken;

import java.util.HashMap;
import java.util.Map;

import net.ralrivel.project.corelib.dictionary.AppTypeEnum;
import net.ralrivel.project.corelib.entity.UserEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.ILoginModel;

/**
 * 类描述：登录
 */
public class LoginModelImpl implements ILoginModel {

    @Override
    public void login(String httpTag, int msgWhat, String name, String pwd, int appType, Handler mHandler) {
        // The form has exactly three keys, and appType goes out as the decimal string of
        // AppTypeEnum.Android's value.
        Map<String, String> params = new HashMap<>(3);
        params.put("userName", name);
        params.put("password", pwd);
        params.put("appType", String.valueOf(AppTypeEnum.Android.getValue()));
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.LOGIN_URI, Configs.VERSION_1, params, mHandler, msgWhat, new TypeToken<UserEntity>() {
        });
    }

}
