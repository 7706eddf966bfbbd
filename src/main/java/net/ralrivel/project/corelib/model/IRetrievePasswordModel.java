/*
 * Declares three password-recovery requests: fetching a check code, checking it, and changing the
 * password, each with a URL, an int, a map and a Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 找回密码
 */

public interface IRetrievePasswordModel extends IAeduMvpModel {

    void getCheckCodeData(String url, int what, Map<String, String> params, Handler handler);

    void checkForgotPasswordCodeData(String url, int what, Map<String, String> params, Handler
            handler);

    void changePasswordData(String url, int what, Map<String, String> params, Handler handler);
}
