/*
 * Wraps four note calls: two list reads that both decode to NoteEntity, one from
 * STUDYNOTE_LIST_URI and one from STUDY_ACTIVITY_STUDYNOTE_LIST_URI, plus delete and save calls
 * that expect a CommonEntity reply.
 */
package net.ralrivel.project.corelib.model.impl;

import android.os.Handler;

import java.util.Map;

import net.ralrivel.project.corelib.entity.NoteEntity;
import net.ralrivel.project.corelib.entity.base.CommonEntity;
import net.ralrivel.project.corelib.global.Configs;
import net.ralrivel.project.corelib.global.Urls;
import net.ralrivel.project.corelib.http.CSUHttpUtil;
import net.ralrivel.project.corelib.model.INoteModel;

public class NoteModelImpl implements INoteModel {
    @Override
    public void getNoteData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // NoteEntity is given as a plain class, so the reply is read as one object rather than a
        // list; getStudyNoteData uses the same shape.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDYNOTE_LIST_URI, Configs.VERSION_1, params, mHandler, what,NoteEntity.class);
    }
    @Override
    public void deleteNoteData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_STUDYNOTE_DELETE_URI, Configs.VERSION_1, params, mHandler, what,CommonEntity.class);
    }
    @Override
    public void submitNote(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        // Save sends whatever note fields the caller put in params; nothing is added or checked
        // here, so an empty map is passed on as is.
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_STUDYNOTE_SAVE_URI, Configs.VERSION_1, params, mHandler, what,CommonEntity.class);
    }

    @Override
    public void getStudyNoteData(String httpTag, int what, Map<String, String> params, Handler mHandler) {
        CSUHttpUtil.sendAsyncPostRequest(httpTag, Urls.STUDY_ACTIVITY_STUDYNOTE_LIST_URI, Configs.VERSION_1, params, mHandler, what,NoteEntity.class);
    }
}
