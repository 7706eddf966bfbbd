/*
 * Declares one teaching-plan request, taking a URL, an int, a parameter map and a Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * 教学计划的model
 */
public interface ITeachingPlanModel extends IAeduMvpModel {

    void getTeachingPlanData(String url, int what, Map<String, String> params, Handler handler);
}
