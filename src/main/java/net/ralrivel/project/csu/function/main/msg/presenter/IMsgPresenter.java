/*
 * Contract for the message-list presenter: two calls fetch a page of messages, for students or for
 * tutors, and two calls mark one message as read.
 */
package net.ralrivel.project.csu.function.main.msg.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.msg.view.IMsgView;

public interface IMsgPresenter extends IAeduMvpPresenter<IMsgView, IAeduMvpModel> {
    void loadData(Map<String, String> params);
    void loadStudentData(Map<String, String> params);
    void loadStudentLog(Map<String, String> params);
    void loadTutorLog(Map<String, String> params);
}
