package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

/**
 * Course evaluation model; loadEvaluate reads the existing evaluation and submitEvaluate posts the
 * filled-in one.
 */
public interface ICourseEvaluateModel extends IAeduMvpModel {

    /**
     * 网络请求评价数据
     *
     * @param url
     * @param what
     * @param params
     * @param handler
     */
    void loadEvaluate(String url, int what, Map<String, String> params, Handler handler);

    /**
     * 提交评价
     *
     * @param url
     * @param what
     * @param params
     * @param handler
     */
    void submitEvaluate(String url, int what, Map<String, String> params, Handler handler);

}
