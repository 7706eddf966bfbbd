/*
 * Declares question-and-answer requests: asking, replying, editing, deleting, listing asks and
 * FAQs, and uploading attachments and voice files. Every method returns void and takes a URL
 * string, an int, a string-to-string map and an android.os.Handler, so results cannot come back as
 * a return value, and the Handler is the only channel the signatures offer. Upload methods add a
 * second map of string keys to File objects. Methods prefixed Study mirror many of the other
 * requests under separate names.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.io.File;
import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface IAskQuestionModel extends IAeduMvpModel {
    /**
     * The map is named nodeId, but it has the same string-to-string type as the params maps of the
     * other methods.
     */
    void getCategory(String url, int what, Map<String, String> nodeId, Handler handler);

    void commitAsk(String url, int what, Map<String, String> params, Handler handler);

    void commitReply(String url, int what, Map<String, String> params, Handler handler);

    void editAsk(String url, int what, Map<String, String> params, Handler handler);

    void editReply(String url, int what, Map<String, String> params, Handler handler);

    void getMyAskList(String url, int what, Map<String, String> params, Handler handler);

    void getAllAskList(String url, int what, Map<String, String> params, Handler handler);

    void getReply(String url, int what, Map<String, String> params, Handler handler);


    void getTeacherReply(String url, int what, Map<String, String> params, Handler handler);


    void replySingleData(String url, int what, Map<String, String> params, Handler handler);

    /**
     * Text fields and files travel in separate maps, and each file is keyed by a string.
     */
    void uploadAttach(String url, int what, Map<String, String> params, Map<String, File> map,
                      Handler handler);

    void uploadVoice(String url, int what, Map<String, String> params, Map<String, File> map,
                     Handler handler);

    /**
     * Has the same signature as uploadAttach, so the only difference between the reply variants is
     * their names.
     */
    void replyUploadAttach(String url, int what, Map<String, String> params, Map<String, File>
            map,
                           Handler handler);

    void replyUploadVoice(String url, int what, Map<String, String> params, Map<String, File>
            map,
                          Handler handler);

    void deleteAsk(String url, int what, Map<String, String> params, Handler handler);

   /**
    * From here on the int parameter is named type instead of what, with the same type and
    * position.
    */
   void getFaqList(String url, int type, Map<String, String> params, Handler handler);

    void getTeaFaqList(String url, int type, Map<String, String> params, Handler handler);

    void getFaqDetail(String url, int type, Map<String, String> params, Handler handler);

    void getTeaAskList(String url, int type, Map<String, String> params, Handler handler);

   void getAskDetail(String url, int type, Map<String, String> params, Handler handler);

   void deleteTeaAsk(String url, int type, Map<String, String> params, Handler handler);

    void getMyAnswer(String url, int type, Map<String, String> params, Handler handler);

   void deleteTeaFaq(String url, int type, Map<String, String> params, Handler handler);

    /**
     * The Study-prefixed methods share the signature of the rest, so a caller picks a variant only
     * by its method name.
     */
    void getStudyFaqList(String url, int type, Map<String, String> params, Handler handler);

   void getStudyMyAskList(String url, int type, Map<String, String> params, Handler handler);

   void getStudyAllAskList(String url, int type, Map<String, String> params, Handler handler);

   void getStudyReply(String url, int type, Map<String, String> params, Handler handler);

   void getStudyAskDetail(String url, int type, Map<String, String> params, Handler handler);

  void getStudyFaqDetail(String url, int type, Map<String, String> params, Handler handler);

    void getStudyMyAnswer(String url, int type, Map<String, String> params, Handler handler);

   void getStudyDeleteReply(String url, int type, Map<String, String> params, Handler handler);

   void getStudySaveReply(String url, int type, Map<String, String> params, Handler handler);

    void getStudyDeleteTeaReply(String url, int type, Map<String, String> params, Handler handler);
}
