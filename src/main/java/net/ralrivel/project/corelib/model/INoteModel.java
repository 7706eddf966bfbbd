/*
 * Declares four note requests, each taking a URL, an int, a string-to-string map and a Handler and
 * returning nothing.
 */
package net.ralrivel.project.corelib.model;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.aedu.mvp.IAeduMvpModel;

public interface INoteModel extends IAeduMvpModel {
    /**
     * The map is named nodeId, but its type matches params.
     */
    void getNoteData(String url, int what, Map<String, String> nodeId, Handler handler);

    void deleteNoteData(String url, int what, Map<String, String> nodeId, Handler handler);

    void submitNote(String url, int what, Map<String, String> nodeId, Handler handler);

    void getStudyNoteData(String url, int what, Map<String, String> params, Handler handler);
}
