/*
 * Callbacks the teaching-plan presenter uses to deliver either the loaded plan list or a load
 * failure.
 */
package net.ralrivel.project.csu.function.teachingplan.view;

import java.util.List;

import net.ralrivel.aedu.mvp.IAeduMvpView;
import net.ralrivel.project.corelib.entity.TeachingPlanEntity;

public interface ITeachingPlanView extends IAeduMvpView {

    void initData(List<TeachingPlanEntity> planList);

    void initFail();

}
