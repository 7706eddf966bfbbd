/*
 * Presenter contract for the teaching-plan screen, pairing its view with a generic model and
 * adding one load request with string parameters.
 */
package net.ralrivel.project.csu.function.teachingplan.presenter;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;
import net.ralrivel.aedu.mvp.IAeduMvpPresenter;
import net.ralrivel.project.csu.function.teachingplan.view.ITeachingPlanView;

public interface ITeachingPlanPresenter extends IAeduMvpPresenter<ITeachingPlanView, IAeduMvpModel> {
    void loadData(Map<String,String> params);
}
