/*
 * Declares three online-test requests for plan, activity and course data, each with a URL, an int,
 * a parameter map and a Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface IOnlineTestModel extends IAeduMvpModel {
    void getOnlineTestPlanData(String url, int what, Map<String, String> params, Handler handler);

    void getOnlineTestActivityData(String url, int what, Map<String, String> params, Handler
            handler);

    void getOnlineTestCourseData(String url, int what, Map<String, String> params, Handler
            handler);
}
