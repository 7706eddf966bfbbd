package net.ralrivel.project.csu.function.main.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.main.view.IMainView;

/**
 * 主界面：学生与老师各自的未读消息数
 */
public interface IMainPresenter extends IAeduMvpPresenter<IMainView, IAeduMvpModel> {
    void loadMsgUnreadNum(Map<String, String> params);

    void loadTeacherMsgUnreadNum(Map<String, String> params);
}
