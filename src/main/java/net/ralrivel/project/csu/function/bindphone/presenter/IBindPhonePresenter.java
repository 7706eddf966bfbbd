/*
 * Declares the two requests a bind-phone screen can make: asking for a verification code, and
 * submitting that code with the phone number.
 */
package net.ralrivel.project.csu.function.bindphone.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.bindphone.view.IBindPhoneView;

public interface IBindPhonePresenter extends IAeduMvpPresenter<IBindPhoneView, IAeduMvpModel> {
    void loadBindPhoneData(Map<String, String> params);

    void submitBindPhone(Map<String, String> params);
}
