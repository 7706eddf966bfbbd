/*
 * Callbacks the presenter fires when a code request or a bind submission succeeds or fails.
 */
package net.ralrivel.project.csu.function.bindphone.view;

import net.ralrivel.aedu.mvp.IAeduMvpView;

public interface IBindPhoneView extends IAeduMvpView {

    void loadBindPhoneDataSuccess();

    void loadBindPhoneDataFail();

    void submitBindPhoneSuccess();

    void submitBindPhoneFail();
}
