/*
 * Declares question requests: FAQ lists, categories, ask lists, FAQ detail, submitting and editing
 * FAQs, unanswered lists and counts, and picture or voice uploads. Every method returns void and
 * passes a URL, an int, a string map and a Handler.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface IQuestionModel extends IAeduMvpModel {
    void getFaqList(String url, int type, Map<String, String> params, Handler handler);

    void getCategory(String url, int type, Map<String, String> params, Handler handler);

    void getMyAskList(String url, int type, Map<String, String> params, Handler handler);

    void getAllAskList(String url, int type, Map<String, String> params, Handler handler);

    void getTeaFaqDetail(String url, int type, Map<String, String> params, Handler handler);

    void submitFaq(String url, int type, Map<String, String> params, Handler handler);

    /**
     * Uploads take a second map of string keys to File objects, kept apart from the text
     * parameters.
     */
    void uploadFaqPic(String url, int type, Map<String, String> params, Map<String, File>
            fileList, Handler handler);

    void uploadFaqVoice(String url, int type, Map<String, String> params, Map<String, File>
            fileList, Handler handler);

   void getNoAnswerList(String url, int type, Map<String, String> params, Handler handler);

   void submitEditFaq(String url, int type, Map<String, String> params, Handler handler);

   void getNoAnswerNum(String url, int type, Map<String, String> params, Handler handler);
}
