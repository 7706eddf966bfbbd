/*
 * Declares a single login request taking a host, an int code, an account, a password, an int
 * isTeacher and a Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface ILoginModel extends IAeduMvpModel {

    void login(String loginHost, int loginCode, String loginAccount, String password, int
            isTeacher, Handler handler);
}
